/*
 * Non-ad PlayerEvent whose getType tag is "ended"; isAdEvent stays false.
 */
package events;

public class EndedEvent extends PlayerEvent {
    public EndedEvent(zl0.k_2 context) {
        super(context);
    }
    @Override
    public String getType() {
        return "ended";
    }
}
