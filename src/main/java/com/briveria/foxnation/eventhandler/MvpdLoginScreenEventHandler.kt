/*
 * Turns user actions on the partner sign-in screen into metrics calls. Page load and click events
 * go to a partner sign-in reporter that the handler creates itself. Profile and sign-in events go
 * to the injected profile metrics facade, and dialog text goes to a call-to-action reporter. Each
 * method builds one data object from its arguments and forwards it, and no state is kept between
 * calls.
 */
package com.briveria.foxnation.eventhandler

import app.analytics.segment.UserProfileMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import app.metrics.PageSource
import app.metrics.PartnerSignInMetricsData
import app.metrics.ScreenType2
import app.metrics.SocialProvider
import app.metrics.UserProfileMetricsData
import app.reporting.CompositeCtaReporter
import app.reporting.CtaReporter
import app.signin.metrics.CompositePartnerSignInMetricsReporter

class MvpdLoginScreenEventHandler(
    private val userProfileMetricsFacade: UserProfileMetricsFacade,
) : BaseEventHandler() {
    /**
     * Both reporters are created here rather than injected, so each handler instance owns its own
     * pair.
     */
    private val pageTracker = CompositePartnerSignInMetricsReporter()
    private val alertTracker = CompositeCtaReporter()
    /**
     * A page load is reported as a completed partner sign-in, and a null profile type is sent as
     * an empty string.
     */
    fun trackPageLoad(source: PageSource, pageProfileType: String?) {
        pageTracker.onSignInCompleted(
            PartnerSignInMetricsData(source, pageProfileType ?: ""),
        )
    }

    /**
     * A click is reported as the start of partner sign-in, with the same null-to-empty handling as
     * trackPageLoad.
     */
    fun trackPageClick(source: PageSource, pageProfileType: String?) {
        pageTracker.onSignInStarted(
            PartnerSignInMetricsData(source, pageProfileType ?: ""),
        )
    }

    fun trackPageNavigation(source: PageSource, pageProfileType: String?) {
        // The profile type is used twice: SocialProvider.resolve may receive null, while the text
        // field gets an empty string instead. The screen type is fixed to MOBILE_APP.
        userProfileMetricsFacade.trackProfileSelection(
            UserProfileMetricsData(
                source,
                SocialProvider.resolve(pageProfileType),
                pageProfileType.orEmpty(),
                screenType = ScreenType2.MOBILE_APP,
            ),
        )
    }

    /**
     * This method and the two after it build UserProfileMetricsData from the page source alone.
     */
    fun trackSignInStart(source: PageSource) {
        userProfileMetricsFacade.trackSignInStart(
            UserProfileMetricsData(source),
        )
    }

    fun trackSignInCancel(source: PageSource) {
        userProfileMetricsFacade.trackSignInCancel(
            UserProfileMetricsData(source),
        )
    }

    fun trackSignInError(source: PageSource) {
        userProfileMetricsFacade.trackSignInError(
            UserProfileMetricsData(source),
        )
    }

    /**
     * Only forwards the dialog's title, subtitle, button text and location to the CTA reporter.
     */
    fun showDialog(title: String, subtitle: String, buttonTitle: String, location: CtaReporter.CtaLocation) {
        alertTracker.report(title, subtitle, buttonTitle, location)
    }
}
