/*
 * Top-level helpers that turn app enums into the text labels sent with analytics events, and that
 * write values into Segment Properties while skipping null or empty ones. The put functions build
 * on each other: putProperty and putStringProperty delegate to putPropertyOrFallback and
 * putLowercaseOrFallback with default arguments, and putPropertyAuto chooses between those two by
 * the value's runtime type. JvmName fixes the class name that Java callers see.
 */
@file:JvmName("AnalyticsLabelsKt")

package app.analytics

import com.privoza.delta.analytics.model.PageActionType
import app.metrics.CommonSegmentScreenPropertiesMetricsData
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import app.metrics.SocialProvider
import com.segment.analytics.Properties
import java.util.Locale

/**
 * Because this when is used as an expression over an enum, it must be exhaustive, so a new
 * ErrorOrigin value won't compile until it is mapped here.
 */
fun errorTypeLabel(errorType: ErrorOrigin): String {
    return when (errorType) {
        ErrorOrigin.SERVER_SIDE -> ErrorTypeLabels.SERVER_SIDE
        ErrorOrigin.CLIENT_SIDE -> ErrorTypeLabels.CLIENT_SIDE
        ErrorOrigin.INVALID_FORM_INPUT -> ErrorTypeLabels.INVALID_FORM_INPUT
        ErrorOrigin.OTHER -> ErrorTypeLabels.OTHER
    }
}

/**
 * Three-state flag: null gives no label, true gives the acquisition label and false gives the
 * upgrade label.
 */
fun acquisitionLabel(acquisitionPlan: Boolean?): String? {
    return when (acquisitionPlan) {
        null -> null
        true -> "new user acquisition"
        false -> "upgrade plan"
    }
}

fun pageActionLabel(pageActionType: PageActionType): String {
    return when (pageActionType) {
        PageActionType.PRIMARY_MVPD_LIST -> PageActionLabels.PRIMARY_MVPD_LIST
        PageActionType.OTHER_MVPD_LIST -> PageActionLabels.OTHER_MVPD_LIST
        PageActionType.QR_CODE -> PageActionLabels.QR_CODE
        PageActionType.WATCH -> PageActionLabels.WATCH
        PageActionType.RESTART -> PageActionLabels.RESTART
        PageActionType.MORE_EPISODES -> PageActionLabels.MORE_EPISODES
        PageActionType.EXPAND -> PageActionLabels.EXPAND
        PageActionType.GENERAL -> PageActionLabels.GENERAL
        PageActionType.OPEN_INTERSTITIAL -> PageActionLabels.OPEN_INTERSTITIAL
        PageActionType.MORE_INFO -> PageActionLabels.MORE_INFO
        PageActionType.UP_NEXT -> PageActionLabels.UP_NEXT
    }
}

/**
 * Some sources share a label: UPSELL and LOCKED_CONTENT both give "upsell", SETTINGS and
 * MY_ACCOUNT give "settings", and both marketing page sources give "marketing page".
 */
fun PageSource.pageSourceLabel(): String {
    return when (this) {
        PageSource.ONBOARDING -> PageSourceLabels.ONBOARDING
        PageSource.GOOGLE_ONE_TAP -> PageSourceLabels.GOOGLE_ONE_TAP
        PageSource.UPSELL, PageSource.LOCKED_CONTENT -> PageSourceLabels.UPSELL
        PageSource.SETTINGS, PageSource.MY_ACCOUNT -> PageSourceLabels.SETTINGS
        PageSource.PREVIEW_PASS_EXPIRATION -> PageSourceLabels.PREVIEW_PASS_EXPIRATION
        PageSource.PREVIEW_PASS_ACTIVATION -> PageSourceLabels.PREVIEW_PASS_ACTIVATION
        PageSource.DETAIL_PAGE -> PageSourceLabels.DETAIL_PAGE
        PageSource.UNDEFINED -> PageSourceLabels.UNDEFINED
        PageSource.DEEPLINK -> PageSourceLabels.DEEPLINK
        PageSource.MARKETING_PAGE_SIGN_IN, PageSource.MARKETING_PAGE_FREE_TRAIL -> PageSourceLabels.MARKETING_PAGE
        PageSource.PLAN_MODULE -> PageSourceLabels.PLAN_MODULE
        PageSource.DOWNLOAD_OVERLAY -> PageSourceLabels.DOWNLOAD_OVERLAY
        PageSource.DOWNLOAD_SECTION -> PageSourceLabels.DOWNLOAD_SECTION
        PageSource.FNDC -> PageSourceLabels.FNDC
        PageSource.OTHER -> PageSourceLabels.OTHER
        PageSource.GENERAL -> PageSourceLabels.GENERAL
        PageSource.MARKETING_LANDING -> PageSourceLabels.MARKETING_LANDING
        PageSource.EPG_UPCOMING -> PageSourceLabels.EPG_UPCOMING
    }
}

/**
 * A non-empty profileName takes priority over the provider. For example, GOOGLE with null or ""
 * gives "google", but GOOGLE with "Kids" returns "Kids" unchanged.
 */
fun profileTypeLabel(profileType: SocialProvider, profileName: String?): String {
    return if (profileName.isNullOrEmpty()) {
        when (profileType) {
            SocialProvider.FACEBOOK -> ProfileTypeLabels.FACEBOOK
            SocialProvider.GOOGLE -> ProfileTypeLabels.GOOGLE
            SocialProvider.GENERAL -> ProfileTypeLabels.GENERAL
        }
    } else {
        profileName
    }
}

/**
 * A null metricsData adds nothing. Each field goes through putLowercaseOrFallback, so empty fields
 * are skipped and the others are lowercased.
 */
fun Properties.putPageProperties(metricsData: CommonSegmentScreenPropertiesMetricsData?) {
    if (metricsData != null) {
        putLowercaseOrFallback("page_name", metricsData.pageName)
        putLowercaseOrFallback("page_content_level_1", metricsData.pageContentLevel1)
        putLowercaseOrFallback("page_content_level_2", metricsData.pageContentLevel2)
        putLowercaseOrFallback("page_content_level_3", metricsData.pageContentLevel3)
        putLowercaseOrFallback("page_content_level_4", metricsData.pageContentLevel4)
        putLowercaseOrFallback("page_type", metricsData.pageType)
    }
}

fun Properties.putProperty(key: String, value: Any?) {
    putPropertyOrFallback(key, value)
}

/**
 * Only non-null values are written, and the fallback is used only when value is null. If both are
 * null, nothing is put, so any earlier entry for the key stays as it was.
 */
fun Properties.putPropertyOrFallback(key: String, value: Any?, fallbackValue: Any? = null) {
    if (value != null) {
        put(key, value)
    } else if (fallbackValue != null) {
        put(key, fallbackValue)
    }
}

fun Properties.putStringProperty(key: String, value: String?) {
    putLowercaseOrFallback(key, value)
}

/**
 * Here empty strings count as missing, unlike in putPropertyOrFallback. Lowercasing uses
 * Locale.ROOT, so the result doesn't depend on the device language; for example, "Home Page"
 * becomes "home page". The fallback is written as given and is never lowercased.
 */
fun Properties.putLowercaseOrFallback(
    key: String,
    value: String?,
    fallbackValue: String? = null,
    lowercaseOnly: Boolean = true
) {
    if ((value?.isNotEmpty()) == true) {
        if (lowercaseOnly) {
            put(key, value.lowercase(Locale.ROOT))
        } else {
            put(key, value)
        }
    } else if ((fallbackValue?.isNotEmpty()) == true) {
        put(key, fallbackValue)
    }
}

/**
 * Only String values can be lowercased. Every other value, including null, goes to
 * putPropertyOrFallback with no fallback, so a null writes nothing.
 */
fun Properties.putPropertyAuto(key: String, value: Any?, lowercaseOnly: Boolean) {
    if (value is String) {
        putLowercaseOrFallback(key, value, lowercaseOnly = lowercaseOnly)
    } else {
        putPropertyOrFallback(key, value)
    }
}
