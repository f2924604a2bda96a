/*
 * Declares the default feature flags and lets callers pick a subset of them by key. Boolean flags
 * are grouped by starting value, true first and then false, followed by string flags whose initial
 * values are mostly empty. Each FeatureFlag keeps its value in a relay, so the objects in all
 * carry live state. Code that writes to a flag taken from here or from partial changes what every
 * other holder of that same object sees. The list is built once, when the object is first
 * accessed.
 */
package com.privoza.delta.common.featureflag

import com.privoza.delta.common.featureflag.FeatureFlagKey.*

/**
 * Centralization of the default available Feature Flags.
 */
object DefaultFeatureFlags {
    // The out projection stops callers from adding to the list through this property, because add
    // would need an argument of type Nothing. Reading from it yields FeatureFlag<out Any>.
    // Declaration order matters, since partial returns its matches in this order.
    val all: ArrayList<out FeatureFlag<out Any>> = arrayListOf(
        BooleanFeatureFlag(USE_OKHTTP_DATASOURCE, true),
        BooleanFeatureFlag(ENABLE_ADS, true),
        BooleanFeatureFlag(ENABLE_FACEBOOK_FEATURE, true),
        BooleanFeatureFlag(IS_LIVE_SCREEN_AVAILABLE, true),
        BooleanFeatureFlag(IS_LOCATION_GATING_AVAILABLE, true),
        BooleanFeatureFlag(ENABLE_TVE, true),
        BooleanFeatureFlag(ONBOARDING_VIDEO_CACHING, true),
        BooleanFeatureFlag(DETAIL_SHOWCASE, true),
        BooleanFeatureFlag(ENABLE_ANALYTICS_LOGGING, true),
        BooleanFeatureFlag(ENABLE_LIVE_RESTART_CTA, true),
        BooleanFeatureFlag(ENABLE_AUTO_PLAY, true),
        BooleanFeatureFlag(MVPD_SUBSCRIPTION, true),
        BooleanFeatureFlag(DISPLAY_MY_ACCOUNT_MVPD_SIGN_IN, true),
        BooleanFeatureFlag(REMINDERS_ENABLED, true),
        BooleanFeatureFlag(BOOKMARKS_ENABLED, true),
        BooleanFeatureFlag(DISPLAY_MY_ACCOUNT_PROFILE_SIGN_IN_SIGN_UP, true),
        BooleanFeatureFlag(PROFILE_PERSISTENCE_ENABLED, true),
        BooleanFeatureFlag(HOME_TAB_ENABLED, true),

        BooleanFeatureFlag(USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS, false),
        BooleanFeatureFlag(BROWSE_WHILE_WATCHING, false),
        BooleanFeatureFlag(DISABLE_AD_GRACE_PERIOD, false),
        BooleanFeatureFlag(ENABLE_PRIME_TIME_SETBACK, false),
        BooleanFeatureFlag(ENABLE_CUSTOM_DIMENSIONS, false),
        BooleanFeatureFlag(ENABLE_COUNTDOWN_TIMER, false),
        BooleanFeatureFlag(INDUCE_OOM_ON_VIDEO_START, false),
        BooleanFeatureFlag(SEARCH_USE_DOUBLE_QUOTE, false),
        BooleanFeatureFlag(ENABLE_DETAIL_FRAGMENT_NAVIGATION, false),
        BooleanFeatureFlag(ENABLE_BACKGROUND_AUDIO, false),
        BooleanFeatureFlag(ENABLE_AUTO_PLAY_DEBUG_MODE, false),
        BooleanFeatureFlag(ENABLE_REQUIRE_ENTITLEMENT_CHECK, false),
        BooleanFeatureFlag(SHOW_ALT_MVPD_ACTIVATION_CONFIRMATION, false),
        BooleanFeatureFlag(MULTI_CHANNEL_MODE_ENABLED, false),
        BooleanFeatureFlag(FLOATING_MVPD_LOGO_IS_CLICKABLE, false),
        BooleanFeatureFlag(ENABLE_LIVE_LISTINGS_SCREEN, false),
        BooleanFeatureFlag(MOSHI_ENABLED, false),
        BooleanFeatureFlag(MOBILE_SECOND_SCREEN_SIGN_IN_ENABLED, false),
        BooleanFeatureFlag(SHOW_APP_LOGO_ON_LIVE_TAB, false),
        BooleanFeatureFlag(LEGACY_ADOBE_ENABLED, false),
        BooleanFeatureFlag(MOBILE_APP_REVIEW_PROMPT_ENABLED, false),
        BooleanFeatureFlag(PROFILE_ROAD_BLOCK_UPSELL, false),
        BooleanFeatureFlag(IS_PREVIEW_PASS_ENABLED, false),
        BooleanFeatureFlag(ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT, false),
        BooleanFeatureFlag(ENABLE_MLP_OPTIMIZELY_EXPERIMENT, false),
        BooleanFeatureFlag(ENABLE_OPTIMIZELY, false),
        BooleanFeatureFlag(ENABLE_GOOGLE_HOME_CHANNEL, false),
        BooleanFeatureFlag(ENABLE_EXTEND_MVPD_TTL, false),
        BooleanFeatureFlag(ENABLE_FAST_STREAM, false),
        BooleanFeatureFlag(ENABLE_EPG_V2, false),
        BooleanFeatureFlag(IAP_RECEIPT_REQUIRED, false),
        BooleanFeatureFlag(SHOW_LIMITED_PLAYABILTY_STATE_ICON, false),
        BooleanFeatureFlag(SHOW_TV_PROVIDER_SIGN_IN_VIEW, false),
        BooleanFeatureFlag(ENABLE_CONSOLIDATED_ACCOUNT, false),
        BooleanFeatureFlag(ENABLE_MVPD_SSO, false),

        StringFeatureFlag(AD_DEBUG_STRING, "", 400),
        StringFeatureFlag(SITE_SECTION_DEBUG_STRING, "", 400),
        StringFeatureFlag(OVERRIDE_DMA_FOR_LIVE_STREAMS, ""),
        StringFeatureFlag(SET_PRIME_TIME_PLAYBACK_SECONDS, ""),
        StringFeatureFlag(PRE_AUTHZ_IDLE_REFRESH_IN_MINS, ""),
        StringFeatureFlag(REQUIRED_ENTITLEMENTS, ""),
        StringFeatureFlag(ACTIVE_CLICKABLE_MVPD_LOGO_ID, ""),
        StringFeatureFlag(CLICKABLE_MVPD_LOGO_DESTINATION, ""),
        StringFeatureFlag(USER_COUNTRY_CODE, ""),
        StringFeatureFlag(NIELSEN_DAR_FREQUENCY, "0.5"),
        StringFeatureFlag(SITE_SECTION_DEBUG_STRING, ""),
        StringFeatureFlag(PREVIOUS_ITEM_SELECTED, "0"),
        StringFeatureFlag(LATITUDE_DEBUG_VALUE, ""),
        StringFeatureFlag(LONGITUDE_DEBUG_VALUE, ""),
        StringFeatureFlag(NETWORK_LOGO_WHITELIST, ""),
        StringFeatureFlag(USER_TYPE_DEBUG_STRING, "", 400)
    )

    // Returns the entries of all whose key is among the given keys. They are the same shared
    // instances, not copies, and they come in the order they appear in all rather than the order
    // of the arguments. For example, partial(ENABLE_TVE, ENABLE_ADS) yields the ENABLE_ADS flag
    // first because it is declared earlier. With no arguments the result is empty, and keys with
    // no entry are skipped. A key passed twice does not repeat its entry.
    fun partial(vararg key: FeatureFlagKey): List<FeatureFlag<*>> {
        val filtered = ArrayList<FeatureFlag<*>>()
        all.forEach {
            // contains scans the vararg array linearly, so the work grows with the size of all
            // times the number of keys passed.
            if (key.contains(it.key)) {
                filtered.add(it)
            }
        }
        return filtered
    }
}
