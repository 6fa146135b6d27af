package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

/**
 * Asks the vendor's id service for the id and whether its use is limited.
 */
public final class IdServiceHandler implements BoundServiceCall.Handler<Pair<String, Boolean>> {
    /**
     * These codes are the service's own: the first two calls of its interface.
     */
    static final int GET_ID = IBinder.FIRST_CALL_TRANSACTION;
    static final int IS_LIMITED = IBinder.FIRST_CALL_TRANSACTION + 1;

    /** The resolver is the one asking; the service needs nothing from it. */
    public IdServiceHandler(VendorPackageResolver resolver) {
    }

    @Override
    public Pair<String, Boolean> handle(IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel idReply = Parcel.obtain();
        Parcel limitedReply = Parcel.obtain();
        try {
            // Both calls send the same empty parcel; readException rethrows a remote failure
            // before the reply is read.
            binder.transact(GET_ID, data, idReply, 0);
            idReply.readException();
            binder.transact(IS_LIMITED, data, limitedReply, 0);
            limitedReply.readException();
            return new Pair<>(idReply.readString(), limitedReply.readInt() != 0);
        } finally {
            // Parcels are pooled; each one obtained is recycled even when a call throws.
            data.recycle();
            idReply.recycle();
            limitedReply.recycle();
        }
    }
}
