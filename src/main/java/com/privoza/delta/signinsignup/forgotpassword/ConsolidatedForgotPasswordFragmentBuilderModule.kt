/*
 * Adds an entry to a String-keyed map of Fragments, keyed by the fragment's fully qualified class
 * name. Each lookup builds a new subcomponent and returns its fragment.
 */
package com.privoza.delta.signinsignup.forgotpassword

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class ConsolidatedForgotPasswordFragmentBuilderModule {
    @Module
    companion object {
        @Provides
        @JvmStatic
        @IntoMap
        @StringKey("com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordFragment")
        fun bindAs(builder: ConsolidatedForgotPasswordComponent.Builder): Fragment
            = builder.build().getFragment()
    }
}
