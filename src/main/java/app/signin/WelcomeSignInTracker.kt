/*
 * Turns welcome-screen sign-in steps into analytics events. Each public override builds
 * TrackEventRequest objects or page-view maps and sends them through one of three injected
 * trackers: the AnalyticsTracker Supplier for most events, the CampaignTracker Provider for the
 * landing page view, and the UserProfileMetricsFacade Supplier for profile metrics.
 * MarketingTracker is reached as a static object. Trackers are fetched with get() at each send
 * rather than stored, and trackSignInComplete fans one SignInResult out to the four private
 * helpers in a fixed order before the profile metrics call.
 */
package app.signin

import android.content.Context
import android.content.res.Resources
import analytics.AnalyticsTracker
import campaign.CampaignTracker
import app.di5.Supplier
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import iap.R
import logging.Verbosity
import marketing.MarketingTracker
import app.metrics.PageSource
import app.metrics.PlanSelectionAnalyticsData
import app.metrics.ScreenType2
import app.metrics.UserProfileMetricsData
import onboarding.SignInResult
import onboarding.SignInTracker
import app.analytics.segment.UserProfileMetricsFacade
import subscription.UiPurchasePlan
import suspending.await
import javax.inject.Provider

/**
 * [SignInTracker] for the welcome screen: reports sign-in clicks, plan selections
 * and marketing landing views.
 */
public class WelcomeSignInTracker(
    private val resources: Resources,
    private val foxEventTracker: Supplier<AnalyticsTracker>,
    private val context: Context,
    private val campaignEventTracker: Provider<CampaignTracker>,
    private val userProfileMetricsFacade: Supplier<UserProfileMetricsFacade>
) : SignInTracker {

    /**
     * Sends two events to the same provider. The first uses fixed attributes, with no activation
     * code and ScreenType2.UNKNOWN as the method, since this method takes no SignInResult to draw
     * them from.
     */
    override suspend fun trackSignInClick() {
        foxEventTracker.get().trackEvent(TrackEventRequest(
            eventName = "welcome_sign_in_click",
            attributes = mapOf(
                "activation_code" to "",
                "activation_method" to ScreenType2.UNKNOWN.toString(),
                "source" to "welcome_sign_in"
            )
        ), AnalyticsProvider.APPSFLYER)

        // The title is read from string resources, so the sent value follows the device locale
        // rather than being a fixed key.
        foxEventTracker.get().trackEvent(
            TrackEventRequest(
                eventName = "welcome_landing_action",
                attributes = mapOf(
                    "title" to resources.getString(R.string.iap_signInButton)
                )
            ),
            AnalyticsProvider.APPSFLYER
        )
    }

    override suspend fun trackSignInComplete(signIn: SignInResult) {
        val plan = signIn.plan
        // A non-blank activation code marks the sign-in as MOBILE_APP; a code made only of spaces,
        // such as "  ", falls to UNKNOWN. The chosen value is shared by the started and completed
        // events, so both report the same method.
        val screenType = when {
            signIn.activationCode.isNotBlank() -> ScreenType2.MOBILE_APP
            else -> ScreenType2.UNKNOWN
        }

        // Track plan selection via telemetry
        trackPlanSelectedTelemetry(plan)

        // Track plan selection via Adobe
        trackPlanSelectedAdobe(plan)

        // Track plan selection started
        trackPlanSelectionStarted(signIn, screenType)

        // Track plan selection completed
        trackPlanSelectionCompleted(signIn, screenType)

        // Built after the four events; packageName and planId both take the plan's sku.
        val metricsFacade = userProfileMetricsFacade.get()
        val planAnalyticsData = PlanSelectionAnalyticsData(
            packageName = plan.sku,
            planPrice = plan.price,
            planDuration = plan.planDuration + plan.planDurationUnit,
            planId = plan.sku
        )
        // The tracking source is found from the label "welcome sign in" through PageSource.LOOKUP.
        metricsFacade.trackUserProfileMetrics(
            UserProfileMetricsData(
                trackingSource = PageSource.LOOKUP.fromLabel("welcome sign in"),
                planSelectionAnalyticsData = planAnalyticsData
            )
        )
    }

    /**
     * Always sends the page view first. The MarketingTracker calls follow only when its
     * initialization check resolves to true, and await suspends the caller until it resolves.
     */
    override suspend fun trackMarketingLanding() {
        campaignEventTracker.get().trackPageView(
            "Marketing Landing",
            mapOf(
                "page_name" to "delta:android:marketing landing",
                "page_type" to "marketing landing"
            )
        )
        if (MarketingTracker.isInitialized().await()) {
            MarketingTracker.trackMarketingLanding(context)
            // Repeats the page name used in the page view above and in the plan_selected event
            // built by trackPlanSelectedAdobe; change them together to keep the reports aligned.
            MarketingTracker.trackSelectPackageStart(
                context,
                "delta:android:marketing landing",
                ""
            )
        }
    }

    /**
     * Track plan selection started
     */
    private fun trackPlanSelectionStarted(signIn: SignInResult, screenType: ScreenType2) {
        // These attributes match plan_selection_completed key for key, and only the event name
        // differs, so any attribute change belongs in both helpers. is_new_user is passed on
        // exactly as given.
        foxEventTracker.get().trackEvent(TrackEventRequest(
            eventName = "plan_selection_started",
            attributes = mapOf(
                "source" to "welcome_sign_in",
                "package_name" to signIn.plan.sku,
                "activation_code" to signIn.activationCode,
                "activation_method" to screenType.toString(),
                "is_new_user" to signIn.isNewUser
            )
        ), AnalyticsProvider.APPSFLYER)
    }

    /**
     * Track plan selection completed
     */
    private fun trackPlanSelectionCompleted(signIn: SignInResult, screenType: ScreenType2) {
        foxEventTracker.get().trackEvent(
            TrackEventRequest(
                eventName = "plan_selection_completed",
                attributes = mapOf(
                    "source" to "welcome_sign_in",
                    "package_name" to signIn.plan.sku,
                    "activation_code" to signIn.activationCode,
                    "activation_method" to screenType.toString(),
                    "is_new_user" to signIn.isNewUser
                )
            ),
            AnalyticsProvider.APPSFLYER
        )
    }

    /**
     * Track plan selection via telemetry
     */
    private fun trackPlanSelectedTelemetry(plan: UiPurchasePlan) {
        // The whole UiPurchasePlan object is the plan_details value; how it is turned into event
        // data is left to the tracker for this provider.
        foxEventTracker.get().trackEvent(
            TrackEventRequest(
                eventType = "plan_screen",
                eventName = "plan_selected",
                verbosity = Verbosity.VERBOSE,
                attributes = mapOf(
                    "category" to "iap_purchase",
                    "plan_details" to plan
                )
            ),
            AnalyticsProvider.TELEMETRY
        )
    }

    /**
     * Track plan selection via Adobe
     */
    private fun trackPlanSelectedAdobe(plan: UiPurchasePlan) {
        // Uses the same event type, name and verbosity as the telemetry event, but goes to another
        // provider with two extra page attributes. trackSignInComplete calls this right after the
        // telemetry helper.
        foxEventTracker.get().trackEvent(
            TrackEventRequest(
                eventType = "plan_screen",
                eventName = "plan_selected",
                verbosity = Verbosity.VERBOSE,
                attributes = mapOf(
                    "page.name" to "delta:android:marketing landing",
                    "category" to "iap_purchase",
                    "plan_details" to plan,
                    "page.action" to "select_package_action"
                )
            ),
            AnalyticsProvider.ADOBE
        )
    }
}
