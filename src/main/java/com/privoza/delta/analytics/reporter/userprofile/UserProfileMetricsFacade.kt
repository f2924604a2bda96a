/*
 * Fans out user profile and onboarding analytics events to every reporter in an injected set, so
 * callers can hold one UserProfileMetricsEvent and reach all of them. Each override loops over the
 * same set and calls the matching method on each element with the arguments unchanged. The facade
 * keeps no state beyond the set and neither alters nor filters the data. No call order is
 * required, since each method finishes its loop before returning and remembers nothing between
 * calls.
 */
package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData

import javax.inject.Inject

class UserProfileMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards UserProfileMetricsEvent>
) : UserProfileMetricsEvent {

    /**
     * Reporters are called one after another, in the set's iteration order, on the caller's
     * thread. With two reporters, one trackEventProfilePrompt call becomes two calls that carry
     * the same UserProfileMetricsData object.
     */
    override fun trackEventProfilePrompt(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfilePrompt(userProfileMetricsData)
        }
    }

    /**
     * With an empty set the loop does nothing, so no-argument events like this one are dropped
     * quietly rather than failing.
     */
    override fun trackEventProfilePromptLanding() {
        reporters.forEach {
            it.trackEventProfilePromptLanding()
        }
    }

    /**
     * Both arguments go to each reporter as the same references. If these objects are mutable, a
     * change made by one reporter is visible to the reporters called after it.
     */
    override fun trackEventAddedFavorites(userProfileMetricsData: UserProfileMetricsData, favoritesData: FavoritesData) {
        reporters.forEach {
            it.trackEventAddedFavorites(userProfileMetricsData, favoritesData)
        }
    }

    override fun trackEventRemovedFavorites(userProfileMetricsData: UserProfileMetricsData, favoritesData: FavoritesData) {
        reporters.forEach {
            it.trackEventRemovedFavorites(userProfileMetricsData, favoritesData)
        }
    }

    override fun trackEventFavoriteFlowStarted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventFavoriteFlowStarted(userProfileMetricsData)
        }
    }

    /**
     * userSelectedSaved is passed through as given, and the facade adds no logic of its own for
     * either value.
     */
    override fun trackEventFavoriteFlowCompleted(userProfileMetricsData: UserProfileMetricsData, userSelectedSaved: Boolean) {
        reporters.forEach {
            it.trackEventFavoriteFlowCompleted(userProfileMetricsData, userSelectedSaved)
        }
    }

    /**
     * No try/catch surrounds the loop. An exception thrown by one reporter therefore leaves this
     * method, and the reporters later in the iteration order do not receive this error event.
     */
    override fun trackEventFavoritesError(onboardFavoritesErrorMetricsData: OnboardFavoritesErrorMetricsData) {
        reporters.forEach {
            it.trackEventFavoritesError(onboardFavoritesErrorMetricsData)
        }
    }

    override fun trackEventNotifFlowStarted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventNotifFlowStarted(userProfileMetricsData)
        }
    }

    override fun trackEventNotifFlowCompleted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventNotifFlowCompleted(userProfileMetricsData)
        }
    }

    override fun trackEventProfileInitiated(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileInitiated(userProfileMetricsData)
        }
    }

    override fun trackEventProfileSignUpStarted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileSignUpStarted(userProfileMetricsData)
        }
    }

    override fun trackEventProfileSignUpEmailStarted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileSignUpEmailStarted(userProfileMetricsData)
        }
    }

    override fun trackEventProfileSignUpCompleted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileSignUpCompleted(userProfileMetricsData)
        }
    }

    override fun trackEventProfileSignUpEmailCompleted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileSignUpEmailCompleted(userProfileMetricsData)
        }
    }

    override fun trackEventProfileSignInStarted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileSignInStarted(userProfileMetricsData)
        }
    }

    override fun trackEventProfileSignInCompleted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileSignInCompleted(userProfileMetricsData)
        }
    }

    /**
     * The sign-in, sign-up, email and password errors each have their own method but take the same
     * ProfileErrorAnalyticsData type. A reporter tells them apart by which method is called, not
     * by the type of the data.
     */
    override fun trackEventProfileSignInError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        reporters.forEach {
            it.trackEventProfileSignInError(profileErrorAnalyticsData)
        }
    }

    override fun trackEventProfileSignUpError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        reporters.forEach {
            it.trackEventProfileSignUpError(profileErrorAnalyticsData)
        }
    }

    override fun trackEventProfileSignUpEmailError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        reporters.forEach {
            it.trackEventProfileSignUpEmailError(profileErrorAnalyticsData)
        }
    }

    override fun trackEventProfileSignInForgotPassword(profileAnalyticsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileSignInForgotPassword(profileAnalyticsData)
        }
    }

    override fun trackEventProfileSignUpPasswordStarted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileSignUpPasswordStarted(userProfileMetricsData)
        }
    }

    override fun trackEventProfileSignUpPasswordError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        reporters.forEach {
            it.trackEventProfileSignUpPasswordError(profileErrorAnalyticsData)
        }
    }

    override fun trackEventProfileSignUpPasswordCompleted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileSignUpPasswordCompleted(userProfileMetricsData)
        }
    }

    /**
     * Onboarding name events carry OnboardingNameMetricsData instead of UserProfileMetricsData,
     * and the error variant below takes its own OnboardingNameErrorMetricsData. Each is handed to
     * the reporters unchanged.
     */
    override fun trackEventOnboardingNameStarted(onboardingNameMetricsData: OnboardingNameMetricsData) {
        reporters.forEach {
            it.trackEventOnboardingNameStarted(onboardingNameMetricsData)
        }
    }

    override fun trackEventOnboardingNameError(onboardingNameErrorMetricsData: OnboardingNameErrorMetricsData) {
        reporters.forEach {
            it.trackEventOnboardingNameError(onboardingNameErrorMetricsData)
        }
    }

    override fun trackEventOnboardingNameCompleted(onboardingNameMetricsData: OnboardingNameMetricsData) {
        reporters.forEach {
            it.trackEventOnboardingNameCompleted(onboardingNameMetricsData)
        }
    }

    /**
     * Like trackEventProfilePromptLanding, this takes no arguments, so the event reaches reporters
     * with no data attached.
     */
    override fun trackEventProfileLoggedOut() {
        reporters.forEach {
            it.trackEventProfileLoggedOut()
        }
    }

    override fun trackPageView(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackPageView(userProfileMetricsData)
        }
    }

    override fun trackEventProfileAccessActivationClosed(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileAccessActivationClosed(userProfileMetricsData)
        }
    }

    /**
     * The access activation started, completed and closed events are separate calls. The facade
     * does not check the order in which they arrive or pair them with each other.
     */
    override fun trackEventProfileAccessActivationStarted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileAccessActivationStarted(userProfileMetricsData)
        }
    }

    override fun trackEventProfileAccessActivationCompleted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileAccessActivationCompleted(userProfileMetricsData)
        }
    }

    override fun trackEventProfileGoogleLinkStarted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileGoogleLinkStarted(userProfileMetricsData)
        }
    }

    /**
     * A new method in UserProfileMetricsEvent needs an override here that uses the same loop, so
     * that its events reach every reporter in the set.
     */
    override fun trackEventProfileGoogleLinkCompleted(userProfileMetricsData: UserProfileMetricsData) {
        reporters.forEach {
            it.trackEventProfileGoogleLinkCompleted(userProfileMetricsData)
        }
    }
}
