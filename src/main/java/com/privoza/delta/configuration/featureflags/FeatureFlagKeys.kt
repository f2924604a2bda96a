/*
 * Collects the string keys under which feature flag and debug setting values are looked up; the
 * object holds only names, never values, defaults or types. Every member is a const val, so each
 * string is inlined at compile time into the code that uses it. Renaming a constant is harmless,
 * while editing its string changes which stored value every caller reads.
 */
package com.privoza.delta.configuration.featureflags

/**
 * The keys used to retrieve feature flag values.
 */
object FeatureFlagKeys {
    /**
     * Key strings mix camelCase, PascalCase and snake_case and don't always follow the constant
     * name, so a new key's string must match the stored key exactly rather than be derived from
     * the name.
     */
    const val HOME_TAB_ENABLED = "homeTabEnabled"
    const val MOSHI_ENABLED = "moshiEnabled"
    const val LEGACY_ADOBE_ENABLED = "legacyAdobeEnabled"
    const val WATCHLIST_EDIT_ENABLED = "watchlistEditEnabled"
    const val REMINDERS_ENABLED = "remindersEnabled"
    const val HOME_SCREEN_PREVIEWS_ENABLED = "homeScreenPreviewsEnabled"
    const val BOOKMARKS_ENABLED = "bookmarksEnabled"
    const val MVPD_SUBSCRIPTION = "mvpdSubscription"
    const val PROFILE_PERSISTENCE_ENABLED = "profilePersistenceEnabled"
    const val PROFILE_ROAD_BLOCK_UPSELL = "profileRoadBlockUpsell"
    const val IAP_RECEIPT_REQUIRED = "iapReceiptRequired"
    const val DISPLAY_MY_ACCOUNT_PROFILE_SIGN_IN_SIGN_UP = "accountDisplayProfileSignIn"
    const val DISPLAY_MY_ACCOUNT_MVPD_SIGN_IN = "accountDisplayMVPDSignIn"
    /**
     * No key here carries a type; whether a stored value is read as a switch or, for names like
     * this one, as some other kind of value is decided by the code that reads the key.
     */
    const val PRE_AUTHZ_IDLE_REFRESH_IN_MINS = "preauthZIdleRefreshInMins"
    const val COLLECTION_CONFIG_AB_TEST_KEY = "enableCollectionConfigABTest"
    const val MVPD_SSO_ENABLED = "mvpdSsoEnabled"
    const val MOBILE_SECOND_SCREEN_SIGN_IN_ENABLED = "enableMobileSecondScreenSignIn"
    /**
     * The stored key string differs from the constant name; lookups go by the string, so it must
     * be kept exactly as written.
     */
    const val IS_PREVIEW_PASS_ENABLED = "isTorleRioEnabled"
    const val IS_LIVE_SCREEN_AVAILABLE = "isLiveScreenAvailable"
    const val DISABLE_LIVE_SCREEN_CACHE = "disableLiveScreenCache"
    /**
     * The explicit String type here and on a few other members is what Kotlin would infer anyway
     * and changes nothing.
     */
    const val SITE_SECTION_DEBUG_STRING: String = "Sitesection_Debug_String"
    const val ENABLE_CONCURRENCY_SIMULATION: String = "EnableConcurrencySimulation"
    /**
     * FLAG_AD_DEBUG_STRING further down holds this same string.
     */
    const val AD_DEBUG_STRING = "AD_Debug_String"
    const val LATITUDE_DEBUG_VALUE = "latitude_debug_value"
    const val LONGITUDE_DEBUG_VALUE = "longitude_debug_value"
    const val REQUIRED_ENTITLEMENTS = "requiredEntitlements"
    const val CONTINUOUS_PLAYBACK_FEATURE_FLAG = "continuousPlayback"
    const val CONTINUOUS_PLAYBACK_WITH_TOAST_FEATURE_FLAG = "continuousPlaybackToast"
    const val ENABLE_AUTO_PLAY = "enableAutoPlay"
    const val ENABLE_CUSTOM_DIMENSIONS = "enableCustomDimensions"
    const val AUTHORIZE_ONLY_IN_VIDEO_PLAYER = "AuthorizeOnlyInVideoPlayer"
    const val USE_EXPERIMENTAL_UI = "useExperimentalUI"
    /**
     * Changing the spelling of this string would make every caller read a different key.
     */
    const val USE_BACKGROUND_VIDEO = "useBackgoundVideo"
    /**
     * FLAG_ENABLE_LIVE_SLATE_DETECTION_MODE further down holds the same string, so both constants
     * read one flag.
     */
    const val ENABLE_LIVE_SLATE_DETECTION_MODE = "enableLiveSlateDetectionMode"
    const val SHOW_LBS_INTERSTITIAL = "ShowLBSInterstitial"

    const val ENABLE_BACKGROUND_AUDIO = "enableBackgroundAudio"
    const val ENABLE_CONVIVA = "enableConviva"
    const val ENABLE_CONVIVA_LIVE = "enableConvivaLive"
    const val ENABLE_SWIPE_TO_REFRESH = "EnableSwipeToRefresh"
    const val ENABLE_ADS = "EnableAds"
    const val PREVIOUS_ITEM_SELECTED = "previous_item_selected"
    const val DISABLE_SNAPPING_IN_HOME_COLLECTION = "disableSnappingInHomeCollection"
    /**
     * The constant name and its string are spelled differently; the string decides the lookup.
     */
    const val ENABLE_HEARTBEART_FOR_LIVE_VIDEO = "enableHeartbeatForLiveVideo"
    const val ENABLE_ANALYTICS_LOGGING: String = "enableAnalyticsLogging"
    const val SEARCH_USE_DOUBLE_QUOTE = "searchUseDoubleQuotes"

    // Countdown timer
    const val ENABLE_COUNTDOWN_TIMER = "enableCountDownTimer"

    // CCPA
    const val ENABLE_CCPA_LINK = "enableCCPALink"

    // TVE Experience
    const val ENABLE_TVE = "tveEnabled"

    // Disable Auto hide on playback controls...
    const val DISABLE_AUTO_HIDE_CONTROLS = "disable_auto_hide_controls"

    // Force the video playback to end up on video error
    const val EXIT_ON_VIDEO_ERROR = "exit_on_video_error"

    // New Personal Showcase details
    const val DETAIL_SHOWCASE = "personalShowcaseSeries"
    const val VAST_AD_NOTIFICATIONS = "vastAdNotifications"
    const val ENABLE_DEBUG_DRAWING_ON_WATCH = "enableDebugDrawingOnWatch"

    // Gating
    const val IS_LOCATION_GATING_AVAILABLE = "isLocationGatingAvailable"

    // Prime time setback override
    const val SET_PRIME_TIME_PLAYBACK_SECONDS = "setPrimeTimePlaybackSeconds"

    const val MPF_ENABLED = "mpfEnabled"

    // Conviva live slate detection mode
    const val FLAG_ENABLE_LIVE_SLATE_DETECTION_MODE = "enableLiveSlateDetectionMode"
    /**
     * Same string as AD_DEBUG_STRING, so it reads the same value.
     */
    const val FLAG_AD_DEBUG_STRING = "AD_Debug_String"

    const val COLLAPSE_IMMEDIATELY_ON_SCROLL = "collapseImmediatelyOnScroll"

    // Enable live listings screen
    const val ENABLE_LIVE_LISTINGS_SCREEN = "enableLiveListingScreen"

    // Riser Timer
    const val RISER_ANIMATION_DELAY = "RiserAnimationDelay"

    // Riser View Dismiss on Percent Ad loaded
    const val PERCENT_LOADED_RISER_DISMISS = "PercentLoadedRiserDismiss"

    // Feature Flag to show restart CTA on live videos
    const val ENABLE_LIVE_RESTART_CTA = "enableLiveRestartCTA"

    const val ALLOW_CROPPING_TOP_AND_BOTTOM = "AllowCroppingTopAndBottom"

    const val SHOW_LOGIN_SLATE_IN_LIVE_SHOWCASE = "showLoginSlateInLiveShowcase"

    const val USE_HARDCODED_BACKGROUND_CLIPS = "UseHardCodedBackgroundClips"

    // Allow land clip for square layout
    const val USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS = "UseLandscapeClipForSquareLayouts"
    const val USE_OKHTTP_DATASOURCE = "UseOkHttpDatasource"

    // Used for simulating crashes for debugging
    const val INDUCE_OOM_ON_VIDEO_START = "InduceOomOnVideoStart"

    // Toast ad pod markers
    const val TOAST_ADPOD_MARKERS = "toastAdpodMarkers"

    const val USER_COUNTRY_CODE = "userCountryCode"

    const val SHOW_APP_LOGO_ON_LIVE_TAB = "showAppLogoOnLiveTab"

    const val SHOW_TV_PROVIDER_SIGN_IN_VIEW = "showTvProviderSignInView"
    const val SIMULATE_VPF = "SimulateVPF"
    const val SIMULATE_VSF = "SimulateVSF"
    const val ENABLE_FULLSCREEN_BUTTON = "enableFullScreenButton"

    const val ONBOARDING_VIDEO_CACHING = "enableOnboardingVideoCaching"

    const val OVERRIDE_DMA_FOR_LIVE_STREAMS = "overrideDmaForLiveStreams"

    /**
     * Its string differs from that of TOAST_ADPOD_MARKERS ("toastAdpodMarkers"), so the two
     * constants read separate values.
     */
    const val TOAST_POD_MARKERS = "toastpodMarkers"

    const val ENABLE_FACEBOOK_FEATURE = "enableFacebookFeature"

    const val MULTI_CHANNEL_MODE_ENABLED = "enableMultiChannelMode"

    const val ENABLE_REQUIRE_ENTITLEMENT_CHECK = "enableRequireEntitlementCheck"

    // Primetime Setbacks
    const val ENABLE_PRIME_TIME_SETBACK = "enablePrimeTimeSetback"

    //Enable Series Promo Flag
    const val ENABLE_SERIES_PROMO = "enable_series_promo_flag"

    const val ENABLE_TOUCHSTONE_DEBUG = "enableTouchstoneDebug"

    const val ENABLE_TRUEX_ADS = "enableTrueXAds"

    const val ENABLE_AUTO_PLAY_DEBUG_MODE = "enableAutoPlayDebugMode"

    /**
     * The constant name and the key string are worded differently; code that reads this key must
     * go by the string.
     */
    const val NETWORK_LOGO_WHITELIST = "hideNetworkLogosExcept"

    const val ENABLE_VIDEO_PERF_DEBUG_MENU = "EnableVideoPerfDebugMenu"

    const val DISABLE_AD_GRACE_PERIOD = "disableADGracePeriod"

    const val FORCE_DISABLE_SCRUBBING = "ForceDisableScrubbing"

    const val SHOW_PLAYER_BANNER_COLLECTION_TYPE = "showPlayerBannerCollectionType"

    const val SHOW_LIMITED_PLAYABILTY_STATE_ICON = "showLimitedPlayabilityStateIcon"

    const val CLICKABLE_MVPD_LOGO_DESTINATION = "clickableMvpdLogoDestination"
    const val FLOATING_MVPD_LOGO_IS_CLICKABLE = "floatingMvpdLogoIsClickable"
    const val ACTIVE_CLICKABLE_MVPD_LOGO_ID = "clickableMvpdLogoId"
    const val SHOW_MVPD_ACTIVATION_CONFIRMATION = "showMvpdActivationConfirmation"
    const val SHOW_ALT_MVPD_ACTIVATION_CONFIRMATION = "showAltMvpdActivationConfirmation"

    const val SHOW_BUFFERED_POSITION = "show_buffered_position"

    const val NIELSEN_DAR_FREQUENCY: String = "NielsenDARFrequency"

    const val ENABLE_DETAIL_FRAGMENT_NAVIGATION = "enableDetailFragmentNavigation"

    //Ads config
    const val SHOW_AD_CONTROLS = "showAdControls"

    /**
     * Adding a key only needs a new constant here; the object does no registration, so nothing
     * else in it has to change.
     */
    const val BROWSE_WHILE_WATCHING = "enableBrowseWhileWatching"
}
