/*
 * Adds WelmeTecFragment to a Dagger map of fragments keyed by its fully qualified class name, and
 * includes OptOutFragmentBuilderModule so the opt-out entries join the same map.
 */
package com.privoza.delta.legal.landing.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.legal.optout.inject.OptOutFragmentBuilderModule
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module(includes = [OptOutFragmentBuilderModule::class])
abstract class WelmeTecFragmentBuilderModule {
    companion object {
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.legal.landing.WelmeTecFragment")
        fun WelmeTecComponent.Builder.bindAs(): Fragment {
            // Builds a subcomponent on each call and returns its fragment.
            return build().fragment
        }
    }
}
