/*
 * Declares one callback for each analytics event in the profile, sign-up, sign-in,
 * onboarding-name, notification, access-activation, Google-link and favorites flows. Several
 * reporters are bound into a set, and the facade is bound as the single instance, so code that
 * injects this interface gets the facade. A reporter may leave any method empty; the Localytics
 * reporter acts only on sign-up and sign-in starts. Every method returns Unit, so a caller cannot
 * learn whether an event was sent.
 */
package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData

interface UserProfileMetricsEvent {

    fun trackEventProfileInitiated(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfilePrompt(userProfileMetricsData: UserProfileMetricsData)

    /**
     * Takes no data, so no reporter can attach profile details to this event.
     */
    fun trackEventProfilePromptLanding()

    /**
     * The Localytics reporter sets its started-sign-up dimension to true and its last profile
     * state to "sign up attempted".
     */
    fun trackEventProfileSignUpStarted(userProfileMetricsData: UserProfileMetricsData)

    /**
     * Failure events take ProfileErrorAnalyticsData instead of UserProfileMetricsData, with
     * separate methods for email, password and overall sign-up errors.
     */
    fun trackEventProfileSignUpEmailError(profileErrorAnalyticsData: ProfileErrorAnalyticsData)

    fun trackEventProfileSignUpEmailCompleted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileSignUpEmailStarted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileSignUpPasswordError(profileErrorAnalyticsData: ProfileErrorAnalyticsData)

    fun trackEventProfileSignUpPasswordCompleted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileSignUpPasswordStarted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileSignUpError(profileErrorAnalyticsData: ProfileErrorAnalyticsData)

    fun trackEventProfileSignUpCompleted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileSignInForgotPassword(profileAnalyticsData: UserProfileMetricsData)

    fun trackEventNotifFlowStarted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventNotifFlowCompleted(userProfileMetricsData: UserProfileMetricsData)

    /**
     * Onboarding-name events use their own data types, with a separate error type for failures.
     */
    fun trackEventOnboardingNameStarted(onboardingNameMetricsData: OnboardingNameMetricsData)

    fun trackEventOnboardingNameCompleted(onboardingNameMetricsData: OnboardingNameMetricsData)

    fun trackEventOnboardingNameError(onboardingNameErrorMetricsData: OnboardingNameErrorMetricsData)

    /**
     * The Localytics reporter sets its started-sign-in dimension to true and its last profile
     * state to "sign in attempted".
     */
    fun trackEventProfileSignInStarted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileSignInError(profileErrorAnalyticsData: ProfileErrorAnalyticsData)

    fun trackEventProfileSignInCompleted(userProfileMetricsData: UserProfileMetricsData)

    /**
     * Like trackEventProfilePromptLanding, this takes no data.
     */
    fun trackEventProfileLoggedOut()

    /**
     * The signed-in profile page was shown; sent on every start of that page.
     */
    fun trackPageView(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileAccessActivationStarted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileAccessActivationCompleted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileAccessActivationClosed(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileGoogleLinkStarted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventProfileGoogleLinkCompleted(userProfileMetricsData: UserProfileMetricsData)

    fun trackEventFavoritesError(onboardFavoritesErrorMetricsData: OnboardFavoritesErrorMetricsData)

    fun trackEventFavoriteFlowStarted(userProfileMetricsData: UserProfileMetricsData)

    /**
     * The Localytics reporter ignores userSelectedSaved.
     */
    fun trackEventFavoriteFlowCompleted(
        userProfileMetricsData: UserProfileMetricsData,
        userSelectedSaved: Boolean
    )

    /**
     * Adding and removing favorites share one signature, and FavoritesData carries the changed
     * favorites.
     */
    fun trackEventAddedFavorites(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    )

    fun trackEventRemovedFavorites(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    )
}
