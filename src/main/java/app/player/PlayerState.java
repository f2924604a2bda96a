/*
 * Reports whether the player is ready and how far it has progressed.
 */
package app.player;

public interface PlayerState {
    boolean isReady();

    /**
     * Returns a boxed Float, so the value may be null.
     */
    Float getProgress();
}
