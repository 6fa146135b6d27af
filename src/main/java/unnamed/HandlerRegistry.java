/*
 * Keeps a process-wide map from each registered handler to an application context, under the class
 * lock. ServiceConfig.track calls dispatch once per tracked event, passing each handler its stored
 * context.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The handlers registered through SdkFacade.registerHandler(s); each is handed every tracked event.
 */
public final class HandlerRegistry {
    /**
     * Insertion order is kept, so dispatch calls handlers in the order they were first registered;
     * registering the same handler again replaces its context but keeps its place.
     */
    private static final Map<SdkHandler, Context> HANDLERS = new LinkedHashMap<>();

    private HandlerRegistry() {
    }

    public static synchronized void register(Context context, SdkHandler handler) {
        // Stores the application context, not the one passed in.
        HANDLERS.put(handler, context.getApplicationContext());
    }

    public static synchronized void registerAll(Context context, List<SdkHandler> handlers) {
        for (SdkHandler handler : handlers) {
            register(context, handler);
        }
    }

    /**
     * Runs each handler on the tracking thread. An exception thrown by a handler stops the
     * remaining handlers and reaches the caller of track.
     */
    static synchronized void dispatch(JSONObject event) {
        for (Map.Entry<SdkHandler, Context> entry : HANDLERS.entrySet()) {
            entry.getKey().handle(entry.getValue(), event);
        }
    }
}
