package unnamed;

import android.content.Context;

/**
 * A source of the device's id, kept by one vendor.
 */
public interface IdProvider {
    String getName();

    /** Whether the vendor's package is on the device; remembers which one. */
    boolean resolvePackage(Context context);

    /** The id and whether its use is limited; call off the main thread. */
    Result queryId(Context context);

    /**
     * Fields keep their defaults (null, false) unless the provider fills them.
     */
    class Result {
        public String id;
        public boolean limited;
    }
}
