package unnamed;

/**
 * Where the code hides its own strings. Nothing is decoded here: each string is given back as it is.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    /**
     * Gives back its argument unchanged, like decode.
     */
    public static String huren(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
