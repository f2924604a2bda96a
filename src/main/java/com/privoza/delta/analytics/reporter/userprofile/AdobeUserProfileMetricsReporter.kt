/*
 * Maps user-profile events onto Adobe tracking calls through the injected AdobeWrapper. Six
 * overrides send anything. Sign-in completion, Google link start and completion, and sign-up
 * completion each build the same three-key map from the data's source and profile type. Adding and
 * removing favorites send a location, a fixed item title, the titles and the type. Every other
 * override has an empty body, so those events make no Adobe call.
 */
package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData

import javax.inject.Inject

class AdobeUserProfileMetricsReporter @Inject constructor(private val adobeWrapper: AdobeWrapper) :
    UserProfileMetricsEvent {
    /**
     * The three onboarding name events are accepted but not tracked in Adobe; their bodies are
     * empty.
     */
    override fun trackEventOnboardingNameError(onboardingNameErrorMetricsData: OnboardingNameErrorMetricsData) {

    }

    override fun trackEventOnboardingNameStarted(onboardingNameMetricsData: OnboardingNameMetricsData) {

    }

    override fun trackEventOnboardingNameCompleted(onboardingNameMetricsData: OnboardingNameMetricsData) {
    }

    override fun trackEventProfileSignInCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val startSource = AdobeHelper.getSource(userProfileMetricsData.source)
        val profileType = AdobeHelper.getProfileType(userProfileMetricsData.profileType)

        // The map's values are typed Any, which is non-null in Kotlin, so both helper results must
        // be non-null. page.action repeats the tracked event name.
        val data = hashMapOf<String, Any>(
            "page.action" to "profile_login_complete",
            "page.profile_type" to profileType,
            "page.start_source" to startSource
        )
        // The action name here matches page.action above; keep the two in step when renaming.
        adobeWrapper.doTrackEvent("profile_login_complete", data)
    }

    /**
     * Same shape as sign-in completion, differing only in the action string.
     */
    override fun trackEventProfileGoogleLinkStarted(userProfileMetricsData: UserProfileMetricsData) {
        val startSource = AdobeHelper.getSource(userProfileMetricsData.source)
        val profileType = AdobeHelper.getProfileType(userProfileMetricsData.profileType)

        val data = hashMapOf<String, Any>(
            "page.action" to "profile_google_link_start",
            "page.profile_type" to profileType,
            "page.start_source" to startSource
        )
        adobeWrapper.doTrackEvent("profile_google_link_start", data)
    }

    override fun trackEventProfileGoogleLinkCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val startSource = AdobeHelper.getSource(userProfileMetricsData.source)
        val profileType = AdobeHelper.getProfileType(userProfileMetricsData.profileType)

        val data = hashMapOf<String, Any>(
            "page.action" to "profile_google_link_complete",
            "page.profile_type" to profileType,
            "page.start_source" to startSource
        )
        adobeWrapper.doTrackEvent("profile_google_link_complete", data)
    }

    /**
     * The favorite flow, favorites error and notification flow events send nothing here.
     */
    override fun trackEventFavoriteFlowStarted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventFavoriteFlowCompleted(
        userProfileMetricsData: UserProfileMetricsData,
        userSelectedSaved: Boolean
    ) {
    }

    override fun trackEventFavoritesError(onboardFavoritesErrorMetricsData: OnboardFavoritesErrorMetricsData) {
    }

    override fun trackEventNotifFlowStarted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventNotifFlowCompleted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileInitiated(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileSignUpStarted(userProfileMetricsData: UserProfileMetricsData) {
    }

    /**
     * Sign-up completion is the only sign-up event reported. The email, password and error
     * variants below are empty.
     */
    override fun trackEventProfileSignUpCompleted(userProfileMetricsData: UserProfileMetricsData) {
        val startSource = AdobeHelper.getSource(userProfileMetricsData.source)
        val profileType = AdobeHelper.getProfileType(userProfileMetricsData.profileType)

        val data = hashMapOf<String, Any>(
            "page.action" to "profile_signup_complete",
            "page.profile_type" to profileType,
            "page.start_source" to startSource
        )
        adobeWrapper.doTrackEvent("profile_signup_complete", data)
    }

    override fun trackEventProfileSignUpError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    }

    override fun trackEventProfileSignUpEmailStarted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileSignUpEmailCompleted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileSignUpEmailError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    }

    override fun trackEventProfileSignUpPasswordStarted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileSignUpPasswordCompleted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileSignUpPasswordError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    }

    /**
     * Sign-in start, sign-in error and forgot-password are empty; only sign-in completion, above,
     * is tracked.
     */
    override fun trackEventProfileSignInStarted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileSignInError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
    }

    override fun trackEventProfileSignInForgotPassword(profileAnalyticsData: UserProfileMetricsData) {
    }

    /**
     * Access activation, the profile prompt, logout and page view produce no Adobe call.
     */
    override fun trackEventProfileAccessActivationStarted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileAccessActivationClosed(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileAccessActivationCompleted(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfilePromptLanding() {
    }

    override fun trackEventProfilePrompt(userProfileMetricsData: UserProfileMetricsData) {
    }

    override fun trackEventProfileLoggedOut() {}

    override fun trackPageView(userProfileMetricsData: UserProfileMetricsData) {}

    override fun trackEventAddedFavorites(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    ) {

        // Here the source feeds page.favorites_location rather than page.start_source.
        val startSource = AdobeHelper.getSource(userProfileMetricsData.source)
        // Example: isWatchList true gives "add to watchlist"; false gives "add to favorites".
        val collectionTitle = if(favoritesData.isWatchList)
            "add to watchlist"
        else
            "add to favorites"

        // titles is passed through as held, and type contributes its value property. Both must be
        // non-null to fit the map's Any values.
        val data = hashMapOf<String, Any>(
            "page.favorites_location" to startSource,
            "page.item_title" to collectionTitle,
            "page.favorite_update" to favoritesData.titles,
            "page.favorite_type" to favoritesData.type.value
        )
        // Tracked as added_favorites for both watchlists and favorites; only page.item_title tells
        // them apart.
        adobeWrapper.doTrackEvent("added_favorites", data)

    }

    override fun trackEventRemovedFavorites(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    ) {

        // Mirrors trackEventAddedFavorites, using remove wording and the removed_favorites action.
        val startSource = AdobeHelper.getSource(userProfileMetricsData.source)
        // Example: a watchlist item gives "remove from watchlist".
        val collectionTitle = if(favoritesData.isWatchList)
            "remove from watchlist"
        else
            "remove from favorites"

        val data = hashMapOf<String, Any>(
                "page.favorites_location" to startSource,
                "page.item_title" to collectionTitle,
                "page.favorite_update" to favoritesData.titles,
                "page.favorite_type" to favoritesData.type.value
        )
        // Unlike the profile events, the favorites maps have no page.action key; the action
        // appears only as the tracked name.
        adobeWrapper.doTrackEvent("removed_favorites", data)
    }
}
