/*
 * Finishes the wrapped sign-in and sign-up activity whenever the observed onboarding step emits;
 * the value, even null, is ignored.
 */
package com.privoza.delta.myaccount

import androidx.lifecycle.Observer
import com.privoza.delta.onboarding.redesign.OnboardingViewModel

private class OnCreateFinish2(private val activity: ProfileSignInSignUpActivity)
    : Observer<OnboardingViewModel.OnboardingStep?> {
        override fun onChanged(t: OnboardingViewModel.OnboardingStep?) {
            activity.finish()
        }
    }
