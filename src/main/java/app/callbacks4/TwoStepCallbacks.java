package app.callbacks4;

/** Callbacks for success with a value or failure. */
public interface TwoStepCallbacks {
    /**
     * Exactly one of these is expected per attempt: value on success, error text on failure.
     */
    void onSuccess(String value);
    void onFailure(String error);
}
