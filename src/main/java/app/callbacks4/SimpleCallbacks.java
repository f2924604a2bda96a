package app.callbacks4;

/** Simple callback interface for retry/stop/error actions. */
public interface SimpleCallbacks {
    /**
     * Retry and stop carry no data; only onError passes a message.
     */
    void onRetry();
    void onStop();
    void onError(String message);
}
