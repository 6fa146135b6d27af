package unnamed;

import java.util.Locale;

public final class TextNodeUtil {
    private TextNodeUtil() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** The text of a text node, which the caller has checked is there. */
    public static String extractText(String text) {
        return text;
    }
}
