/*
 * Adds the Google sign-up fragment to a multibound map of Fragment keyed by the fragment's class
 * name, and each provision builds a new GoogleSignUpFragmentComponent and returns its fragment.
 */
package com.privoza.delta.auth.inject

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
@StabilityInferred(parameters = 0)
abstract class GoogleSignUpFragmentBuilderModule {

    companion object {
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.auth.GoogleSignUpFragment")
        fun GoogleSignUpFragmentComponent.Builder.bindAs(): Fragment {
            return build().getFragment()
        }
    }
}
