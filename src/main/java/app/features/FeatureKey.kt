/*
 * Lists the known feature keys, each pairing an identifier string with a display label and an
 * optional description. The enum holds no state or value type itself: a flag's state lives in a
 * BaseFlag subclass, such as BooleanFlag or StringFlag, that is created with one of these
 * constants. values() returns the constants in declaration order, so any list built from it
 * follows the order written here.
 */
package app.features

/**
 * key is the identifier string, and its casing differs from entry to entry (camelCase, PascalCase,
 * snake_case). It cannot be derived from the constant name and must be matched exactly as written.
 * description defaults to an empty string when an entry passes only two arguments.
 */
enum class FeatureKey(val key: String,
                      val displayName: String,
                      val description: String = "") {
    /**
     * Entries split over several lines differ only in layout; the arguments are still key, then
     * displayName, then description when it is present.
     */
    USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS(
        "UseLandscapeClipForSquareLayouts",
        "Use Landscape Clip For Square Layouts"
    ),
    USE_OKHTTP_DATASOURCE("UseOkHttpDatasource", "Use OkHttp Data Source"),
    ENABLE_ADS("EnableAds", "Enable Ads"),
    /**
     * Keys here mix upper and lower case with underscores; Kotlin string equality is
     * case-sensitive, so a lookup must use "AD_Debug_String" exactly, not a normalized form.
     */
    AD_DEBUG_STRING("AD_Debug_String", "Ad Debug String"),
    SITE_SECTION_DEBUG_STRING("Sitesection_Debug_String", "Site Section Debug String"),
    OVERRIDE_DMA_FOR_LIVE_STREAMS("overrideDmaForLiveStreams", "Override DMA For Live Streams"),
    DISABLE_AD_GRACE_PERIOD("disableADGracePeriod", "Disable Ad Grace Period"),
    ENABLE_PRIME_TIME_SETBACK("enablePrimeTimeSetback", "Enable Prime Time Setback"),
    SET_PRIME_TIME_PLAYBACK_SECONDS("setPrimeTimePlaybackSeconds", "Prime Time Playback Seconds"),
    ENABLE_CUSTOM_DIMENSIONS("enableCustomDimensions", "Enable Custom Dimensions"),
    ENABLE_COUNTDOWN_TIMER("enableCountDownTimer", "Enable Countdown Timer"),
    ENABLE_FACEBOOK_FEATURE("enableFacebookFeature", "Enable Facebook Login/Sign-Up"),
    INDUCE_OOM_ON_VIDEO_START("InduceOomOnVideoStart", "Induce Out Of Memory Exception On Video Start"),
    ONBOARDING_VIDEO_CACHING("enableOnboardingVideoCaching", "Enable Onboarding Video Caching"),
    /**
     * The key "personalShowcaseSeries" shares no words with the constant name, so code that finds
     * this entry by string must search for the key rather than the name.
     */
    DETAIL_SHOWCASE(
        "personalShowcaseSeries",
        "Enable Personal Showcase Series"
    ),
    SEARCH_USE_DOUBLE_QUOTE("searchUseDoubleQuotes", "Enable Search Uses Double Quotes"),
    NIELSEN_DAR_FREQUENCY("NielsenDARFrequency", "Nielsen DAR Frequency"),
    PRE_AUTHZ_IDLE_REFRESH_IN_MINS("preauthZIdleRefreshInMins", "Pre-Authorization Idle Refresh In Minutes"),
    /**
     * This key and the two after it use snake_case, unlike most of their neighbours, so no single
     * casing rule covers all keys.
     */
    PREVIOUS_ITEM_SELECTED("previous_item_selected", "Previous Item Selected"),
    LONGITUDE_DEBUG_VALUE("longitude_debug_value", "Location Longitude Debug Value"),
    LATITUDE_DEBUG_VALUE("latitude_debug_value", "Location Latitude Debug Value"),
    IS_LIVE_SCREEN_AVAILABLE("isLiveScreenAvailable", "Enable Live Screen"),
    /**
     * ENABLE_TVE is the first entry to pass the third argument, so it is the first with a
     * non-empty description; every entry above it keeps the empty default.
     */
    ENABLE_TVE("tveEnabled", "Enable TVE",
        "Allow users to sign in to their TV provider as a means of accessing gated content."),
    MVPD_SUBSCRIPTION("mvpdSubscription", "Enable MVPD Authentication"),
    ENABLE_DETAIL_FRAGMENT_NAVIGATION("enableDetailFragmentNavigation", "Enable Detail Fragment Navigation"),
    ENABLE_BACKGROUND_AUDIO("enableBackgroundAudio", "Enable Background Audio"),
    ENABLE_REQUIRE_ENTITLEMENT_CHECK("enableRequireEntitlementCheck", "Enable Require Entitlement Check"),
    REQUIRED_ENTITLEMENTS("requiredEntitlements", "List Of Required Entitledments"),
    ENABLE_PIP_MODE("miniPlayerPiPEnabled", "Enable Mini-Player (PiP)"),
    SHOW_ALT_MVPD_ACTIVATION_CONFIRMATION(
        "showAltMvpdActivationConfirmation",
        "Display Alternate Format for MVPD Success Confirmation"
    ),
    BROWSE_WHILE_WATCHING("enableBrowseWhileWatching", "Enable Browse While Watching",
        "Enables a playlist of suggested videos to be populated beneath the currently playing VOD. Also enables an end card to be displayed when reaching the end of a video and prior to chain playing to the next video."),
    NETWORK_LOGO_WHITELIST("hideNetworkLogosExcept", "Network Logo Whitelist"),
    /**
     * Long descriptions are joined from pieces with +, so each piece must carry its own spacing:
     * "...first display an " + "upsell prompt..." keeps the space only because the first piece
     * ends with one.
     */
    PROFILE_ROAD_BLOCK_UPSELL(
        "profileRoadBlockUpsell",
        "Profile Road Block Upsell",
        "When an anonymous user attempts to resume playback of a VOD from a saved bookmark, first display an " +
                "upsell prompt to the user requiring them to sign in to a Vireo profile before they can resume their bookmark."
    ),
    ENABLE_LIVE_LISTINGS_SCREEN(
        "enableLiveListingScreen",
        "Enable Live Listing Screen",
        "Controls the UI displayed on the LIVE tab. When TRUE, display a simple list of " +
                "currently live channels. When FALSE, display the full EPG experience. "
    ),
    LEGACY_ADOBE_ENABLED("legacyAdobeEnabled", "Enable Legacy Adobe"),
    REMINDERS_ENABLED(
        "remindersEnabled",
        "Enable Reminders",
        "Controls whether or not the button to add a Reminder will be rendered."
    ),
    /**
     * The same joining rule applies here: the space in "with the " + "DefaultBookMarkLoader" comes
     * from the end of the first piece.
     */
    BOOKMARKS_ENABLED("bookmarksEnabled", "Enable Bookmarks", "Controls whether or not we initialize MPF with the " +
            "DefaultBookMarkLoader or the DisabledBookMarkLoader"),
    SHOW_APP_LOGO_ON_LIVE_TAB("showAppLogoOnLiveTab", "Show App Logo On Live Tab"),
    MOBILE_APP_REVIEW_PROMPT_ENABLED("mobileAppReviewPromptEnabled", "Enable App Review Prompt"),
    USER_COUNTRY_CODE("userCountryCode", "User Country Code"),
    USER_TYPE_DEBUG_STRING("userTypeDebugString", "User Type"),
    IS_LOCATION_GATING_AVAILABLE("isLocationGatingAvailable", "Is Location Gating Available"),
    ENABLE_ANALYTICS_LOGGING("enableAnalyticsLogging", "Enable Analytics Logging"),
    ENABLE_LIVE_RESTART_CTA("enableLiveRestartCTA", "Enable Live Restart CTA"),
    ENABLE_AUTO_PLAY("enableAutoPlay", "Enable Auto Play"),
    ENABLE_AUTO_PLAY_DEBUG_MODE(
        "enableAutoPlayDebugMode", "Enable Auto Play Debug Mode"
    ),
    FLOATING_MVPD_LOGO_IS_CLICKABLE(
        "floatingMvpdLogoIsClickable",
        "Floating MVPD Logo Is Clickable"
    ),
    ACTIVE_CLICKABLE_MVPD_LOGO_ID("clickableMvpdLogoId", "Clickable MVPD Logo Id"),
    CLICKABLE_MVPD_LOGO_DESTINATION("clickableMvpdLogoDestination", "Clickable MVPD Logo Destination"),
    /**
     * The key "isTorleRioEnabled" does not echo the constant name IS_PREVIEW_PASS_ENABLED; code
     * that matches by string must use the key as written.
     */
    IS_PREVIEW_PASS_ENABLED("isTorleRioEnabled", "Enable Preview Pass"),
    DISPLAY_MY_ACCOUNT_MVPD_SIGN_IN("accountDisplayMVPDSignIn", "Display My Account MVPD Sign In"),
    DISPLAY_MY_ACCOUNT_PROFILE_SIGN_IN_SIGN_UP(
        "accountDisplayProfileSignIn",
        "Display My Account Profile Sign In/Sign Up"
    ),
    IAP_RECEIPT_REQUIRED("iapReceiptRequired", "Require IAP Receipt"),
    PROFILE_PERSISTENCE_ENABLED("profilePersistenceEnabled", "Enable Profile Persistence"),

    SHOW_LIMITED_PLAYABILTY_STATE_ICON(
        "showLimitedPlayabilityStateIcon",
        "Show Limited Playability State Icon"
    ),
    HOME_TAB_ENABLED(
        "homeTabEnabled",
        "Enable Home Tab"
    ),
    SHOW_TV_PROVIDER_SIGN_IN_VIEW(
        "showTvProviderSignInView",
        "Show Updated MVPD Sign In View"
    ),
    /**
     * The dependency on ENABLE_LIVE_LISTINGS_SCREEN stated here exists only as description text;
     * nothing in the enum links the two entries or checks one before the other.
     */
    MULTI_CHANNEL_MODE_ENABLED(
        "enableMultiChannelMode",
        "Enable Multi Channel Mode",
        "Only applies when ENABLE_LIVE_LISTINGS_SCREEN is TRUE. Controls whether a drop menu is available to pick " +
                "between multiple channels on the LIVE tab."
    ),
    MOSHI_ENABLED(
        "moshiEnabled",
        "Enable Moshi",
        "Controls whether or not the app uses the Moshi JSON parser. " +
                "If disabled the app will use the Gson JSON parser."
    ),
    MOBILE_SECOND_SCREEN_SIGN_IN_ENABLED(
        "enableMobileSecondScreenSignIn",
        "Enable Second Screen Sign In",
        "Controls whether or not the Second Screen Sign On feature is enabled. " +
                "This feature allows users to sign into the TV app using their mobile device."
    ),
    /**
     * This entry and the next share the same description text, so only their key and displayName
     * tell them apart on any screen that lists descriptions.
     */
    ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT(
        "enableMainEndpointOptimizelyExperiment",
        "Enable Main Endpoint Optimizely Experiment",
        "Controls whether or not this optimizely experiment is enabled. " +
                "This experiment will..."
    ),
    ENABLE_MLP_OPTIMIZELY_EXPERIMENT(
        "enableMLPOptimizelyExperiment",
        "Enable MLP Optimizely Experiment",
        "Controls whether or not this optimizely experiment is enabled. " +
                "This experiment will..."
    ),
    /**
     * The relationship to the individual experiment entries described here is text only; the enum
     * stores no reference between ENABLE_OPTIMIZELY and those entries.
     */
    ENABLE_OPTIMIZELY(
        "enableOptimizely",
        "Enable Optimizely",
        "A global on/off switch for the Optmizely integration. If any optizely experiment is " +
                "turned on via the config feature flags, then this will be turned on. Otherwise" +
                " optimizely will remain off. This is generally not used directly, instead use the " +
                "individual optimizely experiement flags. Toggling this manually will require an app " +
                "restart to take affect."
    ),
    ENABLE_GOOGLE_HOME_CHANNEL(
        "enableGoogleHomeChannel",
        "Enable Google Home Channels",
        "Controls whether or not the Google Home Channels feature is enabled. " +
                "This registers content from our app(s) to appear in content shelves " +
                "within the Google TV ecosystem, like the Google TV app or the " +
                "Chromecast With Google TV"
    ),

    /**
     * The \" escapes put literal double quotes into the stored description, so it reads with
     * "/watch" and "x-signature-enabled" shown in quotes.
     */
    ENABLE_EXTEND_MVPD_TTL(
        "enableExtendMVPDTTL",
        "Enable Extend MVPD TTL",
        "When TRUE, the app will request video data using the \"/watch\" endpoint, and " +
                "will pass an additional \"x-signature-enabled\" header on all API requests."
    ),
    ENABLE_FAST_STREAM(
        "enableFastStream",
        "Enable FAST Streams",
        "Controls whether or not the MPF Player has FAST streams enabled"
    ),
    ENABLE_EPG_V2(
        "enableEpgV2",
        "Enable EPG v2",
        "Controls whether the EPG screen uses the new EPG SDK and new designs or not"
    ),
    ENABLE_CONSOLIDATED_ACCOUNT(
        "enableConsolidatedAccount",
        "Enable Consolidated Account Flow",
        "Controls where or not the consolidated account flow is enabled"
    ),
    ENABLE_MVPD_SSO(
        "enableMVPDSSO",
        "Enable MVPD SSO",
        "Controls whether or not the MVPD SSO is enabled"
    ),
    /**
     * The constant name begins with SWITCH while the key begins with "datadog", so neither can be
     * derived from the other.
     */
    SWITCH_DATADOG_TELEMETRY(
        "datadog_telemetry_enabled",
        "Enable Datadog in Telemetry"
    ),
    /**
     * A single-line entry with three arguments is the same as the multi-line form; the third
     * string is the description.
     */
    ENABLE_IN_APP_REVIEW("enableInAppReview", "Enable In-App Review", "Controls where or not the GooglePlay In-App Review Dialog is to be shown"),
    HOME_REDESIGN("home_redesign", "Home Redesign", "Home redesigned with new designs and assets"),
    HOME_SCREEN_URL("home_screen_url", "Home Screen Url"),
    SEARCH_CONFIGURATION("number_of_characters_to_execute_search", "Search Configuration"),
    PLAY_VIDEO_FROM_BEGINNING_AFTER_PERCENTAGE("play_video_from_beginning_after_percentage", "Replay Video After Percentage"),
    EVENT_COUNTDOWN_BANNER("event_countdown_banner", "Event Countdown Banner"),
    MLP("mlp", "MLP"),
    CONCURRENCY_MONITORING_ENABLED("concurrency_monitoring_enabled", "Concurrency Monitoring Enabled"),
    SHOW_DEBUG_OVERLAY("showDebugOverlay", "Enable List Debug Overlay"),
    ENABLE_ZENNONEX("enableZennonex", "Zennonex Integration"),
    /**
     * The bracketed text in these two display labels is part of the label string itself. The
     * precedence between the two entries is stated only in their description text; the enum does
     * not decide which one applies.
     */
    ZENNONEX_OVERRIDE_LOCATION_CA("zennonex_override_location_ca", "Zennonex Override Location CA[&swb_region=US-CA]", "NOTE: If this is enabled, Zennonex Override Location CA is going to be ignored"),
    ZENNONEX_OVERRIDE_LOCATION_AZ("zennonex_override_location_az", "Zennonex Override Location AZ[&swb_region=US-AZ]", "NOTE: If Zennonex Override Location CA is enabled, this one is going to be ignored"),
    DISABLE_REFRESH_POLICY("DisableRefreshPolicy", "Disable refresh policy"),
    DISABLE_LOCAL_ACCESS_TOKEN_EXPIRATION("DisableLocalAccessTokenExpiration", "Disable local access token expiration check"),
    DISABLE_BRIRIDOR("DisableBriridor", "Disable Briridor"),
    LAZY_LOADING("homeLazyLoading", "Enable Lazy Loading"),
    CLUBBING_PANEL_COUNT("homeClubbingPanelCount", "Enable ClubbingCount"),
    /**
     * These keys share the "home" prefix that their constant names drop, so a search by constant
     * name will not find them by key.
     */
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
     * For these two entries, and for MY_LIST_TABS, displayName holds the full explanatory sentence
     * and description stays empty, so a screen that shows displayName will show the whole
     * sentence.
     */
    CONTINUE_WATCHING_END_THRESHOLD("continueWatchingEndThreshold", "The % value indicates the percentage at which an item is considered to be fully watched."),
    CONTINUE_WATCHING_START_THRESHOLD("continueWatchingStartThreshold", "The % value indicates the percentage at which an item is considered to be started to be watched"),
    MY_LIST_TABS("myListTabs", "Tabs those will be visible in My List Feature"),
    /**
     * The key "detailsFenvaRen" does not resemble the constant name MORE_TO_WATCH; string matches
     * must use the key.
     */
    MORE_TO_WATCH("detailsFenvaRen", "Details Screen More To Watch"),
    /**
     * The semicolon closes the entry list. It could be left out while no members follow, but it is
     * required before any property or function added to the enum body.
     */
    FXLOG_SHARE_ENABLED("fxLogShareEnabled", "FxLog share Enable/Disable");
}
