package app.callbacks4;

/** Refreshable content view. */
public interface Refreshable {
    /**
     * Takes no arguments; the view reloads its own content.
     */
    void refresh();
}
