/*
 * Builds Segment analytics Properties from app state. applyGlobalProperties reads the
 * SharedAnalyticsData singleton at call time and writes app, page, subscription, download,
 * campaign and favorites keys, passing campaign work to applyCampaignProperties and favorites work
 * to applyFavoritesProperties. All writes go through the setSegmentProperty overloads, which put a
 * value only when it is present, otherwise a present default, otherwise nothing, so missing data
 * leaves the key out rather than storing null. The remaining functions map enums and raw video
 * fields to the string values that callers put into events.
 */
package com.privoza.delta.analytics.metrics.segment

import androidx.annotation.VisibleForTesting
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.DeepLinkData
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerTrackingLinkData
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.segment.analytics.Properties
import java.util.Locale

private const val COMMA = ","
/**
 * Matches from the first space to the end of the title, so replacing it keeps only the first word:
 * "Drama Shows" becomes "Drama".
 */
private const val FIND_SECTION_TITLE_REGEX = " .*"
private const val NATIONAL_GEOGRAPHIC = "National Geographic"
private const val DEFAULT_LENGTH = 0
private const val SERIES_TYPE_SPORTING_EVENT = "sportingEvent"
private const val MEDIA_SOURCE_DAI_PASS_THROUGH = "Pass-through"

/**
 * Sets the global properties for segment events
 */
fun Properties.applyGlobalProperties(
    downloadsProvider: SegmentDownloadsMetricsProvider,
    isD2CBuild: Boolean,
    appBuild: String,
    isUserLoggedIn: Boolean
) {
    val sharedAnalyticsData = SharedAnalyticsData
    // A null segmentConfig makes the four values below null, and the setters then leave those keys
    // out.
    val segmentConfig = sharedAnalyticsData.segmentConfig
    val appName = segmentConfig?.appName
    val appPlatform = segmentConfig?.appPlatform
    val businessUnit = segmentConfig?.primaryBusinessUnit
    val secondaryBusinessUnit = segmentConfig?.secondaryBusinessUnit

    val appVersion = AnalyticsHelper.getBuildVersionName()
    val deepLinkData = sharedAnalyticsData.deepLinkData
    val appsFlyerLinkData = sharedAnalyticsData.appsFlyerLinkData
    val pageLoginState = if (isUserLoggedIn) "logged in" else "logged out"

    val subscriptionPair: Pair<Int, String> = getSubscriptionInfo(sharedAnalyticsData.remindersList)
    val downloadsList: List<String> = downloadsProvider.getDownloadsInformation().itemNames

    // String arguments resolve to the String overload, which lowercases by default with
    // Locale.ROOT, so values such as the app name are sent in lowercase.
    setSegmentProperty("app_build", appBuild)
    setSegmentProperty("app_name", appName)
    setSegmentProperty("app_platform", appPlatform)
    setSegmentProperty("app_version", appVersion)
    setSegmentProperty("primary_business_unit", businessUnit)
    setSegmentProperty("secondary_business_unit", secondaryBusinessUnit)
    setSegmentProperty("page_login_state", pageLoginState)
    setSegmentProperty("page_test_name", "")
    setSegmentProperty("page_name", sharedAnalyticsData.pageName)
    setSegmentProperty("page_type", sharedAnalyticsData.pageType)
    setSegmentProperty("push_enabled", sharedAnalyticsData.pushNotificationEnabled)
    // The count is written even when it is 0, because the Any overload only checks for null, while
    // an empty reminders list joins to an empty list string, which the String overload skips.
    setSegmentProperty("subscriptions_length", subscriptionPair.first)
    setSegmentProperty("subscriptions_list", subscriptionPair.second)
    setSegmentProperty("page_content_personality", sharedAnalyticsData.pageContentPersonality)

    if (isD2CBuild) {
        // Downloads are joined with joinToString's default ", " separator, unlike subscriptions,
        // which use COMMA with no space.
        setSegmentProperty("downloads_list", downloadsList.joinToString())
        setSegmentProperty("downloads_length", downloadsList.size)
    }

    applyCampaignProperties(deepLinkData, appsFlyerLinkData)
    applyFavoritesProperties(isD2CBuild)
}

/**
 * Chooses which title reports the program of a video event, based on its video type. Types not
 * listed fall through to null.
 */
fun getProgramForVideoEvent(
    videoTypeAsString: String? = null,
    seriesName: String?,
    name: String?
): String? {
    // A null type string is passed as empty, so from never receives null.
    return when (CollectionItemType.VideoType.from(videoTypeAsString ?: "")) {
        // Live content falls back to the name when there is no series name
        CollectionItemType.VideoType.LIVE -> seriesName.takeIf { !it.isNullOrEmpty() } ?: name
        CollectionItemType.VideoType.MOVIE,
        CollectionItemType.VideoType.SPECIAL,
        CollectionItemType.VideoType.SPORTING_EVENT,
        CollectionItemType.VideoType.NEWS,
        CollectionItemType.VideoType.ADVERTISEMENT -> name
        // For these types a null seriesName is returned as is, with no fallback to name.
        CollectionItemType.VideoType.EPISODE,
        CollectionItemType.VideoType.SERIES,
        CollectionItemType.VideoType.CLIP -> seriesName
        else -> null
    }
}

/**
 * Sporting events report their series type; everything else reports the video type.
 */
fun getVideoAssetCategoryForVideoEvent(seriesType: String?, videoType: String?): String? =
    if (seriesType == SERIES_TYPE_SPORTING_EVENT) seriesType else videoType

/**
 * Joins the genres with the default ", " separator, for example ["Drama", "Comedy"] gives
 * "Drama, Comedy"; no list gives null.
 */
fun getVideoGenreForVideoEvent(genres: List<String>?): String? = genres?.joinToString()

/**
 * A "Pass-through" DAI configuration is a linear load; any other value, null included, is dynamic.
 */
fun getLoadTypeForVideoEvent(mediaSourceDaiConfiguration: String?): String =
    if (mediaSourceDaiConfiguration == MEDIA_SOURCE_DAI_PASS_THROUGH) {
        SegmentConstants.Events.PropertyValues.LoadType.LINEAR
    } else {
        SegmentConstants.Events.PropertyValues.LoadType.DYNAMIC
    }

// Returns <Count of reminders, List of comma separated reminders>
@VisibleForTesting
fun getSubscriptionInfo(reminders: List<String>): Pair<Int, String> {
    // Example: ["news", "sports"] gives (2, "news,sports"). An empty list gives a count of 0.
    val count = reminders.size
    val reminderList = reminders.joinToString(COMMA)
    return Pair(count, reminderList)
}

/**
 * Writes value if it is non-empty, else defaultValue if that is non-empty, else nothing. An empty
 * list counts as missing, and list items are never lowercased.
 */
@JvmOverloads
fun Properties.setSegmentProperty(key: String, value: ArrayList<String>?, defaultValue: ArrayList<String>? = null) {
    when {
        value.isNullOrEmpty().not() -> put(key, value)
        defaultValue.isNullOrEmpty().not() -> put(key, defaultValue)
    }
}

/**
 * Sets the given String property to Segment.
 * Set the property value to lowercase if the final parameter is true
 */
@JvmOverloads
fun Properties.setSegmentProperty(key: String, value: String?, defaultValue: String? = null, lowerCase: Boolean = true) {
    when {
        value.isNullOrEmpty().not() ->
            if (lowerCase) {
                // Locale.ROOT keeps the result independent of the device locale, so letters such
                // as "I" lowercase the same way everywhere.
                put(key, value?.lowercase(Locale.ROOT))
            } else {
                put(key, value)
            }
        // The default is written as given and is not lowercased even when lowerCase is true. For
        // example, a null value with default "Other" writes "Other".
        defaultValue.isNullOrEmpty().not() -> put(key, defaultValue)
    }
}

/**
 * Kotlin picks this overload only when the argument's static type is neither String nor ArrayList.
 * It checks only for null, so empty strings, 0, false and empty collections are all written.
 */
@JvmOverloads
fun Properties.setSegmentProperty(key: String, value: Any?, defaultValue: Any? = null) {
    when {
        value != null -> put(key, value)
        defaultValue != null -> put(key, defaultValue)
    }
}

/**
 * Sets the given property to Segment.
 * String values are set to lowercase if the final parameter is true
 */
fun Properties.setSpecificSegmentProperty(key: String, value: Any?, lowercase: Boolean = true) {
    // The smart cast sends values that are Strings at runtime to the lowercasing overload. Without
    // it, the static type Any? would always select the Any overload and skip lowercasing.
    if (value is String) {
        setSegmentProperty(key, value, lowerCase = lowercase)
    } else {
        setSegmentProperty(key, value)
    }
}

fun Properties.addNestedSegmentProperty(key: String, value: Properties, shouldCombine: Boolean) {
    // When the key is absent, value is merged into a fresh Properties. When the existing entry is
    // a Properties and shouldCombine is true, value's entries overwrite matching keys in it. In
    // every other case, including an existing non-Properties entry, value replaces the entry.
    var result: Any? = get(key) ?: Properties()
    if (result is Properties && shouldCombine) {
        result.putAll(value)
        put(key, result)
    } else {
        put(key, value)
    }
}

/**
 * A null argument writes nothing. Each field is otherwise skipped or written according to the
 * overload its type selects.
 */
fun Properties.setCommonScreenProperties(commonSegmentScreenPropertiesMetricsData: CommonSegmentScreenPropertiesMetricsData?) {
    commonSegmentScreenPropertiesMetricsData?.apply {
        setSegmentProperty("page_name", pageName)
        setSegmentProperty("page_content_level_1", pageContentLevel1)
        setSegmentProperty("page_content_level_2", pageContentLevel2)
        setSegmentProperty("page_content_level_3", pageContentLevel3)
        setSegmentProperty("page_content_level_4", pageContentLevel4)
        setSegmentProperty("page_type", pageType)
    }
}

/**
 * Several sources collapse to one label, for example SETTINGS and MY_ACCOUNT both give "settings".
 * Because the when is an exhaustive expression, adding a PageSource constant will not compile
 * until it is mapped here.
 */
fun getSegmentPageSource(pageSource: PageSource): String {
    return when (pageSource) {
        PageSource.DETAIL_PAGE -> "detail page"
        PageSource.SETTINGS, PageSource.MY_ACCOUNT -> "settings"
        PageSource.MARKETING_PAGE_SIGN_IN, PageSource.MARKETING_PAGE_FREE_TRAIL -> "marketing page"
        PageSource.PLAN_MODULE -> "plan module"
        PageSource.PREVIEW_PASS_ACTIVATION -> "preview pass:activation"
        PageSource.PREVIEW_PASS_EXPIRATION -> "preview pass:expiration"
        PageSource.ONBOARDING -> "onboarding"
        PageSource.UPSELL, PageSource.LOCKED_CONTENT -> "upsell"
        PageSource.DOWNLOAD_OVERLAY -> "download overlay"
        PageSource.DOWNLOAD_SECTION -> "download section"
        PageSource.GOOGLE_ONE_TAP -> "google one tap"
        PageSource.FNDC -> "fndc"
        PageSource.OTHER -> "other"
        PageSource.GENERAL -> "general"
        PageSource.DEEPLINK -> "deeplink"
        PageSource.MARKETING_LANDING -> "marketing landing"
        PageSource.UNDEFINED -> ""
        PageSource.EPG_UPCOMING -> "upcoming epg"
    }
}

/**
 * Returning null for an unknown user lets a caller's setSegmentProperty omit the key entirely.
 */
fun getSegmentFlowType(isNewUser: Boolean?): String? {
    return when (isNewUser) {
        null -> null
        true -> "new user acquisition"
        false -> "upgrade plan"
    }
}

fun getSegmentPageActionType(pageActionType: PageActionType): String {
    return when (pageActionType) {
        PageActionType.GENERAL -> "general"
        PageActionType.PRIMARY_MVPD_LIST -> "primary mvpd list"
        PageActionType.OTHER_MVPD_LIST -> "other mvpd list"
        PageActionType.QR_CODE -> "qr code"
        PageActionType.OPEN_INTERSTITIAL -> "open interstitial"
        PageActionType.WATCH -> "watch"
        PageActionType.MORE_EPISODES -> "more episodes"
        PageActionType.MORE_INFO -> "more info"
        PageActionType.EXPAND -> "expand"
        PageActionType.RESTART -> "restart"
        PageActionType.UP_NEXT -> "up next"
    }
}

/**
 * A non-empty customProfileType wins over the enum, so (GOOGLE, "email") gives "email". The empty
 * default means the enum mapping is used.
 */
fun getSegmentProfileType(profileType: ProfileType, customProfileType: String? = ""): String {
    return if (customProfileType.isNullOrEmpty()) {
        when (profileType) {
            ProfileType.GENERAL -> "general"
            ProfileType.FACEBOOK -> "facebook"
            ProfileType.GOOGLE -> "google"
        }
    } else {
        customProfileType
    }
}

fun transformFindSectionTitle(findSectionPageTitle: String): String {
    return when {
        // The brand name contains a space, so the regex would cut it down to "National". Titles
        // that start with it return the full name instead. A title without a space passes through
        // unchanged.
        findSectionPageTitle.startsWith(NATIONAL_GEOGRAPHIC) -> NATIONAL_GEOGRAPHIC
        else -> Regex(FIND_SECTION_TITLE_REGEX).replaceFirst(findSectionPageTitle, "")
    }
}

/**
 * Unlike the other mappers, these labels are title-cased, and they are returned as is.
 */
fun getPageErrorType(errorType: ErrorType): String {
    return when (errorType) {
        ErrorType.INVALID_FORM_INPUT -> "Invalid Form Input"
        ErrorType.CLIENT_SIDE -> "Client-side"
        ErrorType.SERVER_SIDE -> "Server-side"
        ErrorType.OTHER -> "Other"
    }
}

private fun Properties.applyCampaignProperties(deepLinkData: DeepLinkData?, appsFlyerLinkData: AppsFlyerTrackingLinkData?) {
    // The tracking code comes from the deep link's "cmpid" query parameter. The other six values
    // are read from universal link segments.
    var trackingCode = deepLinkData?.getQueryParameterValue("cmpid")
    var campaignOrg = deepLinkData?.getUniversalLinkValue("org")
    var campaignMarketingChannel = deepLinkData?.getUniversalLinkValue("mc")
    var campaignSource = deepLinkData?.getUniversalLinkValue("src")
    var campaignName = deepLinkData?.getUniversalLinkValue("cmp")
    var campaignAdditional = deepLinkData?.getUniversalLinkValue("add")
    var campaignAgency = deepLinkData?.getUniversalLinkValue("ag")

    // If campaign information is not received from DeepLink, then get it from Appsflyer
    if (trackingCode.isNullOrEmpty() &&
        campaignOrg.isNullOrEmpty() &&
        campaignMarketingChannel.isNullOrEmpty() &&
        campaignSource.isNullOrEmpty() &&
        campaignName.isNullOrEmpty() &&
        campaignAdditional.isNullOrEmpty() &&
        campaignAgency.isNullOrEmpty()
    ) {
        // Fallback happens only when all seven deep-link values are empty. Engagement attribution
        // is preferred when isEngagementSet is true, otherwise install attribution is used. The
        // tracking code is never taken from AppsFlyer. With no AppsFlyer data, the values stay
        // empty and no campaign keys are written.
        when {
            appsFlyerLinkData != null && appsFlyerLinkData.isEngagementSet -> {
                campaignOrg = appsFlyerLinkData.engagementAfSub2
                campaignMarketingChannel = appsFlyerLinkData.engagementPid
                campaignSource = appsFlyerLinkData.engagementAfChannel
                campaignName = appsFlyerLinkData.engagementCampaign
                campaignAdditional = appsFlyerLinkData.engagementAfSub1
                campaignAgency = appsFlyerLinkData.engagementAfPrt
            }
            appsFlyerLinkData != null -> {
                campaignOrg = appsFlyerLinkData.installAfSub2
                campaignMarketingChannel = appsFlyerLinkData.installPid
                campaignSource = appsFlyerLinkData.installAfChannel
                campaignName = appsFlyerLinkData.installCampaign
                campaignAdditional = appsFlyerLinkData.installAfSub1
                campaignAgency = appsFlyerLinkData.installAfPrt
            }
        }
    }
    // These go through the String overload, so campaign values are sent in lowercase.
    setSegmentProperty("campaign_tracking_code", trackingCode)
    setSegmentProperty("campaign_organization", campaignOrg)
    setSegmentProperty("campaign_marketing_channel", campaignMarketingChannel)
    setSegmentProperty("campaign_source", campaignSource)
    setSegmentProperty("campaign_name", campaignName)
    setSegmentProperty("campaign_additional", campaignAdditional)
    setSegmentProperty("campaign_agency", campaignAgency)
}

private fun Properties.applyFavoritesProperties(isD2CBuild: Boolean) {
    // Content favorites are written for every build, while personality favorites are written only
    // for D2C builds. Each value follows the overload its type selects.
    val favoritesInfo = SharedAnalyticsData.favoritesContent

    setSegmentProperty("favorites_content_length", favoritesInfo.favoritesContentLength)
    setSegmentProperty("favorites_content_list", favoritesInfo.favoritesContentList)

    if (isD2CBuild) {
        setSegmentProperty("favorites_personalities_length", favoritesInfo.favoritesPersonalitiesLength)
        setSegmentProperty("favorites_personalities_list", favoritesInfo.favoritesPersonalitiesList)
    }
}
