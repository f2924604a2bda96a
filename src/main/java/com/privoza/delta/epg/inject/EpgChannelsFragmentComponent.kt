/*
 * Dagger subcomponent for the channels fragment. Its factory binds the fragment instance, inject
 * fills the fragment's fields, and lifecycleObservers exposes the @ForFragment set that
 * EpgChannelsFragmentModule adds to.
 */
package com.privoza.delta.epg.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.epg.channels.EpgChannelsFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Per-fragment graph of the channels screen; the fragment adds the lifecycle observers it supplies.
 */
@FragmentScope
@Subcomponent(
    modules = [
        EpgChannelsFragmentModule::class
    ]
)
interface EpgChannelsFragmentComponent {

    fun inject(fragment: EpgChannelsFragment)

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        // Each call builds a new graph, so FragmentScope bindings are created once per call.
        fun create(@BindsInstance fragment: EpgChannelsFragment): EpgChannelsFragmentComponent
    }
}
