/*
 * Adds the sign-up fragment to the multibound Fragment map under its class name, building a new
 * SignUpFragmentComponent for each provision and returning its fragment.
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
abstract class SignUpFragmentBuilderModule {

    companion object {
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.auth.SignUpFragment")
        fun SignUpFragmentComponent.Builder.bindAs(): Fragment {
            return build().getFragment()
        }
    }
}
