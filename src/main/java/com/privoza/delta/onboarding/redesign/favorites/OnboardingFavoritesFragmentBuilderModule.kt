/*
 * Dagger module that puts the onboarding favorites fragment into a map of Fragment bindings, keyed
 * by its fully qualified class name and obtained from the subcomponent builder.
 */
package com.privoza.delta.onboarding.redesign.favorites

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

/**
 * External dependencies module for [OnboardingFavoritesFragment]
 */
@Module
abstract class OnboardingFavoritesFragmentBuilderModule {

    companion object {
        /**
         * Unscoped, so each time the map entry is requested a fresh subcomponent is built and its
         * fragment returned.
         */
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment")
        fun OnboardingFavoritesFragmentComponent.Builder.bindAs(): Fragment =
            build().fragment
    }
}
