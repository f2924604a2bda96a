/*
 * Declares the contract through which analytics code reads app, user, page and campaign details.
 * Read-only members are only read by callers, while the var properties and the two setters let
 * callers store profile, deep-link and page state for later reads.
 */
package com.privoza.delta.analytics.data

import android.net.Uri
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerTrackingLinkData
import com.privoza.delta.profile.inject.FavoriteItemDto

interface AnalyticsDataProvider {

    val isUserLoggedIn: Boolean

    val purchaseSource: String

    val userProfileId: String?

    var favoritesList: List<FavoriteItemDto>

    /**
     * Nullable, unlike favoritesList, so an absent onboarding selection can be told apart from an
     * empty one.
     */
    var onboardFavoritesList: List<FavoriteItemDto>?

    var remindersList: List<String>

    val favoritesContent: FavoritesInfo

    val localyticsEnabled: Boolean

    var appsFlyerLinkData: AppsFlyerTrackingLinkData?

    var providerId: String?

    var pageName: String?

    var pageType: String?

    var pageContentPersonality: String?

    var metroCode: String?

    fun setProfileData(isAuthenticated: Boolean, isUserLoggedIn: Boolean, profileId: String?, currentProviderId: String?)

    fun setDeepLinkUri(deepLinkUri: Uri)

    fun appName(): String

    fun appVersion(): String

    fun appBuild(): String

    fun appPlatform(): String

    fun primaryBusinessUnit(): String

    fun secondaryBusinessUnit(): String

    fun getNetworkEntitlementsForSegment(isD2cBuild: Boolean): String

    /**
     * Each category is carried as a count plus one String rather than as a list.
     */
    data class FavoritesInfo(val favoritesContentLength: Int,
                             val favoritesContentList: String,
                             val favoritesPersonalitiesLength: Int,
                             val favoritesPersonalitiesList: String)


}
