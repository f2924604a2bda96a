/*
 * Contributes SetupPasswordFragment to a Dagger map of Fragment bindings, keyed by its fully
 * qualified class name.
 */
package com.privoza.delta.signinsignup.setuppassword

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class SetupPasswordFragmentBuilderModule {

    companion object {
        /**
         * Builds a new subcomponent for the entry, giving the fragment its own fragment-scoped
         * graph.
         */
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragment")
        fun SetupPasswordFragmentComponent.Builder.bindAs(): Fragment = build().fragment
    }
}
