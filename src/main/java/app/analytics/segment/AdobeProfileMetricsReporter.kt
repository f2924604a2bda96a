/*
 * Turns a few profile lifecycle callbacks into named analytics events and passes them to an
 * AnalyticsSink, while every other UserProfileMetricsFacade callback has an empty body. Four
 * callbacks report: adding a favorite, removing a favorite, finishing signup and finishing login.
 * Each one reads the caller's UserProfileMetricsData and passes its raw source through
 * AnalyticsUtils; signup and login also pass the profile type. It then puts the results into a new
 * string-keyed map and calls report once with an event name. The class keeps no state beyond the
 * sink, so calls can arrive in any order and each is reported on its own.
 */
package app.analytics.segment

import app.analytics11.AnalyticsSink
import app.analytics11.AnalyticsUtils
import app.metrics.ButtonLinkSelectedMetricData
import app.metrics.FavoritesData
import app.metrics.OnboardFavoritesErrorMetricsData
import app.metrics.OnboardingNameErrorMetricsData
import app.metrics.OnboardingNameMetricsData
import app.metrics.ProfileErrorAnalyticsData
import app.metrics.UserProfileMetricsData

/**
 * The sink is the only dependency, and nothing is buffered or deduplicated here, so two
 * onAddFavorite calls for the same item produce two added_favorites reports.
 */
class AdobeProfileMetricsReporter(private val adobeWrapper: AnalyticsSink) :
    UserProfileMetricsFacade {
    /**
     * This and the other empty overrides send nothing. When the class sits inside
     * CompositeProfileMetricsReporter, the other reporters in that set still receive the same
     * event.
     */
    override fun onProfileSwitched(userProfileMetricsData: UserProfileMetricsData) {
        // do nothing
    }

    override fun onProfileEdited(userProfileMetricsData: UserProfileMetricsData) {
        // do nothing
    }

    override fun onProfileDeleted(userProfileMetricsData: UserProfileMetricsData) {
        // do nothing
    }

    override fun onSessionEnded() {
        //do nothing
    }

    override fun onProfileViewed(profileAnalyticsData: UserProfileMetricsData) {
        //do nothing
    }

    override fun onProfileError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        // do nothing
    }

    override fun onReset() {
        //do nothing
    }

    override fun onProfileSelected(userProfileMetricsData: UserProfileMetricsData) {
        //do nothing
    }

    override fun onProfileAvatarChanged(userProfileMetricsData: UserProfileMetricsData) {
        // do nothing
    }

    override fun onProfileSaveError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        // do nothing
    }

    override fun onButtonLinkUnselected(buttonLinkUnSelectedMetricsData: ButtonLinkSelectedMetricData) {
        //do nothing
    }

    override fun onProfileLoadError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        // do nothing
    }

    override fun onOnboardFavoritesError(onboardFavoritesErrorMetricsData: OnboardFavoritesErrorMetricsData) {
        //do nothing
    }

    override fun onProfileCreated(userProfileMetricsData: UserProfileMetricsData) {
        //do nothing
    }

    override fun onProfileSignupStarted(userProfileMetricsData: UserProfileMetricsData) {
        //do nothing
    }

    override fun onRemoveFavorite(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    ) {
        // AnalyticsUtils.mapSource translates the raw source before it goes into the map, so
        // favorites_location holds whatever that mapping yields, not the stored field.
        val source = AnalyticsUtils.mapSource(userProfileMetricsData.source)

        // Only isWatchList picks the wording: a watchlist removal gives "remove from watchlist"
        // and anything else gives "remove from favorites". The type and titles do not affect this
        // choice.
        val title = if (favoritesData.isWatchList) {
            "remove from watchlist"
        } else {
            "remove from favorites"
        }

        // hashMapOf builds a new map on each call, so no properties carry over between events. Its
        // four keys match onAddFavorite exactly, and changing one map without the other splits the
        // two events' schemas.
        val properties = hashMapOf(
            "page.favorites_location" to source,
            "page.item_title" to title,
            "page.favorite_update" to favoritesData.titles,
            "page.favorite_type" to favoritesData.type.value
        )

        // The event name does not say which list changed. A watchlist removal is reported as
        // removed_favorites with item_title "remove from watchlist", so only that property records
        // the distinction.
        adobeWrapper.report("removed_favorites", properties)
    }

    override fun onOnboardingNameEntered(onboardingNameMetricsData: OnboardingNameMetricsData) {
        // do nothing
    }

    override fun onProfileLoginStarted(userProfileMetricsData: UserProfileMetricsData) {
            //do nothing
    }

    override fun onOnboardingStarted(userProfileMetricsData: UserProfileMetricsData) {
            // do nothing
    }

    override fun onProfileRenamed(userProfileMetricsData: UserProfileMetricsData) {
        // do nothing
    }

    override fun onProfileMaturityChanged(userProfileMetricsData: UserProfileMetricsData) {
        // do nothing
    }

    override fun onProfileDeleteError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        // do nothing
    }

    override fun onButtonLinkSelected(buttonLinkSelectedMetricsData: ButtonLinkSelectedMetricData) {
        // do nothing
    }

    override fun onProfileLocked(userProfileMetricsData: UserProfileMetricsData) {
        // do nothing
    }

    override fun onAddFavorite(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    ) {
        // Mirrors onRemoveFavorite step for step; only the title wording and the event name
        // differ.
        val source = AnalyticsUtils.mapSource(userProfileMetricsData.source)
        val title = if (favoritesData.isWatchList) {
            "add to watchlist"
        } else {
            "add to favorites"
        }

        val properties = hashMapOf(
            "page.favorites_location" to source,
            "page.item_title" to title,
            "page.favorite_update" to favoritesData.titles,
            "page.favorite_type" to favoritesData.type.value
        )

        // Reported as added_favorites whether the target is a watchlist or the favorites list.
        adobeWrapper.report("added_favorites", properties)
    }

    override fun onProfileAutoplayChanged(
        userProfileMetricsData: UserProfileMetricsData,
        autoplayEnabled: Boolean
    ) {
        // do nothing
    }

    override fun onProfileFocused(userProfileMetricsData: UserProfileMetricsData) {
        // do nothing
    }

    /**
     * Signup and login completion build the same three properties from the same two mapped fields.
     * page.action repeats the event name, so a consumer that reads only the properties can still
     * tell the two events apart.
     */
    override fun onProfileSignupComplete(userProfileMetricsData: UserProfileMetricsData) {
        val source = AnalyticsUtils.mapSource(userProfileMetricsData.source)
        val profileType = AnalyticsUtils.mapProfileType(userProfileMetricsData.profileType)
        val eventProps = hashMapOf(
            "page.action" to "profile_signup_complete",
            "page.profile_type" to profileType,
            "page.start_source" to source
        )
        adobeWrapper.report("profile_signup_complete", eventProps)
    }

    override fun onProfileLogout(userProfileMetricsData: UserProfileMetricsData) {
        //do nothing
    }

    override fun onProfileLogoutError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        // do nothing
    }

    override fun onOnboardingNameError(onboardingNameErrorMetricsData: OnboardingNameErrorMetricsData) {
        // do nothing
    }

    override fun onOnboardingNameSaved(onboardingNameMetricsData: OnboardingNameMetricsData) {
        // do nothing
    }

    override fun onProfileSwitchError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        //do nothing
    }

    override fun onProfileExit(userProfileMetricsData: UserProfileMetricsData) {
            //do nothing
    }

    override fun onProfilePaused(userProfileMetricsData: UserProfileMetricsData) {
    }

    /**
     * Same shape as onProfileSignupComplete; only the action string and the event name given to
     * report differ.
     */
    override fun onProfileLoginComplete(userProfileMetricsData: UserProfileMetricsData) {
        val source = AnalyticsUtils.mapSource(userProfileMetricsData.source)
        val profileType = AnalyticsUtils.mapProfileType(userProfileMetricsData.profileType)
        val eventProps = hashMapOf(
            "page.action" to "profile_login_complete",
            "page.profile_type" to profileType,
            "page.start_source" to source
        )
        adobeWrapper.report("profile_login_complete", eventProps)
    }
}
