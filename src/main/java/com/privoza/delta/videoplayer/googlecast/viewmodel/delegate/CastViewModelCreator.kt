/*
 * Gets the activity-scoped CastViewModel, returning the existing instance for this activity if
 * there is one, and otherwise creating it through a factory obtained by property delegation.
 */
package com.privoza.delta.videoplayer.googlecast.viewmodel.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel

object CastViewModelCreator {

    @JvmStatic
    fun createCastViewModel(activity: FragmentActivity): CastViewModel {
        val factory by CastViewModelFactoryDelegate.from(activity)
        return ViewModelProvider(activity, factory).get(CastViewModel::class.java)
    }
}
