package unnamed;

/**
 * The SDK's settings: the server that remote configs are fetched from (RemoteFetcher).
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    /**
     * Volatile so a URL set on one thread is seen by fetches on another; null until set.
     */
    private volatile String serverUrl;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
