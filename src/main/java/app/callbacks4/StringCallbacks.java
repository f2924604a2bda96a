package app.callbacks4;

/** String result callbacks for primary/secondary actions. */
public interface StringCallbacks {
    /**
     * Primary and secondary are separate calls, each with its own value.
     */
    void onPrimary(String value);
    void onSecondary(String value);
}
