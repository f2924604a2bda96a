/*
 * Adds the onboarding profile fragment to a Dagger map of fragments keyed by string, taking the
 * fragment from a newly built subcomponent.
 */
package com.privoza.delta.onboarding.redesign.profile

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class OnboardingProfileFragmentBuilderModule {
    companion object {
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment")
        fun OnboardingProfileFragmentComponent.Builder.bindAs(): Fragment {
            return build().fragment
        }
    }
}
