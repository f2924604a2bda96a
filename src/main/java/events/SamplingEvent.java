package events;

public class SamplingEvent extends PlayerEvent {

    /**
     * Constructor.
     * @param context The context of the event
     */
    public SamplingEvent(zl0.k_2 context) {
        // The context is stored by PlayerEvent exactly as given.
        super(context);
    }

    /**
     * Get String type of identifier of event.
     * @return String of event identifier
     */
    @Override
    public String getType() {
        // Fixed identifier; every instance reports "sampling".
        return "sampling";
    }
}
