package unnamed;

import org.json.JSONObject;

/**
 * Hears each event as it is tracked.
 */
public interface SdkEventListener {
    /**
     * Runs under ServiceConfig's lock, on the thread that tracks the event.
     */
    void onEvent(JSONObject event);
}
