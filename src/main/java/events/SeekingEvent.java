/*
 * PlayerEvent tagged "seeking" whose inherited seeking flag starts true.
 */
package events;

public class SeekingEvent extends PlayerEvent {
    public SeekingEvent(zl0.k_2 context) {
        super(context);
        seeking = true;
    }
    @Override
    public String getType() {
        return "seeking";
    }
    /**
     * Lets a caller change the flag that isSeeking returns.
     */
    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }
}
