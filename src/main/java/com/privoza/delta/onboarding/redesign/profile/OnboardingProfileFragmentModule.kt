package com.privoza.delta.onboarding.redesign.profile

import dagger.Module

/**
 * @see OnboardingProfileFragment
 */
@Module
abstract class OnboardingProfileFragmentModule {
}
