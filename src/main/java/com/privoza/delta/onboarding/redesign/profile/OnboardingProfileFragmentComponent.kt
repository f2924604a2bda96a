/*
 * Fragment-scoped Dagger subcomponent that provides the onboarding profile fragment using the
 * profile fragment module's bindings; the builder module calls its builder to obtain the fragment.
 */
package com.privoza.delta.onboarding.redesign.profile

import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

/**
 * @see OnboardingProfileFragment
 */
@FragmentScope
@Subcomponent(modules = [OnboardingProfileFragmentModule::class])
interface OnboardingProfileFragmentComponent {

    val fragment: OnboardingProfileFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): OnboardingProfileFragmentComponent
    }
}
