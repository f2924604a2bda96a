package events;

/**
 * ViewInitEvent represents the event when session of video playback is initialized.
 */
public class ViewInitEvent extends PlayerEvent {
    /**
     * Constructor.
     * @param context The context of the event
     */
    public ViewInitEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return Identifier of the event
     */
    @Override
    public String getType() {
        // Fixed identifier; every instance reports "viewinit".
        return "viewinit";
    }
}
