package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Where the code hides its own bytes. Nothing is decoded here: the string's own bytes are given back.
 */
public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static byte[] decode(String value) {
        // The string's UTF-8 bytes, unchanged; e.g. "ab" gives {97, 98}.
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
