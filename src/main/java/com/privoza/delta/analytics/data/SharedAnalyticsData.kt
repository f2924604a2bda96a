/*
 * Keeps process-wide analytics state in one singleton that app code fills in and that analytics
 * code reads back through AnalyticsDataProvider. Network entitlements are stored once as a sorted,
 * comma-joined string. The Adobe and Segment getters pass that string to a strategy built from the
 * cached subscription and status values, so those values should be set before either getter is
 * called. Favorites are summarized into counts and comma-joined id strings, taken from the
 * onboarding list when it is not empty. Setting a deep link at once refreshes the Segment deep
 * link trait.
 */
package com.privoza.delta.analytics.data

import android.net.Uri

import androidx.annotation.VisibleForTesting

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.analytics.data.AnalyticsDataProvider.FavoritesInfo
import com.privoza.delta.analytics.data.networkentitlements.AdobeNetworkEntitlementStrategy
import com.privoza.delta.analytics.data.networkentitlements.NetworkEntitlementTemplateStrategy
import com.privoza.delta.analytics.data.networkentitlements.SegmentNetworkEntitlementStrategy
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerTrackingLinkData
import com.privoza.delta.analytics.metrics.segment.processSegmentDeepLinkTrait
import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.models.Segment
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType
import com.privoza.delta.profile.inject.FavoriteItemDto

private const val COMMA = ","

private const val COLON = ":"

private const val DEFAULT_LENGTH = 0

/**
 * Shared data needed for analytics calls.
 */
object SharedAnalyticsData : AnalyticsDataProvider {
    var appVersion: String? = null

    override var providerId: String? = null

    var appBuild: String? = null

    var cachedHasSubscriptionStatus: HasSubscriptionStatus? = null
    var dalvoLioStatus: DalvoLioStatus? = null

    var pushNotificationEnabled: Boolean? = null
    var sourceForPushSetting: String = "device settings"

    /**
     * Restores the same literal used as the field's initial value, so the two must stay in sync.
     */
    fun resetSourceForPushSetting() {
        sourceForPushSetting = "device settings"
    }

    override var onboardFavoritesList: List<FavoriteItemDto>? = null
    override var favoritesList: List<FavoriteItemDto> = mutableListOf()
    override var remindersList: List<String> = mutableListOf()
    /**
     * Kept pre-sorted and joined, so every strategy receives the same text whatever the input
     * order: ["b","a"] is stored as "a,b".
     */
    private var networkEntitlementList: String = ""

    fun setNetworkEntitlements(networkEntitlements: List<String>?) {
        // A null list, like an empty one, leaves an empty string.
        networkEntitlementList = networkEntitlements?.asSequence()?.sorted()?.joinToString(separator = COMMA) ?: ""
    }

    /**
     * The strategy captures cachedHasSubscriptionStatus and dalvoLioStatus as they are at this
     * call, so later changes to them do not affect a strategy already built.
     */
    fun getNetworkEntitlementsForAdobe(isD2cBuild: Boolean): String {
        return getNetworkEntitlements(
            AdobeNetworkEntitlementStrategy(
                isD2cBuild,
                cachedHasSubscriptionStatus,
                dalvoLioStatus
            )
        )
    }

    override fun getNetworkEntitlementsForSegment(isD2cBuild: Boolean): String {
        return getNetworkEntitlements(
            SegmentNetworkEntitlementStrategy(
                isD2cBuild,
                cachedHasSubscriptionStatus,
                dalvoLioStatus
            )
        )
    }

    /**
     * Both public getters route through here, and tests can supply any strategy against the stored
     * string.
     */
    @VisibleForTesting
    fun getNetworkEntitlements(networkEntitlementTemplateStrategy: NetworkEntitlementTemplateStrategy): String =
        networkEntitlementTemplateStrategy.getNetworkEntitlements(networkEntitlementList)

    var segmentConfig: Segment? = null
    var analyticsConfig: Analytics? = null

    override var userProfileId: String? = null
        /**
         * Only setProfileData changes this, together with the login and authentication flags.
         */
        private set
    var deepLinkData: DeepLinkData? = null
        private set
    override var isUserLoggedIn = false
        private set
    private var isAuthenticated = false

    /**
     * @param deepLinkUri the deep link to set
     */
    override fun setDeepLinkUri(deepLinkUri: Uri) {
        // Assigned before the refresh call, so anything reading deepLinkData during that call sees
        // the new link.
        deepLinkData = DeepLinkData(deepLinkUri)
        // Refresh the Segment deep link trait.
        processSegmentDeepLinkTrait()
    }

    override var pageName: String? = null
    override var pageType: String? = null
    override var pageContentPersonality: String? = null

    override fun setProfileData(isAuthenticated: Boolean, isUserLoggedIn: Boolean, profileId: String?, currentProviderId: String?) {
        // Qualified with the object name because the parameters shadow these properties.
        SharedAnalyticsData.isAuthenticated = isAuthenticated
        SharedAnalyticsData.isUserLoggedIn = isUserLoggedIn
        userProfileId = profileId
        SharedAnalyticsData.providerId = currentProviderId
    }

    override var metroCode: String? = null

    /**
     * Logged in wins regardless of isAuthenticated, authenticated without login gives the single
     * sign-on value, and neither gives an empty string.
     */
    override val purchaseSource get() = when {
        !isUserLoggedIn && isAuthenticated -> "Comcast_SSO"
        isUserLoggedIn -> "general"
        else -> ""
    }

    override var appsFlyerLinkData: AppsFlyerTrackingLinkData? = null

    override fun primaryBusinessUnit() = segmentConfig?.primaryBusinessUnit ?: ""

    override fun secondaryBusinessUnit() = segmentConfig?.secondaryBusinessUnit ?: ""

    override fun appName() = segmentConfig?.appName ?: ""

    override fun appPlatform() = segmentConfig?.appPlatform ?: ""

    override fun appVersion() = appVersion ?: ""

    override fun appBuild() = appBuild ?: ""

    /**
     * Defaults to enabled when the config or its localytics section is missing.
     */
    override val localyticsEnabled get() = analyticsConfig?.localytics?.enabled ?: true

    override val favoritesContent: FavoritesInfo get() {
        // A null or empty onboarding list falls back to favoritesList, so onboarding choices take
        // priority only when there are some.
        val favoritesItemList = onboardFavoritesList.orEmpty().toList().ifEmpty {
            favoritesList
        }
        return getFavoritesInfo(favoritesItemList)
    }

    private fun getFavoritesInfo(favoritesItemList: List<FavoriteItemDto>?): FavoritesInfo {
        var favoritesCount = 0
        var categoriesCount = 0
        val favoritesId = StringBuilder()
        val categoriesId = StringBuilder()
        // Two non-category items of type T with ids 1 and 2, plus one category with id 7, give
        // counts 2 and 1 with ids "T:1,T:2" and "7".
        favoritesItemList?.forEach { item ->
            when (FavoriteableItemType.getFavoriteableItemType(item.type)) {
                is FavoriteableItemType.Category -> {
                    categoriesCount = categoriesCount.inc()
                    categoriesId.append(item.id).append(COMMA)
                }

                else -> {
                    favoritesCount = favoritesCount.inc()
                    favoritesId.append(item.type).append(COLON).append(item.id).append(COMMA)
                }
            }
        }

        // Only the single trailing comma is removed, and an empty list yields empty strings with
        // zero counts.
        val favoritesIds = favoritesId.toString().removeSuffix(COMMA)
        val categoryIds = categoriesId.toString().removeSuffix(COMMA)
        return FavoritesInfo(favoritesCount, favoritesIds, categoriesCount, categoryIds)
    }
}
