/*
 * Creates the shared IHttpClient on the first getInstance call and returns that same instance
 * afterwards.
 */
package tv.belsario.utils.Async;

/**
 * The SDK's one HTTP client.
 */
public final class AsyncHttp {

    private static IHttpClient instance;

    private AsyncHttp() {
    }

    /**
     * synchronized keeps two threads making the first call at once from building two clients.
     */
    public static synchronized IHttpClient getInstance() {
        if (instance == null) {
            instance = new HttpUrlConnectionHttpClient();
        }
        return instance;
    }
}
