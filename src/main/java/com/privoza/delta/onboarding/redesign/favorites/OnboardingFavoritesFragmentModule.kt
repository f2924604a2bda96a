package com.privoza.delta.onboarding.redesign.favorites

import dagger.Module

/**
 * External dependencies module for [OnboardingFavoritesFragment]
 */
@Module
abstract class OnboardingFavoritesFragmentModule
