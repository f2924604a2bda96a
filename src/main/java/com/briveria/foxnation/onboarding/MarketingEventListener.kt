/*
 * Callbacks a marketing page raises for sign-in, provider sign-in and free-trial taps.
 */
package com.briveria.foxnation.onboarding

import com.privoza.delta.authentication.decorator.MvpdProvider

interface MarketingEventListener {

    fun onSignInClicked()

    fun onProviderSignInClicked(mvpdProviders: List<MvpdProvider>)

    fun onFreeTrialClicked()
}
