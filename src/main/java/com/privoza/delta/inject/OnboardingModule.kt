/*
 * Makes DefaultOnboardingRepository the implementation injected for OnboardingRepository; the
 * binding itself adds no scope.
 */
package com.privoza.delta.inject

import com.privoza.delta.onboarding.redesign.DefaultOnboardingRepository
import com.privoza.delta.onboarding.redesign.OnboardingRepository
import dagger.Binds
import dagger.Module

@Module
abstract class OnboardingModule {

    @Binds
    abstract fun bindOnboardingRepository(defaultOnboardingRepository: DefaultOnboardingRepository): OnboardingRepository
}
