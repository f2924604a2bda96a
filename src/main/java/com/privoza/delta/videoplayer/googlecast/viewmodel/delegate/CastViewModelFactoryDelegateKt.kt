@file:JvmName("CastViewModelFactoryDelegateKt")

package com.privoza.delta.videoplayer.googlecast.viewmodel.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel

/**
 * Create a viewmodel using the shared factoryDelegate so that the same cast objects are reused
 * each time a CastViewModel is created.
 */
internal fun FragmentActivity.createCastViewModel(): CastViewModel {
    // `by` reads factory through getValue, so every call reuses the factory cached in the
    // companion.
    val factory by CastViewModelFactoryDelegate.from(this)
    // ViewModelProvider returns this activity's existing CastViewModel if there is one; the
    // factory only matters on first creation.
    return ViewModelProvider(this, factory).get(CastViewModel::class.java)
}
