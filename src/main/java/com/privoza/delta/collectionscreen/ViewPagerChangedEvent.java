/*
 * Carries one idle flag, fixed at construction and read back through isIdle.
 */
package com.privoza.delta.collectionscreen;

public class ViewPagerChangedEvent {

    private boolean idle;

    public ViewPagerChangedEvent(boolean idle) {
        this.idle = idle;
    }

    public boolean isIdle() {
        return idle;
    }

}
