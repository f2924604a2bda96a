/*
 * Builds a fixed, ordered list of flag definitions once, when the class is first initialized, and
 * gives that same list to every caller of getFlags. A static initializer creates each BooleanFlag
 * and StringFlag from a FeatureKey plus constructor arguments. It places them into a 95-slot array
 * in a set order and wraps that array in an ArrayList. The singleton INSTANCE exists only so
 * callers have a receiver for getFlags; the list itself is static state shared by all users, and
 * nothing here reads or changes a flag after it is constructed.
 */
package app.features;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Declared final with a private constructor, so no other code can subclass it or create a second
 * instance, and INSTANCE is the only object of this type.
 */
public final class FeatureFlags {
    /**
     * Runs before the static block below, because static initializers execute in textual order, so
     * flags is still null while this constructor runs; this works only because the constructor
     * touches no static state.
     */
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    /**
     * Raw, mutable list assigned once in the static block, with element order matching array
     * indices 0 to 94. Because getFlags returns this object itself, any caller that adds, removes
     * or reorders entries changes what every other caller sees.
     */
    private static final ArrayList flags;

    static {
        // The first 30 boolean flags, through enableInAppReviewFlag, pass true as their second
        // argument, except enableAutoPlayFlag, which passes false. Every boolean flag passes the
        // same remaining arguments 0, false, 12 and null, so only the key and the second argument
        // tell them apart.
        BooleanFlag useOkhttpDatasourceFlag = new BooleanFlag(FeatureKey.USE_OKHTTP_DATASOURCE, true, 0, false, 12, null);
        BooleanFlag enableAdsFlag = new BooleanFlag(FeatureKey.ENABLE_ADS, true, 0, false, 12, null);
        BooleanFlag enableFacebookFeatureFlag = new BooleanFlag(FeatureKey.ENABLE_FACEBOOK_FEATURE, true, 0, false, 12, null);
        BooleanFlag isLiveScreenAvailableFlag = new BooleanFlag(FeatureKey.IS_LIVE_SCREEN_AVAILABLE, true, 0, false, 12, null);
        BooleanFlag isLocationGatingAvailableFlag = new BooleanFlag(FeatureKey.IS_LOCATION_GATING_AVAILABLE, true, 0, false, 12, null);
        BooleanFlag enableTveFlag = new BooleanFlag(FeatureKey.ENABLE_TVE, true, 0, false, 12, null);
        BooleanFlag onboardingVideoCachingFlag = new BooleanFlag(FeatureKey.ONBOARDING_VIDEO_CACHING, true, 0, false, 12, null);
        BooleanFlag detailShowcaseFlag = new BooleanFlag(FeatureKey.DETAIL_SHOWCASE, true, 0, false, 12, null);
        BooleanFlag enableAnalyticsLoggingFlag = new BooleanFlag(FeatureKey.ENABLE_ANALYTICS_LOGGING, true, 0, false, 12, null);
        BooleanFlag enableLiveRestartCtaFlag = new BooleanFlag(FeatureKey.ENABLE_LIVE_RESTART_CTA, true, 0, false, 12, null);
        // Only flag in the first group of 30 to pass false; it still sits in slot 10, between the
        // true-valued flags, because slots follow declaration order rather than value.
        BooleanFlag enableAutoPlayFlag = new BooleanFlag(FeatureKey.ENABLE_AUTO_PLAY, false, 0, false, 12, null);
        BooleanFlag mvpdSubscriptionFlag = new BooleanFlag(FeatureKey.MVPD_SUBSCRIPTION, true, 0, false, 12, null);
        BooleanFlag displayMyAccountMvpdSignInFlag = new BooleanFlag(FeatureKey.DISPLAY_MY_ACCOUNT_MVPD_SIGN_IN, true, 0, false, 12, null);
        BooleanFlag remindersEnabledFlag = new BooleanFlag(FeatureKey.REMINDERS_ENABLED, true, 0, false, 12, null);
        BooleanFlag bookmarksEnabledFlag = new BooleanFlag(FeatureKey.BOOKMARKS_ENABLED, true, 0, false, 12, null);
        BooleanFlag displayMyAccountProfileSignInSignUpFlag = new BooleanFlag(FeatureKey.DISPLAY_MY_ACCOUNT_PROFILE_SIGN_IN_SIGN_UP, true, 0, false, 12, null);
        BooleanFlag profilePersistenceEnabledFlag = new BooleanFlag(FeatureKey.PROFILE_PERSISTENCE_ENABLED, true, 0, false, 12, null);
        BooleanFlag homeTabEnabledFlag = new BooleanFlag(FeatureKey.HOME_TAB_ENABLED, true, 0, false, 12, null);
        BooleanFlag eventCountdownBannerFlag = new BooleanFlag(FeatureKey.EVENT_COUNTDOWN_BANNER, true, 0, false, 12, null);
        BooleanFlag switchDatadogTelemetryFlag = new BooleanFlag(FeatureKey.SWITCH_DATADOG_TELEMETRY, true, 0, false, 12, null);
        BooleanFlag lazyLoadingFlag = new BooleanFlag(FeatureKey.LAZY_LOADING, true, 0, false, 12, null);
        BooleanFlag disableAnrWatchDogFlag = new BooleanFlag(FeatureKey.DISABLE_ANR_WATCH_DOG, true, 0, false, 12, null);
        BooleanFlag enablePushNotificationFlag = new BooleanFlag(FeatureKey.ENABLE_PUSH_NOTIFICATION, true, 0, false, 12, null);
        BooleanFlag enableCampaignInAppMessagesFlag = new BooleanFlag(FeatureKey.ENABLE_CAMPAIGN_IN_APP_MESSAGES, true, 0, false, 12, null);
        BooleanFlag enableCampaignAnalyticsFlag = new BooleanFlag(FeatureKey.ENABLE_CAMPAIGN_ANALYTICS, true, 0, false, 12, null);
        BooleanFlag enableMlpRedesignFlag = new BooleanFlag(FeatureKey.ENABLE_MLP_REDESIGN, true, 0, false, 12, null);
        BooleanFlag enableWatchlistModuleFlag = new BooleanFlag(FeatureKey.ENABLE_WATCHLIST_MODULE, true, 0, false, 12, null);
        BooleanFlag enableAnalyticsDebugFlag = new BooleanFlag(FeatureKey.ENABLE_ANALYTICS_DEBUG, true, 0, false, 12, null);
        // The local name does not match the key it wraps, MORE_TO_WATCH; only the key and
        // arguments reach the list, so the variable name matters nowhere outside this block.
        BooleanFlag fenvaRenFlag = new BooleanFlag(FeatureKey.MORE_TO_WATCH, true, 0, false, 12, null);
        BooleanFlag enableInAppReviewFlag = new BooleanFlag(FeatureKey.ENABLE_IN_APP_REVIEW, true, 0, false, 12, null);
        // From here through enablePipModeFlag, all 48 boolean flags pass false as their second
        // argument, filling indices 30 to 77.
        BooleanFlag useLandscapeClipForSquareLayoutsFlag = new BooleanFlag(FeatureKey.USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS, false, 0, false, 12, null);
        BooleanFlag browseWhileWatchingFlag = new BooleanFlag(FeatureKey.BROWSE_WHILE_WATCHING, false, 0, false, 12, null);
        BooleanFlag disableAdGracePeriodFlag = new BooleanFlag(FeatureKey.DISABLE_AD_GRACE_PERIOD, false, 0, false, 12, null);
        BooleanFlag enablePrimeTimeSetbackFlag = new BooleanFlag(FeatureKey.ENABLE_PRIME_TIME_SETBACK, false, 0, false, 12, null);
        BooleanFlag enableCustomDimensionsFlag = new BooleanFlag(FeatureKey.ENABLE_CUSTOM_DIMENSIONS, false, 0, false, 12, null);
        BooleanFlag enableCountdownTimerFlag = new BooleanFlag(FeatureKey.ENABLE_COUNTDOWN_TIMER, false, 0, false, 12, null);
        BooleanFlag induceOomOnVideoStartFlag = new BooleanFlag(FeatureKey.INDUCE_OOM_ON_VIDEO_START, false, 0, false, 12, null);
        BooleanFlag searchUseDoubleQuoteFlag = new BooleanFlag(FeatureKey.SEARCH_USE_DOUBLE_QUOTE, false, 0, false, 12, null);
        BooleanFlag enableDetailFragmentNavigationFlag = new BooleanFlag(FeatureKey.ENABLE_DETAIL_FRAGMENT_NAVIGATION, false, 0, false, 12, null);
        BooleanFlag enableBackgroundAudioFlag = new BooleanFlag(FeatureKey.ENABLE_BACKGROUND_AUDIO, false, 0, false, 12, null);
        BooleanFlag enableAutoPlayDebugModeFlag = new BooleanFlag(FeatureKey.ENABLE_AUTO_PLAY_DEBUG_MODE, false, 0, false, 12, null);
        BooleanFlag enableRequireEntitlementCheckFlag = new BooleanFlag(FeatureKey.ENABLE_REQUIRE_ENTITLEMENT_CHECK, false, 0, false, 12, null);
        BooleanFlag showAltMvpdActivationConfirmationFlag = new BooleanFlag(FeatureKey.SHOW_ALT_MVPD_ACTIVATION_CONFIRMATION, false, 0, false, 12, null);
        BooleanFlag multiChannelModeEnabledFlag = new BooleanFlag(FeatureKey.MULTI_CHANNEL_MODE_ENABLED, false, 0, false, 12, null);
        BooleanFlag floatingMvpdLogoIsClickableFlag = new BooleanFlag(FeatureKey.FLOATING_MVPD_LOGO_IS_CLICKABLE, false, 0, false, 12, null);
        BooleanFlag enableLiveListingsScreenFlag = new BooleanFlag(FeatureKey.ENABLE_LIVE_LISTINGS_SCREEN, false, 0, false, 12, null);
        BooleanFlag moshiEnabledFlag = new BooleanFlag(FeatureKey.MOSHI_ENABLED, false, 0, false, 12, null);
        BooleanFlag mobileSecondScreenSignInEnabledFlag = new BooleanFlag(FeatureKey.MOBILE_SECOND_SCREEN_SIGN_IN_ENABLED, false, 0, false, 12, null);
        BooleanFlag showAppLogoOnLiveTabFlag = new BooleanFlag(FeatureKey.SHOW_APP_LOGO_ON_LIVE_TAB, false, 0, false, 12, null);
        BooleanFlag legacyAdobeEnabledFlag = new BooleanFlag(FeatureKey.LEGACY_ADOBE_ENABLED, false, 0, false, 12, null);
        BooleanFlag mobileAppReviewPromptEnabledFlag = new BooleanFlag(FeatureKey.MOBILE_APP_REVIEW_PROMPT_ENABLED, false, 0, false, 12, null);
        BooleanFlag profileRoadBlockUpsellFlag = new BooleanFlag(FeatureKey.PROFILE_ROAD_BLOCK_UPSELL, false, 0, false, 12, null);
        // Wraps IS_PREVIEW_PASS_ENABLED whatever its local name says; as with every flag here,
        // only the key and arguments are kept.
        BooleanFlag isTorleRioEnabledFlag = new BooleanFlag(FeatureKey.IS_PREVIEW_PASS_ENABLED, false, 0, false, 12, null);
        BooleanFlag enableMainEndpointOptimizelyExperimentFlag = new BooleanFlag(FeatureKey.ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT, false, 0, false, 12, null);
        BooleanFlag enableMlpOptimizelyExperimentFlag = new BooleanFlag(FeatureKey.ENABLE_MLP_OPTIMIZELY_EXPERIMENT, false, 0, false, 12, null);
        BooleanFlag enableOptimizelyFlag = new BooleanFlag(FeatureKey.ENABLE_OPTIMIZELY, false, 0, false, 12, null);
        BooleanFlag enableGoogleHomeChannelFlag = new BooleanFlag(FeatureKey.ENABLE_GOOGLE_HOME_CHANNEL, false, 0, false, 12, null);
        BooleanFlag enableExtendMvpdTtlFlag = new BooleanFlag(FeatureKey.ENABLE_EXTEND_MVPD_TTL, false, 0, false, 12, null);
        BooleanFlag enableFastStreamFlag = new BooleanFlag(FeatureKey.ENABLE_FAST_STREAM, false, 0, false, 12, null);
        BooleanFlag enableEpgV2Flag = new BooleanFlag(FeatureKey.ENABLE_EPG_V2, false, 0, false, 12, null);
        BooleanFlag iapReceiptRequiredFlag = new BooleanFlag(FeatureKey.IAP_RECEIPT_REQUIRED, false, 0, false, 12, null);
        BooleanFlag showLimitedPlayabiltyStateIconFlag = new BooleanFlag(FeatureKey.SHOW_LIMITED_PLAYABILTY_STATE_ICON, false, 0, false, 12, null);
        BooleanFlag showTvProviderSignInViewFlag = new BooleanFlag(FeatureKey.SHOW_TV_PROVIDER_SIGN_IN_VIEW, false, 0, false, 12, null);
        BooleanFlag enableConsolidatedAccountFlag = new BooleanFlag(FeatureKey.ENABLE_CONSOLIDATED_ACCOUNT, false, 0, false, 12, null);
        BooleanFlag enableMvpdSsoFlag = new BooleanFlag(FeatureKey.ENABLE_MVPD_SSO, false, 0, false, 12, null);
        BooleanFlag concurrencyMonitoringEnabledFlag = new BooleanFlag(FeatureKey.CONCURRENCY_MONITORING_ENABLED, false, 0, false, 12, null);
        BooleanFlag showDebugOverlayFlag = new BooleanFlag(FeatureKey.SHOW_DEBUG_OVERLAY, false, 0, false, 12, null);
        BooleanFlag enableZennonexFlag = new BooleanFlag(FeatureKey.ENABLE_ZENNONEX, false, 0, false, 12, null);
        BooleanFlag zennonexOverrideLocationCaFlag = new BooleanFlag(FeatureKey.ZENNONEX_OVERRIDE_LOCATION_CA, false, 0, false, 12, null);
        BooleanFlag zennonexOverrideLocationAzFlag = new BooleanFlag(FeatureKey.ZENNONEX_OVERRIDE_LOCATION_AZ, false, 0, false, 12, null);
        BooleanFlag disableRefreshPolicyFlag = new BooleanFlag(FeatureKey.DISABLE_REFRESH_POLICY, false, 0, false, 12, null);
        BooleanFlag disableLocalAccessTokenExpirationFlag = new BooleanFlag(FeatureKey.DISABLE_LOCAL_ACCESS_TOKEN_EXPIRATION, false, 0, false, 12, null);
        BooleanFlag disableBriridorFlag = new BooleanFlag(FeatureKey.DISABLE_BRIRIDOR, false, 0, false, 12, null);
        BooleanFlag crashSearchScreenFlag = new BooleanFlag(FeatureKey.CRASH_SEARCH_SCREEN, false, 0, false, 12, null);
        BooleanFlag enableAutoDeeplinkLoginLoaderFlag = new BooleanFlag(FeatureKey.ENABLE_AUTO_DEEPLINK_LOGIN_LOADER, false, 0, false, 12, null);
        BooleanFlag alwaysReturnInvalidHomeCacheFlag = new BooleanFlag(FeatureKey.ALWAYS_RETURN_INVALID_HOME_CACHE, false, 0, false, 12, null);
        BooleanFlag enablePnrPanelFlag = new BooleanFlag(FeatureKey.ENABLE_PNR_PANEL, false, 0, false, 12, null);
        BooleanFlag enablePipModeFlag = new BooleanFlag(FeatureKey.ENABLE_PIP_MODE, false, 0, false, 12, null);
        // This flag, siteSectionDebugStringFlag and userTypeDebugStringFlag are the only string
        // flags that pass 400 and 8 where the others pass 0 and 12; what those arguments control
        // is decided inside StringFlag.
        StringFlag adDebugStringFlag = new StringFlag(FeatureKey.AD_DEBUG_STRING, "", 400, false, 8, null);
        StringFlag siteSectionDebugStringFlag = new StringFlag(FeatureKey.SITE_SECTION_DEBUG_STRING, "", 400, false, 8, null);
        // Like most string flags, passes an empty string as its second argument; only
        // nielsenDarFrequencyFlag, previousItemSelectedFlag and the final
        // ENABLED_ANALYTICS_TRACKERS entry pass non-empty text.
        StringFlag overrideDmaForLiveStreamsFlag = new StringFlag(FeatureKey.OVERRIDE_DMA_FOR_LIVE_STREAMS, "", 0, false, 12, null);
        StringFlag setPrimeTimePlaybackSecondsFlag = new StringFlag(FeatureKey.SET_PRIME_TIME_PLAYBACK_SECONDS, "", 0, false, 12, null);
        StringFlag preAuthzIdleRefreshInMinsFlag = new StringFlag(FeatureKey.PRE_AUTHZ_IDLE_REFRESH_IN_MINS, "", 0, false, 12, null);
        StringFlag requiredEntitlementsFlag = new StringFlag(FeatureKey.REQUIRED_ENTITLEMENTS, "", 0, false, 12, null);
        StringFlag activeClickableMvpdLogoIdFlag = new StringFlag(FeatureKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID, "", 0, false, 12, null);
        StringFlag clickableMvpdLogoDestinationFlag = new StringFlag(FeatureKey.CLICKABLE_MVPD_LOGO_DESTINATION, "", 0, false, 12, null);
        StringFlag userCountryCodeFlag = new StringFlag(FeatureKey.USER_COUNTRY_CODE, "", 0, false, 12, null);
        // The second argument is kept as the text "0.5" rather than a number, since StringFlag
        // takes a String here.
        StringFlag nielsenDarFrequencyFlag = new StringFlag(FeatureKey.NIELSEN_DAR_FREQUENCY, "0.5", 0, false, 12, null);
        // Uses the same key as siteSectionDebugStringFlag, SITE_SECTION_DEBUG_STRING, but with 0
        // and 12 instead of 400 and 8. The finished list therefore holds that key twice, at
        // indices 79 and 88, so code that scans the list by key can meet two entries for it.
        StringFlag stringFlag = new StringFlag(FeatureKey.SITE_SECTION_DEBUG_STRING, "", 0, false, 12, null);
        // Passes "0" as text, the second of only two string flags whose second argument looks
        // numeric.
        StringFlag previousItemSelectedFlag = new StringFlag(FeatureKey.PREVIOUS_ITEM_SELECTED, "0", 0, false, 12, null);
        StringFlag latitudeDebugValueFlag = new StringFlag(FeatureKey.LATITUDE_DEBUG_VALUE, "", 0, false, 12, null);
        StringFlag longitudeDebugValueFlag = new StringFlag(FeatureKey.LONGITUDE_DEBUG_VALUE, "", 0, false, 12, null);
        StringFlag networkLogoWhitelistFlag = new StringFlag(FeatureKey.NETWORK_LOGO_WHITELIST, "", 0, false, 12, null);
        StringFlag userTypeDebugStringFlag = new StringFlag(FeatureKey.USER_TYPE_DEBUG_STRING, "", 400, false, 8, null);
        // Read into a local here and used only for slot 94, whose flag is built inline instead of
        // through a named variable like the others.
        FeatureKey featureKey = FeatureKey.ENABLED_ANALYTICS_TRACKERS;
        // The length must equal the slots filled below: 78 boolean flags at 0 to 77, 16 string
        // flags at 78 to 93, and one more at 94. Growing the array without filling a new slot
        // leaves a null element in the list. Writing past the length throws
        // ArrayIndexOutOfBoundsException during class initialization, which leaves FeatureFlags
        // unusable.
        BaseFlag[] baseFlagArr = new BaseFlag[95];
        // Slot k holds the k-th flag created above. To add a flag, create it and either append it
        // at the end or insert it here and shift every later index, then update the array length.
        baseFlagArr[0] = useOkhttpDatasourceFlag;
        baseFlagArr[1] = enableAdsFlag;
        baseFlagArr[2] = enableFacebookFeatureFlag;
        baseFlagArr[3] = isLiveScreenAvailableFlag;
        baseFlagArr[4] = isLocationGatingAvailableFlag;
        baseFlagArr[5] = enableTveFlag;
        baseFlagArr[6] = onboardingVideoCachingFlag;
        baseFlagArr[7] = detailShowcaseFlag;
        baseFlagArr[8] = enableAnalyticsLoggingFlag;
        baseFlagArr[9] = enableLiveRestartCtaFlag;
        baseFlagArr[10] = enableAutoPlayFlag;
        baseFlagArr[11] = mvpdSubscriptionFlag;
        baseFlagArr[12] = displayMyAccountMvpdSignInFlag;
        baseFlagArr[13] = remindersEnabledFlag;
        baseFlagArr[14] = bookmarksEnabledFlag;
        baseFlagArr[15] = displayMyAccountProfileSignInSignUpFlag;
        baseFlagArr[16] = profilePersistenceEnabledFlag;
        baseFlagArr[17] = homeTabEnabledFlag;
        baseFlagArr[18] = eventCountdownBannerFlag;
        baseFlagArr[19] = switchDatadogTelemetryFlag;
        baseFlagArr[20] = lazyLoadingFlag;
        baseFlagArr[21] = disableAnrWatchDogFlag;
        baseFlagArr[22] = enablePushNotificationFlag;
        baseFlagArr[23] = enableCampaignInAppMessagesFlag;
        baseFlagArr[24] = enableCampaignAnalyticsFlag;
        baseFlagArr[25] = enableMlpRedesignFlag;
        baseFlagArr[26] = enableWatchlistModuleFlag;
        baseFlagArr[27] = enableAnalyticsDebugFlag;
        baseFlagArr[28] = fenvaRenFlag;
        baseFlagArr[29] = enableInAppReviewFlag;
        // First boolean flag created with false as its second argument; every slot from here to 77
        // follows that pattern.
        baseFlagArr[30] = useLandscapeClipForSquareLayoutsFlag;
        baseFlagArr[31] = browseWhileWatchingFlag;
        baseFlagArr[32] = disableAdGracePeriodFlag;
        baseFlagArr[33] = enablePrimeTimeSetbackFlag;
        baseFlagArr[34] = enableCustomDimensionsFlag;
        baseFlagArr[35] = enableCountdownTimerFlag;
        baseFlagArr[36] = induceOomOnVideoStartFlag;
        baseFlagArr[37] = searchUseDoubleQuoteFlag;
        baseFlagArr[38] = enableDetailFragmentNavigationFlag;
        baseFlagArr[39] = enableBackgroundAudioFlag;
        baseFlagArr[40] = enableAutoPlayDebugModeFlag;
        baseFlagArr[41] = enableRequireEntitlementCheckFlag;
        baseFlagArr[42] = showAltMvpdActivationConfirmationFlag;
        baseFlagArr[43] = multiChannelModeEnabledFlag;
        baseFlagArr[44] = floatingMvpdLogoIsClickableFlag;
        baseFlagArr[45] = enableLiveListingsScreenFlag;
        baseFlagArr[46] = moshiEnabledFlag;
        baseFlagArr[47] = mobileSecondScreenSignInEnabledFlag;
        baseFlagArr[48] = showAppLogoOnLiveTabFlag;
        baseFlagArr[49] = legacyAdobeEnabledFlag;
        baseFlagArr[50] = mobileAppReviewPromptEnabledFlag;
        baseFlagArr[51] = profileRoadBlockUpsellFlag;
        baseFlagArr[52] = isTorleRioEnabledFlag;
        baseFlagArr[53] = enableMainEndpointOptimizelyExperimentFlag;
        baseFlagArr[54] = enableMlpOptimizelyExperimentFlag;
        baseFlagArr[55] = enableOptimizelyFlag;
        baseFlagArr[56] = enableGoogleHomeChannelFlag;
        baseFlagArr[57] = enableExtendMvpdTtlFlag;
        baseFlagArr[58] = enableFastStreamFlag;
        baseFlagArr[59] = enableEpgV2Flag;
        baseFlagArr[60] = iapReceiptRequiredFlag;
        baseFlagArr[61] = showLimitedPlayabiltyStateIconFlag;
        baseFlagArr[62] = showTvProviderSignInViewFlag;
        baseFlagArr[63] = enableConsolidatedAccountFlag;
        baseFlagArr[64] = enableMvpdSsoFlag;
        baseFlagArr[65] = concurrencyMonitoringEnabledFlag;
        baseFlagArr[66] = showDebugOverlayFlag;
        baseFlagArr[67] = enableZennonexFlag;
        baseFlagArr[68] = zennonexOverrideLocationCaFlag;
        baseFlagArr[69] = zennonexOverrideLocationAzFlag;
        baseFlagArr[70] = disableRefreshPolicyFlag;
        baseFlagArr[71] = disableLocalAccessTokenExpirationFlag;
        baseFlagArr[72] = disableBriridorFlag;
        baseFlagArr[73] = crashSearchScreenFlag;
        baseFlagArr[74] = enableAutoDeeplinkLoginLoaderFlag;
        baseFlagArr[75] = alwaysReturnInvalidHomeCacheFlag;
        baseFlagArr[76] = enablePnrPanelFlag;
        baseFlagArr[77] = enablePipModeFlag;
        // String flags begin at index 78, after every boolean flag, so the list is grouped by
        // type: booleans first, then strings.
        baseFlagArr[78] = adDebugStringFlag;
        baseFlagArr[79] = siteSectionDebugStringFlag;
        baseFlagArr[80] = overrideDmaForLiveStreamsFlag;
        baseFlagArr[81] = setPrimeTimePlaybackSecondsFlag;
        baseFlagArr[82] = preAuthzIdleRefreshInMinsFlag;
        baseFlagArr[83] = requiredEntitlementsFlag;
        baseFlagArr[84] = activeClickableMvpdLogoIdFlag;
        baseFlagArr[85] = clickableMvpdLogoDestinationFlag;
        baseFlagArr[86] = userCountryCodeFlag;
        baseFlagArr[87] = nielsenDarFrequencyFlag;
        // The second SITE_SECTION_DEBUG_STRING entry; slot 79 holds the first, with different
        // trailing arguments.
        baseFlagArr[88] = stringFlag;
        baseFlagArr[89] = previousItemSelectedFlag;
        baseFlagArr[90] = latitudeDebugValueFlag;
        baseFlagArr[91] = longitudeDebugValueFlag;
        baseFlagArr[92] = networkLogoWhitelistFlag;
        baseFlagArr[93] = userTypeDebugStringFlag;
        // The only slot filled with a flag built in place. Its second argument, "composite", is
        // the only non-empty, non-numeric text among the string flags.
        baseFlagArr[94] = new StringFlag(featureKey, "composite", 0, false, 12, null);
        // arrayListOf builds a new ArrayList holding the array's elements in index order, nulls
        // included if any slot were left empty. After this the array is no longer referenced, so
        // only the list carries the flags out of this block.
        flags = CollectionsKt.arrayListOf(baseFlagArr);
    }

    /**
     * An instance method over static state: every call returns the same list object with no copy,
     * and it is non-null once class initialization has finished.
     */
    public final ArrayList getFlags() {
        return flags;
    }

    /**
     * Empty and private. INSTANCE is created through it before flags is assigned, so any code
     * added here must not read flags.
     */
    private FeatureFlags() {
    }
}
