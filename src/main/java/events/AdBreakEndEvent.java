/*
 * Ad event built on AdEvent whose getType tag is "adbreakend".
 */
package events;

public class AdBreakEndEvent extends AdEvent {
    public AdBreakEndEvent(zl0.k_2 context) {
        super(context);
    }
    @Override
    public String getType() {
        return "adbreakend";
    }
}
