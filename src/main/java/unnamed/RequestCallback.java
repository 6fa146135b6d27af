package unnamed;

/**
 * Hears the answer to a request: the HTTP status and body, or -1 and the error when no answer came.
 */
public interface RequestCallback {
    /**
     * HTTP never sends -1, so it marks a request that got no answer.
     */
    void onResponse(int code, String body);
}
