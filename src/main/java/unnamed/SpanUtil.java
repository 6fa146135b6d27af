package unnamed;

import android.text.Spannable;

public final class SpanUtil {
    private SpanUtil() {
    }

    /** Sets the span, in place of any span of its class set over the same range with the same flags. */
    public static void addSpan(Spannable spannable, Object span, int start, int end, int flags) {
        com.google.android.exoplayer2.text.span.SpanUtil.addOrReplaceSpan(spannable, span, start, end, flags);
    }
}
