package unnamed;

/** The library's log, handed on to ExoPlayer's. */
public final class Log {
    private Log() {
    }

    public static void warn(String tag, String message) {
        com.google.android.exoplayer2.util.Log.w(tag, message);
    }
}
