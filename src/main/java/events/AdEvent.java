/*
 * Base for ad events: it only overrides isAdEvent to return true.
 */
package events;

public abstract class AdEvent extends PlayerEvent {
    public AdEvent(zl0.k_2 context) {
        super(context);
    }
    @Override
    public boolean isAdEvent() {
        return true;
    }
}
