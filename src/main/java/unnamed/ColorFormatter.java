package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.google.android.exoplayer2.util.Util;

public final class ColorFormatter {
    private ColorFormatter() {
        //utility class
    }

    public static String toRgbaString(@ColorInt int color) {
        return Util.formatInvariant(StringDecoder.decode(""),
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0);
    }

    public static String buildClassRef(String className) {
        StringBuilder buff = new StringBuilder(String.valueOf(className).length() + 5 + String.valueOf(className).length());
        buff.append(StringDecoder.decode(""))
                .append(className)
                .append(StringDecoder.decode(""))
                .append(className)
                .append(StringDecoder.decode(""));
        return buff.toString();
    }
}
