/*
 * Builds each tracked event from nine property sets merged in index order, queues it, then hands
 * it at once to the event listener and HandlerRegistry. A flush swaps out the queue; the sync
 * listener gets the batch on the caller's thread and the async listener gets it on the worker.
 * Only the enabled flag, the distinct id and remote configs are written to SharedPreferences.
 * Property sets, listeners and the queue live in memory. Requests run on the caller's thread or
 * the worker, and they report through a given or default RequestCallback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The core of the event SDK behind SdkFacade. Properties are kept and merged into each tracked event; events are
 * queued while the SDK is enabled and handed to the listeners when flushed (at the latest on the first event after
 * the flush interval); requests go out over HTTP. Background work (async listener, async requests, remote fetches)
 * runs on one worker thread; a null property set clears it.
 */
public class ServiceConfig {
    /**
     * Preference key under which RemoteFetcher stores a JSON object that maps module names to
     * their fetched configs.
     */
    static final String REMOTE_CONFIG = "remote_config";
    private static final ServiceConfig INSTANCE = new ServiceConfig();
    // the property sets, in the order they are merged (later ones win; the event's own come last)
    private static final int DEVICE = 0, GLOBAL = 1, SUPER = 2, PROPERTIES = 3, USER = 4, PROFILE = 5,
            PROFILE_FIELDS = 6, ANONYMOUS = 7, KEY_VALUES = 8;
    /**
     * One slot per property set, indexed by the constants above; track skips null slots when
     * merging.
     */
    private final JSONObject[] parts = new JSONObject[9];
    /**
     * New in each process, unlike the distinct id, which is kept in preferences.
     */
    private final String instanceId = UUID.randomUUID().toString();
    /**
     * A daemon thread does not keep the process alive; with a single thread, background tasks run
     * one at a time in the order handed on.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "sdk-worker");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Fifteen seconds. It is checked only when an event is tracked, so events stay queued during
     * quiet periods until something calls flushQueue.
     */
    private final int flushInterval = 15000;
    /**
     * Counts from singleton creation, so the first time-based flush comes with the first event
     * tracked at least 15 s later.
     */
    private long lastFlush = System.currentTimeMillis();
    private JSONArray queue = new JSONArray();
    /**
     * Only track reads this. It starts false in each process, even when preferences hold true,
     * until setEnabled is called.
     */
    private boolean enabled;
    private SdkListener listener;
    private SdkListener asyncListener;
    private SdkEventListener eventListener;
    private RequestCallback callback;

    public static ServiceConfig getInstance() {
        return INSTANCE;
    }

    public static int sdkVersion() {
        return 1;
    }

    public static String sdkName() {
        return "unnamed-events";
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("unnamed_sdk", Context.MODE_PRIVATE);
    }

    public synchronized void setEnabled(Context context, boolean isEnabled) {
        enabled = isEnabled;
        prefs(context).edit().putBoolean("enabled", isEnabled).apply();
    }

    /**
     * True once setEnabled has ever been called on this device, whichever value it stored.
     */
    public boolean isInitialized(Context context) {
        return prefs(context).contains("enabled");
    }

    /**
     * Synchronized so two first calls in this process cannot create different ids. After the first
     * call, the same id comes back on later launches.
     */
    public synchronized String getDistinctId(Context context) {
        String id = prefs(context).getString("distinct_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString("distinct_id", id).apply();
        }
        return id;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public synchronized String getUserId() {
        // Null when no user properties are set or they lack a user_id key.
        return parts[USER] == null ? null : parts[USER].optString("user_id", null);
    }

    public String getRemoteConfig(Context context) {
        // Falls back to an empty JSON object when nothing has been fetched, so RemoteFetcher can
        // parse the result directly.
        return prefs(context).getString(REMOTE_CONFIG, "{}");
    }

    public int getFlushInterval() {
        return flushInterval;
    }

    public void setDeviceProperties(JSONObject properties) {
        set(DEVICE, properties);
    }

    public void setGlobalParams(JSONObject params) {
        set(GLOBAL, params);
    }

    public void setSuperProperties(JSONObject properties) {
        set(SUPER, properties);
    }

    public void setProperties(JSONObject properties) {
        set(PROPERTIES, properties);
    }

    public void setUserProperties(JSONObject properties) {
        set(USER, properties);
    }

    public void setUserProfile(JSONObject properties) {
        set(PROFILE, properties);
    }

    public void setUserProfileFields(JSONObject properties) {
        set(PROFILE_FIELDS, properties);
    }

    public void setAnonymousProfile(JSONObject properties) {
        set(ANONYMOUS, properties);
    }

    /**
     * Replaces the whole set rather than merging into it.
     */
    private synchronized void set(int part, JSONObject properties) {
        parts[part] = properties;
    }

    public synchronized void setKeyValue(String key, String value) {
        try {
            // Adds to the key-value set in place, so calls accumulate; a null key makes put throw,
            // which is rethrown as IllegalArgumentException.
            parts[KEY_VALUES] = (parts[KEY_VALUES] == null ? new JSONObject() : parts[KEY_VALUES]).put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setAppVersion(String version) {
        // The key-value set is merged last among the sets, so this app_version overrides one set
        // in any other property set.
        setKeyValue("app_version", version);
    }

    public synchronized void setListener(SdkListener listener) {
        this.listener = listener;
    }

    public synchronized void setAsyncListener(SdkListener listener) {
        asyncListener = listener;
    }

    public synchronized void setEventListener(SdkEventListener listener) {
        eventListener = listener;
    }

    public synchronized RequestCallback getCallback() {
        return callback;
    }

    /** The callback for requests sent without one. */
    public synchronized void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public void logCustom(JSONObject properties) {
        track("custom", properties);
    }

    public void trackWithCode(int code, JSONObject params) {
        track(code, params);
    }

    /**
     * Each code becomes its own event carrying the same four batch fields plus params. A params
     * key with the same name overrides a batch field. An empty or null list is refused before
     * anything is tracked.
     */
    public void trackBatch(List<Integer> eventCodes, int compress, int encrypt, int reportState, int retCode, JSONObject params) {
        if (eventCodes == null || eventCodes.isEmpty()) {
            throw new IllegalArgumentException("no event codes");
        }
        for (int code : eventCodes) {
            try {
                JSONObject batch = new JSONObject().put("compress", compress).put("encrypt", encrypt)
                        .put("report_state", reportState).put("ret_code", retCode);
                track(code, putAll(batch, params));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * The name is either a String or an Integer code. Example: GLOBAL {a:1}, USER {a:2} and params
     * {a:3} give a:3; without params the event gets a:2.
     */
    private synchronized void track(Object name, JSONObject params) {
        if (!enabled) {
            return;
        }
        JSONObject event;
        try {
            JSONObject properties = new JSONObject();
            for (JSONObject part : parts) {
                putAll(properties, part);
            }
            event = new JSONObject().put("event", name).put("time", System.currentTimeMillis())
                    .put("properties", putAll(properties, params));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Queued before listeners run, so a listener that calls flushQueue includes this event in
        // that batch.
        queue.put(event);
        if (eventListener != null) {
            eventListener.onEvent(event);
        }
        HandlerRegistry.dispatch(event);
        // Example: with lastFlush at 0, an event at 15000 ms flushes the queue, while one at 14999
        // ms leaves it queued.
        if (System.currentTimeMillis() - lastFlush >= flushInterval) {
            flushQueue();
        }
    }

    /**
     * Copies keys one by one, so a later source's key overwrites an earlier one; a null source
     * changes nothing.
     */
    private static JSONObject putAll(JSONObject to, JSONObject from) throws JSONException {
        if (from != null) {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        }
        return to;
    }

    /** Hands the queued events to the listener, and to the async listener on the worker, and empties the queue. */
    public synchronized void flushQueue() {
        // The new queue is swapped in before listeners run. Events tracked from inside a listener
        // go to the next batch, and the array handed out is not appended to.
        JSONArray events = queue;
        queue = new JSONArray();
        // Reset even when the queue is empty, which restarts the flush interval.
        lastFlush = System.currentTimeMillis();
        if (events.length() == 0) {
            return;
        }
        if (listener != null) {
            listener.onFlush(events);
        }
        // Read into a local, so the worker task uses the listener that was set when the flush
        // happened.
        SdkListener async = asyncListener;
        if (async != null) {
            worker.execute(() -> async.onFlush(events));
        }
    }

    /** Flushes the queue and waits until all background work handed on so far is done. */
    public void flushAll() {
        flushQueue();
        try {
            // An empty task queued behind earlier work, so waiting on it waits for every earlier
            // worker task; on the worker thread itself this call would not return.
            worker.submit(() -> { }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendRequestAsync(Context context, String url, String httpMethod, JSONObject params, RequestCallback callback) {
        // Returns at once; the callback runs later on the worker, in order with the other
        // background work.
        worker.execute(() -> sendRequest(context, url, httpMethod, params, callback));
    }

    /** Sends the request on this thread: params go in the query for GET, else as a JSON body. */
    public void sendRequest(Context context, String url, String methodName, JSONObject params, RequestCallback callback) {
        // The default callback is read when the request is sent; if there is neither, the result
        // is dropped.
        RequestCallback answer = callback != null ? callback : getCallback();
        int code;
        String body;
        try {
            boolean get = "GET".equals(methodName);
            // For GET, params go into the query string and no body is written.
            HttpURLConnection connection = (HttpURLConnection) new URL(get && params != null ? query(url, params) : url).openConnection();
            connection.setRequestMethod(methodName);
            if (!get && params != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            code = connection.getResponseCode();
            // Statuses of 400 and above read the error stream, and an absent stream gives an empty
            // body; example: a 404 with page text reports (404, text).
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            connection.disconnect();
        } catch (IOException e) {
            code = -1;
            body = String.valueOf(e);
        }
        if (answer != null) {
            answer.onResponse(code, body);
        }
    }

    private static String query(String url, JSONObject params) {
        // Joins with & when the URL already has a query. Example: a?x=1 with {b:"c d"} gives
        // a?x=1&b=c+d.
        StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Values go through optString, so numbers and booleans are sent as their text.
            query.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(params.optString(key), StandardCharsets.UTF_8)).append(keys.hasNext() ? "&" : "");
        }
        return query.toString();
    }
}
