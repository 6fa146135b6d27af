package unnamed;

import android.util.Log;

/**
 * Where the id providers report what went wrong.
 */
public final class LogProvider {
    private static final String TAG = "IdProvider";
    private static final LogProvider INSTANCE = new LogProvider();

    private LogProvider() {
    }

    public static LogProvider get() {
        return INSTANCE;
    }

    /** Level 1 is a warning, higher levels are errors. */
    public void log(int level, String message, Throwable error) {
        // Level 1 or lower logs as WARN and above 1 as ERROR; the stack trace follows the message.
        Log.println(level > 1 ? Log.ERROR : Log.WARN, TAG, message + '\n' + Log.getStackTraceString(error));
    }
}
