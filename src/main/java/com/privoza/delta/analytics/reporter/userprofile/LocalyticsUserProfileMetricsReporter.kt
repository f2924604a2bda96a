package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.metrics.localytics.LocalyticsHelper
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData

import javax.inject.Inject

/**
 * Localytics sink for profile events: of the whole interface only sign-up and sign-in start write
 * anything, both as profile dimensions and attributes rather than events, and every other call is
 * a deliberate no-op.
 */
class LocalyticsUserProfileMetricsReporter @Inject constructor(
    private val localyticsHelper: LocalyticsHelper
) : UserProfileMetricsEvent {

    /**
     * Methods with an empty body must stay, since the interface declares none of its functions
     * with a default.
     */
    override fun trackEventProfileInitiated(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfilePrompt(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfilePromptLanding() {
        //Not reported to Localytics. Ignored
    }

    /**
     * Both calls write values that persist for later sessions, and the state string replaces any
     * earlier one, so the last of sign-up or sign-in started wins. The passed metrics data is not
     * read.
     */
    override fun trackEventProfileSignUpStarted(userProfileMetricsData: UserProfileMetricsData) {
        localyticsHelper.setStartedProfileSignUpDimension(true)
        // This exact text is what gets stored as the profile attribute; renaming it splits
        // existing reporting into two values.
        localyticsHelper.setProfileAttrLastFOXProfileState("sign up attempted")
    }

    override fun trackEventProfileSignUpEmailError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileSignUpEmailCompleted(
        userProfileMetricsData: UserProfileMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileSignUpEmailStarted(
        userProfileMetricsData: UserProfileMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileSignUpPasswordError(
        profileErrorAnalyticsData: ProfileErrorAnalyticsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileSignUpPasswordCompleted(
        userProfileMetricsData: UserProfileMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileSignUpPasswordStarted(
        userProfileMetricsData: UserProfileMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileSignUpError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileSignUpCompleted(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventNotifFlowStarted(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventNotifFlowCompleted(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }


    override fun trackEventOnboardingNameCompleted(
        onboardingNameMetricsData: OnboardingNameMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventOnboardingNameError(
        onboardingNameErrorMetricsData: OnboardingNameErrorMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventOnboardingNameStarted(
        onboardingNameMetricsData: OnboardingNameMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    /**
     * Mirrors sign-up start: a separate dimension flag is set to true, and the shared last-state
     * attribute is overwritten. Nothing ever sets either flag back to false.
     */
    override fun trackEventProfileSignInStarted(userProfileMetricsData: UserProfileMetricsData) {
        localyticsHelper.setStartedProfileSignInDimension(true)
        localyticsHelper.setProfileAttrLastFOXProfileState("sign in attempted")
    }

    override fun trackEventProfileSignInForgotPassword(
        profileAnalyticsData: UserProfileMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileSignInError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileSignInCompleted(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }


    override fun trackEventProfileAccessActivationCompleted(
        userProfileMetricsData: UserProfileMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileAccessActivationClosed(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileAccessActivationStarted(
        userProfileMetricsData: UserProfileMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileLoggedOut() {
        //Not reported to Localytics. Ignored
    }

    override fun trackPageView(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileGoogleLinkStarted(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventProfileGoogleLinkCompleted(
        userProfileMetricsData: UserProfileMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventFavoritesError(
        onboardFavoritesErrorMetricsData: OnboardFavoritesErrorMetricsData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventFavoriteFlowStarted(userProfileMetricsData: UserProfileMetricsData) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventFavoriteFlowCompleted(
        userProfileMetricsData: UserProfileMetricsData,
        userSelectedSaved: Boolean
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventAddedFavorites(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    ) {
        //Not reported to Localytics. Ignored
    }

    override fun trackEventRemovedFavorites(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    ) {
        //Not reported to Localytics. Ignored
    }
}
