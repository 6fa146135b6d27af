package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a module's remote config from the ConfigManager's server (GET server/module) in the background
 * and keeps it on the device, where ServiceConfig.getRemoteConfig reads it.
 */
public final class RemoteFetcher {
    private RemoteFetcher() {
    }

    public static void fetch(Context context, String module, RemoteFetchCallback callback) {
        String url = ConfigManager.getInstance().getServerUrl() + "/" + module;
        ServiceConfig.getInstance().sendRequestAsync(context, url, "GET", null, (code, body) -> {
            // Any other status, including -1 for no answer, leaves the stored configs unchanged.
            if (code != 200) {
                callback.onFetched(null);
                return;
            }
            // The class lock makes the read-modify-write of the stored map atomic, so concurrent
            // fetches of different modules don't drop each other's entry.
            synchronized (RemoteFetcher.class) {
                try {
                    JSONObject configs = new JSONObject(ServiceConfig.getInstance().getRemoteConfig(context));
                    ServiceConfig.prefs(context).edit().putString(ServiceConfig.REMOTE_CONFIG, configs.put(module, body).toString()).apply();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            callback.onFetched(body);
        });
    }
}
