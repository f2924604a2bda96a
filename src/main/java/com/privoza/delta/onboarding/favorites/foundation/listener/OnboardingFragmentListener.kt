/*
 * Callback a host implements to learn that onboarding has finished.
 */
package com.privoza.delta.onboarding.favorites.foundation.listener

interface OnboardingFragmentListener {
    fun onOnboardCompletion()
}
