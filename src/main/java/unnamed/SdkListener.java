package unnamed;

import org.json.JSONArray;

/**
 * Is handed the queued events when they are flushed.
 */
public interface SdkListener {
    /**
     * The listener runs under ServiceConfig's lock; the async listener runs on its worker thread.
     */
    void onFlush(JSONArray events);
}
