/*
 * Builds the app's baseline set of feature flags as a single shared list and lets callers pull out
 * a subset by key. Each entry pairs a FeatureFlagKey with its default value: boolean flags come
 * first, with those defaulting to true before those defaulting to false, then string flags, most
 * with empty defaults and a few with text such as "0.5" or "0". Because this is a Kotlin object,
 * the list and its flag instances are created once, on first access, and reused from then on. Any
 * value later pushed into a flag's state relay is therefore seen by everyone who reads that flag
 * through `all` or `partial`.
 */
package com.privoza.delta.featureflag

import com.privoza.delta.featureflag.FeatureFlagKey.*

/**
 * Container for all the app's default feature flags.
 */
object DefaultFeatureFlags {

    // The use-site `out` projection lets callers read elements as FeatureFlag but not add new
    // ones, since `add` would take Nothing. Removing or clearing entries is still possible on the
    // ArrayList. List order matters, because `partial` returns its matches in this order. Each
    // string flag takes the key and a default, and some also take a third argument of 400. Kotlin
    // allows the trailing comma after the last entry.
    val all: ArrayList<out FeatureFlag<out Any>> = arrayListOf(
            // Flags that default to true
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
            BooleanFeatureFlag(EVENT_COUNTDOWN_BANNER, true),
            BooleanFeatureFlag(SWITCH_DATADOG_TELEMETRY, true),
            BooleanFeatureFlag(SEARCH_REDESIGN, true),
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
            BooleanFeatureFlag(CONCURRENCY_MONITORING_ENABLED, false),
            BooleanFeatureFlag(SHOW_DEBUG_OVERLAY, false),
            BooleanFeatureFlag(ENABLE_ZENNONEX, false),
            BooleanFeatureFlag(ZENNONEX_OVERRIDE_LOCATION_CA, false),
            BooleanFeatureFlag(ZENNONEX_OVERRIDE_LOCATION_AZ, false),


            // String flags, mostly with empty defaults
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

            StringFeatureFlag(USER_TYPE_DEBUG_STRING, "", 400),
    )

    // Keeps each entry of `all` whose key appears among the arguments, so results follow the order
    // of `all`, not the order of the arguments. For example, both partial(MOSHI_ENABLED,
    // ENABLE_ADS) and partial(ENABLE_ADS, MOSHI_ENABLED) return the ENABLE_ADS flag first. A key
    // with no entry is ignored, calling with no keys returns an empty list, and repeating a key in
    // the arguments does not repeat it in the result. Every entry in `all` is checked against the
    // whole argument array, so the cost grows with both sizes.
    fun partial(vararg key : FeatureFlagKey): List<FeatureFlag<*>> = all.filter { key.contains(it.key) }

}
