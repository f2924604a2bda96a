/*
 * Fragment-scoped Dagger subcomponent that exposes the onboarding favorites fragment; its builder
 * needs no inputs and is used by the builder module to obtain the fragment.
 */
package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.common.inject.FragmentScope

import dagger.Subcomponent

/**
 * Sub-component for [OnboardingFavoritesFragment]
 */
@FragmentScope
@Subcomponent(modules = [OnboardingFavoritesFragmentModule::class])
interface OnboardingFavoritesFragmentComponent {
    val fragment: OnboardingFavoritesFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): OnboardingFavoritesFragmentComponent
    }
}
