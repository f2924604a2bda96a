package com.privoza.delta.fragment.offlinehome

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

/**
 * Registers [OfflineHomeFragment] in the fragment map, keyed by its class name.
 */
@Module
abstract class OfflineHomeFragmentBuilderModule {
    companion object {
        /**
         * Each provision builds a fresh subcomponent, so every lookup by this key yields the
         * fragment from a new fragment-scoped graph.
         */
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.fragment.offlinehome.OfflineHomeFragment")
        fun OfflineHomeFragmentComponent.Builder.bindAs(): Fragment = build().getFragment()
    }
}
