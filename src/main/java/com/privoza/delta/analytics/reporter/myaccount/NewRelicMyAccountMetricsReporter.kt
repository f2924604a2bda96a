/*
 * Forwards My Account clicks to New Relic as app-category events, with one fixed event name per
 * action. Shop banner clicks are accepted but not reported.
 */
package com.privoza.delta.analytics.reporter.myaccount

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider

class NewRelicMyAccountMetricsReporter(val provider: NewRelicProvider) : MyAccountMetricsReporter {
    override fun onShopBannerClicked() {

    }

    override fun onAccountSignInClicked() {
        provider.trackEvent("app", "PROFILE_SIGN_IN_EVENT")
    }

    override fun onAccountMvpdSignInClicked() {
        provider.trackEvent("app", "MVPD_SIGN_IN_EVENT")
    }

    override fun onAccountSignUpClicked() {
        provider.trackEvent("app", "PROFILE_SIGN_UP_EVENT")
    }
}
