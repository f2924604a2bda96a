/*
 * Registers a provider under the MpfWatchFragment class name that builds a fresh MpfWatchComponent
 * and returns its fragment.
 */
package com.privoza.delta.watch.ui.app.mpf

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class MpfWatchBuilderModule {

    companion object {
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment")
        fun MpfWatchComponent.Builder.bindAs(): Fragment = build().fragment
    }
}
