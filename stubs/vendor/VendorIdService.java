// Stand-in: the device vendor's id service, which the vendor's system app exposes and this project
// binds to (unnamed.IdServiceHandler). It holds the device's id and limit flag and answers the two
// calls the way an AIDL service does: code FIRST_CALL_TRANSACTION gives the id, the next one the flag.
package vendor;

import android.os.Binder;
import android.os.Parcel;

public class VendorIdService extends Binder {
    private final String id;
    private final boolean limited;

    public VendorIdService(String id, boolean limited) {
        this.id = id;
        this.limited = limited;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == FIRST_CALL_TRANSACTION) {
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }
        if (code == FIRST_CALL_TRANSACTION + 1) {
            reply.writeNoException();
            reply.writeInt(limited ? 1 : 0);
            return true;
        }
        return false;
    }
}
