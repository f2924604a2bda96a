package app.callbacks4;

/** Trigger for refreshing content. */
public interface Trigger {
    /**
     * Carries no data; the receiver decides what to reload.
     */
    void onRefresh();
}
