/*
 * Non-ad PlayerEvent whose getType tag is "rebufferend"; isAdEvent stays false.
 */
package events;

public class RebufferEndEvent extends PlayerEvent {
    public RebufferEndEvent(zl0.k_2 context) {
        super(context);
    }
    @Override
    public String getType() {
        return "rebufferend";
    }
}
