package com.privoza.delta.common.accessibility

import android.view.View

import io.reactivex.Observable

/**
 * Observing and sending Accessibility events across the application
 */
interface AccessibilityHelper {
    /**
     * @return true if screen reader is currently running
     */
    fun isScreenReaderEnabled(): Boolean

    /**
     * Emits current screen reader active state and every time it changes
     * @return observable of state changes
     */
    fun getScreenReaderEnabledState(): Observable<Boolean>

    /**
     * Sends custom event to [view] if accessibility service is enabled
     * @param view a view which will dispatch this event
     * @param text a text to be added to dispatched event
     */
    fun sendCustomEvent(view: View, text: String)

    /**
     * Sends custom event to [view] if accessibility service is enabled
     * @param view a view which will dispatch this event
     * @param text a list of text to be added to dispatched event
     */
    fun sendCustomEvent(view: View, text: List<String>)
}
