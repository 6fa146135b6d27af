package unnamed;

/**
 * Hears a fetched module's remote config, or null when it could not be fetched.
 */
public interface RemoteFetchCallback {
    /**
     * When RemoteFetcher calls this, it runs on ServiceConfig's worker thread.
     */
    void onFetched(String config);
}
