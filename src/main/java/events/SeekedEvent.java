/*
 * Non-ad PlayerEvent whose getType tag is "seeked"; isSeeking stays false.
 */
package events;

public class SeekedEvent extends PlayerEvent {
    public SeekedEvent(zl0.k_2 context) {
        super(context);
    }
    @Override
    public String getType() {
        return "seeked";
    }
}
