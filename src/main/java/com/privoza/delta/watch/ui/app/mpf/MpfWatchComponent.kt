/*
 * A fragment-scoped Dagger subcomponent that combines MpfWatchModule, fragment factory and inline
 * error bindings. It provides the MpfWatchFragment and its lifecycle observers.
 */
package com.privoza.delta.watch.ui.app.mpf

import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentFactoryModule
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.videoplayer.error.inject.InlineErrorFragmentBuilderModule
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent

import dagger.Subcomponent

/**
 * This component is in charge of instantiating the needed objects and providing them to the MPFWatchFragment
 */
@Subcomponent(
        modules = [
            MpfWatchModule::class,
            FragmentFactoryModule::class,
            InlineErrorFragmentBuilderModule::class])
@FragmentScope
interface MpfWatchComponent : VideoPlayerComponent {

    val fragment: MpfWatchFragment

    /**
     * The ForFragment qualifier keeps this set apart from other LifecycleObserver sets in the
     * graph.
     */
    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {

        // The builder has no setters, so all inputs come from the modules or the parent graph.
        fun build(): MpfWatchComponent
    }
}
