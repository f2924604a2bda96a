/*
 * Declares the four account-screen click events that the facade and reporters share.
 */
package com.privoza.delta.analytics.reporter.myaccount

interface MyAccountMetricsEvent {
    fun onShopBannerClicked()
    fun onAccountMvpdSignInClicked()
    fun onAccountSignInClicked()
    fun onAccountSignUpClicked()
}
