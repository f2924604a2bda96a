/*
 * Reports welcome-screen provider selection to three sinks: the partner sign-in metrics reporter,
 * the event tracker and the static ADM object. trackProviderSelected drives all three in a fixed
 * order. It starts the reporter, then sends an optional auth_started event, then a
 * select_provider_started event that carries the provider name, and finally calls ADM. Every event
 * goes only to AnalyticsProvider.APPSFLYER, and both dependencies are read from their Suppliers at
 * each call.
 */
package app.signin.tracking

import app.adm.ADM
import app.adobe.AdobeContextProvider
import app.analytics.AnalyticsTracker
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.di5.Supplier
import app.metrics.PageSource
import app.metrics.PartnerSignInMetricsData
import app.signin.metrics.CompositePartnerSignInMetricsReporter

class WelcomeSignInTrackerImpl(
    private val foxEventTracker: Supplier<AnalyticsTracker>,
    private val partnerSignInMetricsFacade: Supplier<CompositePartnerSignInMetricsReporter>
) : WelcomeSignInTracking {

    override suspend fun trackMarketingLanding(marketingLandingName: String?) {
        // A null landing name becomes an empty string. The data is tagged MARKETING_LANDING and
        // passed to onSignInCompleted.
        partnerSignInMetricsFacade.get()
            .onSignInCompleted(
                PartnerSignInMetricsData(PageSource.MARKETING_LANDING, marketingLandingName ?: "")
            )

    }

    override suspend fun trackSelectProviderStarted(isFullScreenDialog: Int) {
        foxEventTracker.get().trackEvent(
            TrackEventRequest.Builder()
                .setEventName("select_provider_started")
                .setAttributes(
                    buildMap<String, Any?> {
                        put("source", "welcome_sign_in")
                        // Any value other than 1 yields true. For example, 0 gives true and 1
                        // gives false.
                        put("is_full_screen_visible", isFullScreenDialog != 1)
                    }
                )
                .build(),
            AnalyticsProvider.APPSFLYER
        )
    }

    override suspend fun trackProviderSelected(providerName: String) {
        partnerSignInMetricsFacade.get()
            .onSignInStarted(
                PartnerSignInMetricsData(PageSource.MARKETING_LANDING, providerName)
            )

        // auth_started is sent only while the Adobe context reports isExperimenceCloudIDAvailable
        // as false.
        if (!AdobeContextProvider.getInstance().isExperimenceCloudIDAvailable) {
            foxEventTracker.get().trackEvent(
                TrackEventRequest.Builder()
                    .setEventName("auth_started")
                    .setAttributes(buildMap<String, Any?> {
                        put("source", "welcome_sign_in")
                    })
                    .build(),
                AnalyticsProvider.APPSFLYER
            )
        }

        // This reuses the select_provider_started name. Here is_full_screen_visible is always
        // false, and the added provider_name key sets it apart from the event sent by
        // trackSelectProviderStarted.
        foxEventTracker.get().trackEvent(
            TrackEventRequest.Builder()
                .setEventName("select_provider_started")
                .setAttributes(buildMap<String, Any?> {
                    put("source", "welcome_sign_in")
                    put("is_full_screen_visible", false)
                    put("provider_name", providerName)
                })
                .build(),
            AnalyticsProvider.APPSFLYER
        )

        // ADM receives the MARKETING_LANDING label, the provider name and a fixed false.
        ADM.trackAuthenticationSelectProvider(
            PageSource.MARKETING_LANDING.label, providerName, false,
        )
    }
}
