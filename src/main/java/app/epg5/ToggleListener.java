package app.epg5;

/** Listener for enable/disable state updates. */
public interface ToggleListener {
    /**
     * Passes the new state; it is not a toggle relative to the old one.
     */
    void setEnabled(boolean enabled);
}
