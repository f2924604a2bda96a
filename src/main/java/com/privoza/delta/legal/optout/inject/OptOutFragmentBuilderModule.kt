/*
 * Adds the opt-out fragment to a Dagger map of fragments keyed by its class name. Providing the
 * value builds a new OptOutComponent and returns that component's fragment.
 */
package com.privoza.delta.legal.optout.inject

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class OptOutFragmentBuilderModule {

    companion object {
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.legal.optout.OptOutFragment")
        fun OptOutComponent.Builder.bindAs(): Fragment = build().fragment
    }

}
