package com.privoza.delta.epg

/**
 * Callback that reports first or last visible column changes, with the scroll direction.
 */
interface VisibleColumnListener {
    fun onFirstVisibleColumnChanged(firstVisibleColumn: Int, isScrollForward: Boolean)

    fun onLastVisibleColumnChanged(lastVisibleColumn: Int, isScrollForward: Boolean)
}
