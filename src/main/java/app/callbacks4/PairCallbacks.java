package app.callbacks4;

/** Callbacks carrying two string values. */
public interface PairCallbacks {
    /**
     * Both values arrive together in one call; onCancel carries neither.
     */
    void onResult(String first, String second);
    void onCancel();
}
