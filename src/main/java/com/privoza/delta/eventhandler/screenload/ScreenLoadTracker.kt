package com.privoza.delta.eventhandler.screenload

/**
 * Times the load of the main screen's sections: a selection marks the start, and a completion or
 * failure of the same screen ends it.
 */
interface ScreenLoadTracker {

    enum class SelectedScreen(val screenId: String) {
        LIVE("live"),
        WATCH("watch")
    }

    fun onScreenSelected(selectedScreen: SelectedScreen, isUserSelected: Boolean, isMultiChannel: Boolean)

    fun onScreenLoadComplete(selectedScreen: SelectedScreen, isScreenCached: Boolean)

    fun onScreenLoadFailure(selectedScreen: SelectedScreen, isScreenCached: Boolean)
}
