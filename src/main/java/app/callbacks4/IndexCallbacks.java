package app.callbacks4;

/** Item selection + dismiss callbacks. */
public interface IndexCallbacks {
    /**
     * Position is passed as given; no range check happens at this interface.
     */
    void onItemSelected(int position);
    void onDismiss();
}
