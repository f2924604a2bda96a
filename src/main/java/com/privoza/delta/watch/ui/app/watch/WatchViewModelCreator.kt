/*
 * Returns the WatchViewModel scoped to the activity, built with the shared delegate's factory, so
 * repeat calls reuse one instance.
 */
package com.privoza.delta.watch.ui.app.watch

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

object WatchViewModelCreator {
    @JvmStatic
    fun createWatchViewModel(activity: FragmentActivity): WatchViewModel {
        val delegate = WatchViewModelDelegate.from(activity)
        return ViewModelProvider(activity, delegate.getFactory())
            .get(WatchViewModel::class.java)
    }
}
