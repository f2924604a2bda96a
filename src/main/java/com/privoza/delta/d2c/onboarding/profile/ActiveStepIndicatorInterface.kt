package com.privoza.delta.d2c.onboarding.profile

/**
 * Implemented by the parent fragment of an onboarding step (ZipCodeFragment) to learn whether the
 * step's input is valid, so it can mark the step active.
 */
interface ActiveStepIndicatorInterface {
    fun setActiveOnboardingStep(isActive: Boolean)
}
