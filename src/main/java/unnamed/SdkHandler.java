package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Registered the old way (HandlerRegistry): handles each tracked event, with the context it was registered with.
 */
public interface SdkHandler {
    /**
     * Runs under ServiceConfig's lock, after the SdkEventListener, on the tracking thread.
     */
    void handle(Context context, JSONObject event);
}
