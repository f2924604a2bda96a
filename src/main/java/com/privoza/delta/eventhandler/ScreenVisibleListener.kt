package com.privoza.delta.eventhandler

/** ScreenVisibleListener listens for visibility of the screen or fragment by implementing isVisible() method that checks if the screen is visible or not
 * Returned boolean value will be either true or false indicating the visibility or actual state of the screen.
 * @return true if the screen or fragment is visible, false otherwise
 */
interface ScreenVisibleListener {

    /**
     * Should report the screen's visibility at the moment it is called, so callers can skip
     * tracking for hidden screens.
     */
    fun isVisible(): Boolean
}
