/*
 * Catalogue of feature-flag identifiers: each constant pairs a string key with a human-readable
 * title and an optional longer description, and has no value type, default or logic of its own.
 * Flag objects such as StringFeatureFlag take one of these constants as their key and set the type
 * and initial state separately, so one key type serves flags of every value kind. The string keys
 * mix camelCase, PascalCase and snake_case and are not derived from the constant names, so code
 * that matches incoming strings must compare against value, not name. Descriptions state links
 * between flags, but nothing here checks them.
 */
package com.privoza.delta.featureflag

/**
 * The parameters are value, displayTitle and description, in that order. All three are Strings, so
 * a positional entry with two arguments swapped still compiles and puts the title where the key
 * belongs. An entry that omits description gets the empty string, the same result ENABLE_ZENNONEX
 * gets by passing it explicitly.
 */
enum class FeatureFlagKey(val value: String, val displayTitle: String, val description: String = "") {
    /**
     * Declaration order fixes each constant's ordinal and its position in values(). This first
     * entry has ordinal 0, and a constant inserted above any entry shifts the ordinal of every
     * entry after it, which matters wherever ordinals are stored or compared.
     */
    USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS(
            value = "UseLandscapeClipForSquareLayouts",
            displayTitle = "Use Landscape Clip For Square Layouts"),
    USE_OKHTTP_DATASOURCE("UseOkHttpDatasource", "Use OkHttp Data Source"),
    /**
     * Kotlin's generated valueOf resolves by constant name, not by value. valueOf("ENABLE_ADS")
     * returns this entry, while valueOf("EnableAds") throws IllegalArgumentException. This enum
     * declares no lookup by value, and no two entries here share a value, so a string match finds
     * at most one constant.
     */
    ENABLE_ADS("EnableAds", "Enable Ads"),
    /**
     * The key keeps its mixed capitals exactly as written. String equality is case-sensitive, so
     * "ad_debug_string" would not equal this value.
     */
    AD_DEBUG_STRING("AD_Debug_String", "Ad Debug String"),
    SITE_SECTION_DEBUG_STRING("Sitesection_Debug_String", "Site Section Debug String"),
    OVERRIDE_DMA_FOR_LIVE_STREAMS("overrideDmaForLiveStreams", "Override DMA For Live Streams"),
    DISABLE_AD_GRACE_PERIOD("disableADGracePeriod", "Disable Ad Grace Period"),
    ENABLE_PRIME_TIME_SETBACK("enablePrimeTimeSetback", "Enable Prime Time Setback"),
    SET_PRIME_TIME_PLAYBACK_SECONDS(
            value = "setPrimeTimePlaybackSeconds",
            displayTitle = "Prime Time Playback Seconds"),
    ENABLE_CUSTOM_DIMENSIONS("enableCustomDimensions", "Enable Custom Dimensions"),
    ENABLE_COUNTDOWN_TIMER("enableCountDownTimer", "Enable Countdown Timer"),
    ENABLE_FACEBOOK_FEATURE(
            value = "enableFacebookFeature",
            displayTitle = "Enable Facebook Login/Sign-Up"),
    INDUCE_OOM_ON_VIDEO_START("InduceOomOnVideoStart", "Induce Out Of Memory Exception On Video Start"),
    ONBOARDING_VIDEO_CACHING(
            value = "enableOnboardingVideoCaching",
            displayTitle = "Enable Onboarding Video Caching"),
    /**
     * The key "personalShowcaseSeries" shares no words with the constant name. Searching for the
     * string form will not find DETAIL_SHOWCASE references, and searching for the constant will
     * not find the string.
     */
    DETAIL_SHOWCASE("personalShowcaseSeries", "Enable Personal Showcase Series"),
    SEARCH_USE_DOUBLE_QUOTE("searchUseDoubleQuotes", "Enable Search Uses Double Quotes"),
    NIELSEN_DAR_FREQUENCY("NielsenDARFrequency", "Nielsen DAR Frequency"),
    PRE_AUTHZ_IDLE_REFRESH_IN_MINS("preauthZIdleRefreshInMins", "Pre-Authorization Idle Refresh In Minutes"),
    PREVIOUS_ITEM_SELECTED("previous_item_selected", "Previous Item Selected"),
    LONGITUDE_DEBUG_VALUE("longitude_debug_value", "Location Longitude Debug Value"),
    LATITUDE_DEBUG_VALUE("latitude_debug_value", "Location Latitude Debug Value"),
    IS_LIVE_SCREEN_AVAILABLE("isLiveScreenAvailable", "Enable Live Screen"),
    /**
     * The third positional argument is the description, the shortest way to supply one without
     * named arguments.
     */
    ENABLE_TVE("tveEnabled", "Enable TVE", "Allow users to sign in to their TV provider as a means of accessing gated content."),
    MVPD_SUBSCRIPTION(
            value = "mvpdSubscription",
            displayTitle = "Enable MVPD Authentication"),
    ENABLE_DETAIL_FRAGMENT_NAVIGATION(
            value = "enableDetailFragmentNavigation",
            displayTitle = "Enable Detail Fragment Navigation"),
    ENABLE_BACKGROUND_AUDIO(
            value = "enableBackgroundAudio", displayTitle =
            "Enable Background Audio"),
    ENABLE_REQUIRE_ENTITLEMENT_CHECK(
            value = "enableRequireEntitlementCheck",
            displayTitle = "Enable Require Entitlement Check"),
    REQUIRED_ENTITLEMENTS(
            value = "requiredEntitlements",
            displayTitle = "List Of Required Entitledments"),
    SHOW_ALT_MVPD_ACTIVATION_CONFIRMATION(
            value = "showAltMvpdActivationConfirmation",
            displayTitle = "Display Alternate Format for MVPD Success Confirmation"),
    BROWSE_WHILE_WATCHING(
            value = "enableBrowseWhileWatching",
            displayTitle = "Enable Browse While Watching",
            description = "Enables a playlist of suggested videos to be populated beneath the currently playing VOD. Also enables an end card to be displayed when reaching the end of a video and prior to chain playing to the next video."),
    /**
     * Here too the key wording differs from the constant: "hideNetworkLogosExcept" versus
     * NETWORK_LOGO_WHITELIST.
     */
    NETWORK_LOGO_WHITELIST("hideNetworkLogosExcept", "Network Logo Whitelist"),
    PROFILE_ROAD_BLOCK_UPSELL(
            value = "profileRoadBlockUpsell",
            displayTitle = "Profile Road Block Upsell",
            description = "When an anonymous user attempts to resume playback of a VOD from a saved bookmark, first display an upsell prompt to the user requiring them to sign in to a Fox profile before they can resume their bookmark."),
    /**
     * The key says "Listing" in the singular while the constant says LISTINGS, so a text search
     * for one form misses the other.
     */
    ENABLE_LIVE_LISTINGS_SCREEN(
            value = "enableLiveListingScreen",
            displayTitle = "Enable Live Listing Screen",
            description = "Controls the UI displayed on the LIVE tab. When TRUE, display a simple list of currently live channels. When FALSE, display the full EPG experience. "),
    LEGACY_ADOBE_ENABLED("legacyAdobeEnabled", "Enable Legacy Adobe"),
    REMINDERS_ENABLED(
            value = "remindersEnabled",
            displayTitle = "Enable Reminders",
            description = "Controls whether or not the button to add a Reminder will be rendered."),
    BOOKMARKS_ENABLED(
            value = "bookmarksEnabled",
            displayTitle = "Enable Bookmarks",
            description = "Controls whether or not we initialize MPF with the DefaultBookMarkLoader or the DisabledBookMarkLoader"),
    SHOW_APP_LOGO_ON_LIVE_TAB("showAppLogoOnLiveTab", "Show App Logo On Live Tab"),
    MOBILE_APP_REVIEW_PROMPT_ENABLED(
            value = "mobileAppReviewPromptEnabled",
            displayTitle = "Enable App Review Prompt"),
    USER_COUNTRY_CODE(
            value = "userCountryCode",
            displayTitle = "User Country Code"),
    USER_TYPE_DEBUG_STRING(
            value = "userTypeDebugString",
            displayTitle = "User Type"),
    IS_LOCATION_GATING_AVAILABLE("isLocationGatingAvailable", "Is Location Gating Available"),
    ENABLE_ANALYTICS_LOGGING(
            value = "enableAnalyticsLogging",
            displayTitle = "Enable Analytics Logging"),
    ENABLE_LIVE_RESTART_CTA("enableLiveRestartCTA", "Enable Live Restart CTA"),
    ENABLE_AUTO_PLAY(
            value = "enableAutoPlay",
            displayTitle = "Enable Auto Play"),
    ENABLE_AUTO_PLAY_DEBUG_MODE(
            value = "enableAutoPlayDebugMode",
            displayTitle = "Enable Auto Play Debug Mode"),
    FLOATING_MVPD_LOGO_IS_CLICKABLE(
            "floatingMvpdLogoIsClickable",
            "Floating MVPD Logo Is Clickable"),
    ACTIVE_CLICKABLE_MVPD_LOGO_ID("clickableMvpdLogoId", "Clickable MVPD Logo Id"),
    CLICKABLE_MVPD_LOGO_DESTINATION("clickableMvpdLogoDestination", "Clickable MVPD Logo Destination"),
    /**
     * Renaming the constant leaves the key "isTorleRioEnabled" unchanged, since only value holds
     * the string form. Editing value instead changes the string itself.
     */
    IS_PREVIEW_PASS_ENABLED("isTorleRioEnabled", "Enable Preview Pass"),
    DISPLAY_MY_ACCOUNT_MVPD_SIGN_IN("accountDisplayMVPDSignIn", "Display My Account MVPD Sign In"),
    DISPLAY_MY_ACCOUNT_PROFILE_SIGN_IN_SIGN_UP("accountDisplayProfileSignIn", "Display My Account Profile Sign In/Sign Up"),
    IAP_RECEIPT_REQUIRED(
            value = "iapReceiptRequired",
            displayTitle = "Require IAP Receipt"),
    PROFILE_PERSISTENCE_ENABLED(
            value = "profilePersistenceEnabled",
            displayTitle = "Enable Profile Persistence"),
    SHOW_LIMITED_PLAYABILTY_STATE_ICON(
            value = "showLimitedPlayabilityStateIcon",
            displayTitle =  "Show Limited Playability State Icon"),
    HOME_TAB_ENABLED("homeTabEnabled", "Enable Home Tab"),
    SHOW_TV_PROVIDER_SIGN_IN_VIEW(
            value = "showTvProviderSignInView",
            displayTitle = "Show Updated MVPD Sign In View"),
    /**
     * The dependency on ENABLE_LIVE_LISTINGS_SCREEN exists only in this description text. The enum
     * records no link between the two entries, and nothing here keeps them consistent.
     */
    MULTI_CHANNEL_MODE_ENABLED(
            value = "enableMultiChannelMode",
            displayTitle = "Enable Multi Channel Mode",
            description = "Only applies when ENABLE_LIVE_LISTINGS_SCREEN is TRUE. Controls whether a drop menu is available to pick between multiple channels on the LIVE tab."),
    MOSHI_ENABLED(
            value = "moshiEnabled",
            displayTitle = "Enable Moshi",
            description = "Controls whether or not the app uses the Moshi JSON parser. If disabled the app will use the Gson JSON parser."),
    MOBILE_SECOND_SCREEN_SIGN_IN_ENABLED(
            value = "enableMobileSecondScreenSignIn",
            displayTitle = "Enable Second Screen Sign In",
            description = "Controls whether or not the Second Screen Sign On feature is enabled. This feature allows users to sign into the TV app using their mobile device."),
    ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT(
            value = "enableMainEndpointOptimizelyExperiment",
            displayTitle = "Enable Main Endpoint Optimizely Experiment",
            description = "Controls whether or not this optimizely experiment is enabled. This experiment will..."),
    ENABLE_MLP_OPTIMIZELY_EXPERIMENT(
            value = "enableMLPOptimizelyExperiment",
            displayTitle = "Enable MLP Optimizely Experiment",
            description = "Controls whether or not this optimizely experiment is enabled. This experiment will..."),
    /**
     * The behaviour the description states, turning on when any experiment flag is on, is not
     * carried out by this enum, which holds text only. Whatever enforces it is outside these
     * entries.
     */
    ENABLE_OPTIMIZELY(
            value = "enableOptimizely",
            displayTitle = "Enable Optimizely",
            description = "A global on/off switch for the Optmizely integration. If any optizely experiment is turned on via the config feature flags, then this will be turned on. Otherwise optimizely will remain off. This is generally not used directly, instead use the individual optimizely experiement flags. Toggling this manually will require an app restart to take affect."),
    ENABLE_GOOGLE_HOME_CHANNEL(
            value = "enableGoogleHomeChannel",
            displayTitle = "Enable Google Home Channels",
            description = "Controls whether or not the Google Home Channels feature is enabled. This registers content from our app(s) to appear in content shelves within the Google TV ecosystem, like the Google TV app or the Chromecast With Google TV"),
    ENABLE_EXTEND_MVPD_TTL(
            value = "enableExtendMVPDTTL",
            displayTitle = "Enable Extend MVPD TTL",
            description = "When TRUE, the app will request video data using the \"/watch\" endpoint, and will pass an additional \"x-signature-enabled\" header on all API requests."),
    ENABLE_FAST_STREAM(
            value = "enableFastStream",
            displayTitle = "Enable FAST Streams",
            description = "Controls whether or not the MPF Player has FAST streams enabled"
    ),
    ENABLE_EPG_V2(
            value = "enableEpgV2",
            displayTitle = "Enable EPG v2",
            description = "Controls whether the EPG screen uses the new EPG SDK and new designs or not"
    ),
    ENABLE_CONSOLIDATED_ACCOUNT(
            value = "enableConsolidatedAccount",
            displayTitle = "Enable Consolidated Account Flow",
            description = "Controls where or not the consolidated account flow is enabled"
    ),
    ENABLE_MVPD_SSO(
            value = "enableMVPDSSO",
            displayTitle = "Enable MVPD SSO",
            description ="Controls whether or not the MVPD SSO is enabled"
    ),
    SWITCH_DATADOG_TELEMETRY(
            value = "datadog_telemetry_enabled",
            displayTitle = "Enable Datadog in Telemetry"
    ),
    HOME_REDESIGN(
            value = "home_redesign",
            displayTitle = "Home Redesign",
            description = "Home redesigned with new designs and assets"
    ),
    HOME_SCREEN_URL(
            value = "home_screen_url",
            displayTitle = "Home Screen Url"
    ),
    /**
     * This snake_case key sits beside camelCase neighbours, and its wording matches neither the
     * constant nor the title. No casing rule can derive or validate keys, so each value must be
     * copied exactly.
     */
    SEARCH_CONFIGURATION(
        value = "number_of_characters_to_execute_search",
        displayTitle = "Search Configuration"
    ),
    /**
     * The trailing comma after displayTitle is valid argument syntax and changes nothing;
     * description still defaults to the empty string.
     */
    EVENT_COUNTDOWN_BANNER(
            value = "event_countdown_banner",
            displayTitle = "Event Countdown Banner",
    ),
    MLP(
            value = "mlp",
            displayTitle = "MLP"
    ),
    CONCURRENCY_MONITORING_ENABLED(
            value = "concurrency_monitoring_enabled",
            displayTitle = "Concurrency Monitoring Enabled"
    ),
    SEARCH_REDESIGN(
            value = "search_redesign",
            displayTitle = "Search Redesign"
    ),
    SHOW_DEBUG_OVERLAY("showDebugOverlay", "Debug Overlay"),
    ENABLE_ZENNONEX(
            value = "enableZennonex", displayTitle = "Zennonex Integration",
            description = ""
    ),
    /**
     * The bracketed query fragment belongs to displayTitle only. The key that identifies the flag
     * is the separate snake_case value.
     */
    ZENNONEX_OVERRIDE_LOCATION_CA(
            value = "zennonex_override_location_ca",
            displayTitle = "Zennonex Override Location CA[&swb_region=US-CA]",
            description = "NOTE: If this is enabled, Zennonex Override Location CA is going to be ignored"
    ),
    ZENNONEX_OVERRIDE_LOCATION_AZ(
            value = "zennonex_override_location_az",
            displayTitle = "Zennonex Override Location AZ[&swb_region=US-AZ]",
            description = "NOTE: If Zennonex Override Location CA is enabled, this one is going to be ignored"
    ),
    ENABLE_PIP_MODE("miniPlayerPiPEnabled", "Enable Mini-Player (PiP)"),
    /**
     * The description is passed positionally as the third argument, after value and title.
     */
    ENABLE_IN_APP_REVIEW("enableInAppReview", "Enable In-App Review", "Controls where or not the GooglePlay In-App Review Dialog is to be shown"),
    PLAY_VIDEO_FROM_BEGINNING_AFTER_PERCENTAGE("play_video_from_beginning_after_percentage", "Replay Video After Percentage"),
    DISABLE_REFRESH_POLICY("DisableRefreshPolicy", "Disable refresh policy"),
    DISABLE_LOCAL_ACCESS_TOKEN_EXPIRATION("DisableLocalAccessTokenExpiration", "Disable local access token expiration check"),
    DISABLE_BRIRIDOR("DisableBriridor", "Disable Briridor"),
    /**
     * These five keys carry a "home" prefix that the constant names drop; for example, PAGE_SIZE
     * maps to "homePageSize". A search for "PageSize" finds the key, but a search for "PAGE_SIZE"
     * does not.
     */
    LAZY_LOADING("homeLazyLoading", "Enable Lazy Loading"),
    CLUBBING_PANEL_COUNT("homeClubbingPanelCount", "Enable ClubbingCount"),
    PAGE_SIZE("homePageSize", "Page Size"),
    PRE_FETCH_DISTANCE("homePreFetchDistance", "Prefetch distance"),
    INITIAL_LOAD_SIZE("homeInitialLoadSize", "Initial Load Size"),
    DISABLE_ANR_WATCH_DOG("disableANRWatchDog", "Disable ANR Watch Dog"),
    CRASH_SEARCH_SCREEN("crashScreenSearch", "Crash Search Screen for testing"),
    ENABLE_PUSH_NOTIFICATION("enablePushNotification", "Enable Push Notification"),
    ENABLE_CAMPAIGN_IN_APP_MESSAGES("enableCampaignInAppMessages", "Enable Campaign In-App Messages"),
    ENABLE_CAMPAIGN_ANALYTICS("enableCampaignAnalytics", "Enable Campaign Analytics"),
    BLOCKED_IN_APP_MESSAGE_SCREENS("blockedInAppMessagesScreens", "Blocked In App Messages Screen"),
    ENABLE_MLP_REDESIGN("mlp_redesign_enabled", "enable mlp redesign", "This flag enable Welcome and sign in page redesign in the application"),
    ENABLE_AUTO_DEEPLINK_LOGIN_LOADER("enableAutoDeepLinkLoader", "Enable auto DeepLink Login Loader"),
    ENABLE_WATCHLIST_MODULE("enableWatchListModule", "Enable WatchList Module"),
    ENABLED_ANALYTICS_TRACKERS("enabledAnalyticsTrackers", "Enabled Analytics Trackers"),
    ALWAYS_RETURN_INVALID_HOME_CACHE("alwaysReturnInValidHomeCache", "Always return InValidate home cache"),
    ENABLE_PNR_PANEL("enablePnrPanel", "Enable PNR Panel"),
    SUPPORTED_PNR_PANEL("pnrPanels", "Supported PNR Panels"),
    ENABLE_ANALYTICS_DEBUG("enableAnalyticsDebugMode", "Enable Analytics Debug Mode"),
    EXCLUDED_DEEPLINK_LIST("excludedDeeplinkList", "List of Deeplink excluded to handle in app"),
    /**
     * Here displayTitle holds a full explanatory sentence and description stays empty. Both fields
     * are free text, and nothing enforces which one carries the explanation.
     */
    CONTINUE_WATCHING_END_THRESHOLD("continueWatchingEndThreshold", "The % value indicates the percentage at which an item is considered to be fully watched."),
    CONTINUE_WATCHING_START_THRESHOLD("continueWatchingStartThreshold", "The % value indicates the percentage at which an item is considered to be started to be watched"),
    MY_LIST_TABS("myListTabs", "Tabs those will be visible in My List Feature"),
    /**
     * The key "detailsFenvaRen" has no wording in common with MORE_TO_WATCH and is kept verbatim.
     */
    MORE_TO_WATCH("detailsFenvaRen", "Details Screen More To Watch"),
    /**
     * The last constant ends the list without a semicolon. That is allowed only while the enum
     * declares no members after its entries; adding a property, function or companion object
     * requires a semicolon after this entry.
     */
    FXLOG_SHARE_ENABLED("fxLogShareEnabled", "FxLog share Enable/Disable")
}
