package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One call to a bound service: binds the service that the intent names, waits for it, hands its binder
 * to the handler, unbinds and gives back the handler's answer, or null when the service can't be had.
 */
public final class BoundServiceCall<T> {
    /**
     * Longest wait, in milliseconds, for the connection when not on the main thread.
     */
    static final long TIMEOUT_MS = 3000;

    public interface Handler<T> {
        T handle(IBinder binder) throws RemoteException;
    }

    private final Context context;
    private final Intent intent;
    private final Handler<T> handler;
    private final CountDownLatch connected = new CountDownLatch(1);
    /**
     * Volatile because it is set on the main thread and read on the calling one.
     */
    private volatile IBinder binder;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
            connected.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public BoundServiceCall(Context context, Intent intent, Handler<T> handler) {
        this.context = context;
        this.intent = intent;
        this.handler = handler;
    }

    public T execute() {
        try {
            // False means no connection will come; the unbind in finally still runs.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            // Connections arrive on the main thread: there, only one made during bindService can be had.
            long wait = Looper.myLooper() == Looper.getMainLooper() ? 0 : TIMEOUT_MS;
            // No connection in time, or a null binder, both count as the service being
            // unavailable.
            if (!connected.await(wait, TimeUnit.MILLISECONDS) || binder == null) {
                return null;
            }
            return handler.handle(binder);
        } catch (Throwable e) {
            LogProvider.get().log(1, "bound service call failed", e);
            return null;
        } finally {
            // Unbinds on every path, including a failed bind; its errors are swallowed so the
            // answer still stands.
            try {
                context.unbindService(connection);
            } catch (Throwable ignored) {
            }
        }
    }
}
