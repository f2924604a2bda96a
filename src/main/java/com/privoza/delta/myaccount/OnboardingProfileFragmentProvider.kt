/*
 * Builds the onboarding profile fragment from the activity's component, with back navigation
 * disabled and marked as reached from onboarding.
 */
package com.privoza.delta.myaccount

import androidx.fragment.app.Fragment

private class OnboardingProfileFragmentProvider(private val activity: ProfileSignInSignUpActivity) : Function0<Fragment> {
    override fun invoke() = activity.component.onboardingProfileFragmentBuilder.build().fragment.withArguments(
        isBackNavigationEnabled = false,
        isFromOnboarding = true
    )
}
