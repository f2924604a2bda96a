package com.privoza.delta.epg.inject

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

/**
 * Supplies the EPG fragment, built in its own [EpgComponent], wherever a Fragment is asked for.
 */
@Module(subcomponents = [EpgComponent::class])
abstract class EpgFragmentBuilderModule {

    companion object {
        /**
         * Builds a new component on each call, so each fragment gets its own graph.
         */
        @Provides
        fun bindAs(builder: EpgComponent.Builder): Fragment = builder.buildWithDefaults().fragment
    }
}
