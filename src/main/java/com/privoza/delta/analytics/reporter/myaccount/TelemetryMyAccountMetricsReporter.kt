/*
 * Sends the three sign-in and sign-up clicks to the telemetry provider. Each one goes out as a
 * verbose event in the app category with an empty attribute map, and the shop-banner click is left
 * to Segment.
 */
package com.privoza.delta.analytics.reporter.myaccount

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

class TelemetryMyAccountMetricsReporter(
    val provider: TelemetryProvider
) : MyAccountMetricsReporter {

    /**
     * Empty, so the banner click is counted only by the Segment reporter.
     */
    override fun onShopBannerClicked() {}

    override fun onAccountMvpdSignInClicked() {
        provider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "app",
            "MVPD_SIGN_IN_EVENT",
            emptyMap()
        )
    }

    override fun onAccountSignInClicked() {
        provider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "app",
            "PROFILE_SIGN_IN_EVENT",
            emptyMap()
        )
    }

    override fun onAccountSignUpClicked() {
        provider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "app",
            "PROFILE_SIGN_UP_EVENT",
            emptyMap()
        )
    }
}
