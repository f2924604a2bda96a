/*
 * Holds the app's remote configuration, parsed from JSON by Gson: each SerializedName annotation
 * maps a JSON key to a field, and fields without one bind by their own name. The static factories
 * empty and error build instances without parsing, with a fixed set of non-null defaults, and
 * error also records why retrieval failed. Most getters return a field as parsed, and the NonNull
 * ones create or share an empty default when that field is null. The logo helpers all read the
 * logos mapping through getImage and then substitute placeholder tokens, while the country lookups
 * upper-case the country and fall back to a "default" entry. The three setters are the only
 * mutators after construction.
 */
package com.privoza.delta.configuration.models;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.privoza.delta.configuration.models.ccpa.CcpaConfig;
import com.privoza.delta.configuration.models.ccpa.ZennonexConfig;
import com.privoza.delta.configuration.models.dma.Blackout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DcgConfig {
    /**
     * Keys into the logos mapping that getImage reads. The public ones can also be passed to
     * getImage directly by callers.
     */
    public static final String KEY_AFFILIATE_LOGO_URL = "affiliate";
    public static final String KEY_AFFILIATE_LOGO_STACKED_URL = "affiliateStacked";
    public static final String KEY_NETWORK_LOGO_URL = "network";
    private static final String EMPTY_URL = "";
    private static final String KEY_APP_LOGO_URL = "app";
    private static final String KEY_PLAYER_CURTAIN_RISER_LOGO_URL = "playerCurtainRiser";
    private static final String NO_BRAND = "";
    /**
     * Placeholder tokens that are replaced with String.replace, which matches literally, so the
     * braces need no escaping.
     */
    private static final String REGEX_PATTERN_BRAND = "{BRAND}";
    private static final String REGEX_PATTERN_CALL_SIGN = "{CALLSIGN}";
    private static final String REGEX_PATTERN_NETWORK = "{NETWORK}";
    private static final String REGEX_PATTERN_RATING_HS = "{HS}";
    /**
     * Replaced as a single token, so a template only gets the rating substituted where {RATING} is
     * immediately followed by {SUBRATING}.
     */
    private static final String REGEX_PATTERN_RATING_SUBRATING = "{RATING}{SUBRATING}";
    /**
     * These primitive fields stay 0 when the JSON lacks their key, unless the instance comes from
     * empty(), which sets the first three.
     */
    private int defaultScreensTTL;
    private int defaultTTLAppRefreshInSeconds;
    private int countDownTimerInSeconds;
    private long liveRefetchBufferInMinutes;
    private int liveScheduleLookAheadInHours;
    private Map<String, Api> apis;
    private Map<String, Boolean> featureFlags;
    private Map<String, Object> settings;
    private Map<String, String> liveEntitlementMapping;
    private Map<String, String> networkLogoMapping;
    private Map<String, ContentRights> contentRights;
    private Auth auth;
    private Analytics analytics;
    private Chromecast chromecast;
    private ConcurrencyMonitoring concurrencyMonitoring;
    @SerializedName("logos")
    private Logos logos;
    private String strings;
    private Blackout blackout;
    /**
     * Set by error(). It is null for instances returned by empty(), so a non-null value marks a
     * failed retrieval.
     */
    private Throwable errorState;
    private UpSellPromo upsellPromo;
    @SerializedName("about_this_app")
    private AboutConfig aboutConfig;
    @SerializedName("errorMapping")
    private String errorMapping;
    @SerializedName("errorCodes")
    private String errorCodeUrl;
    @SerializedName("deviceFamilyMapping")
    private String deviceFamilyConfig;
    @SerializedName("callSignNameMapping")
    private Map<String, String> callSignNameMap;
    @SerializedName("webViewCTA")
    private Map<String, WebViewCta> webViewCtaMaps;
    @SerializedName("apiKeysByCountry")
    private Map<String, ApiKeys> apiKeysByCountry;
    @SerializedName("chromecastIdsByCountry")
    private Map<String, String> chromecastIdsByCountry;
    @SerializedName("defaultServerTimeoutSeconds")
    private Long defaultServerTimeoutSeconds;
    @SerializedName("iap")
    private IapConfigs iapConfigs;
    @SerializedName("help")
    private List<Help> helps;
    @SerializedName("customerSupport")
    private CustomerSupport customerSupport;
    @SerializedName("autoPlayStill_fallback")
    private List<AutoPlayStillFallback> autoPlayStillFallbacks;
    private PlayerDynamicRating playerDynamicRating;
    private LocalyticsProfileAPI localyticsProfileAPI;
    private int updateLocalyticsDataInSeconds;
    @SerializedName("playerScreen")
    private PlayerScreenSettingsModel playerScreenSettings;
    @SerializedName("detailScreen")
    private DetailScreenConfig detailScreen;
    @SerializedName("showcaseAutoscroll")
    private ShowcaseAutoscroll showcaseAutoscroll;
    @SerializedName("onboarding")
    private OnboardingModel onboardingModel;
    @SerializedName("search")
    private SearchModel searchModel;
    @SerializedName("showBanner_inSeconds")
    private int bannerDisplayTimeInSeconds;
    @SerializedName("refreshScreenInMinutes")
    private RefreshScreenInMinutes refreshScreenInMinutes;
    @SerializedName("secondScreenPrompt")
    private SecondScreenPromptConfig secondScreenPromptConfig;
    @SerializedName("videoPlayerConfiguration")
    private VideoPlayerConfig videoPlayerConfiguration;
    @SerializedName("store")
    private StoreConfig storeConfig;
    @SerializedName("heap")
    private Heap heap;
    private Ads ads;
    @SerializedName("segment")
    private Segment segment;
    @SerializedName("nielsen")
    private Nielsen nielsen;
    @SerializedName("mobileAppReviewPrompt")
    private MobileAppReviewPrompt mobileAppReviewPrompt;
    @SerializedName("primetime")
    private PrimetimeData primetimeData;
    private int toastDisplayDurationInSeconds;
    private int toastDisplayBeforeEndInMinutes;
    @SerializedName("mvpdSubscription")
    private MvpdSubscription mvpdSubscription;
    private AppLoading appLoading;
    @SerializedName("profileRoadBlockUpsell")
    private ProfileRoadBlockUpsell profileRoadBlockUpsell;
    @SerializedName("legal_landing_page")
    private WelmeTecConfig welmeTecConfig;
    @SerializedName("cookie_policy")
    private CookiePolicyConfig cookiePolicyConfig;
    @SerializedName("backgroundPlay")
    private BackgroundPlay backgroundPlay;
    @SerializedName("failureRetry")
    private FailureRetry failureRetry;
    @SerializedName("downloads")
    private DownloadsSettings downloadsSettings;
    @SerializedName("locationGate")
    private LocationGate locationGate;
    @SerializedName("adGracePeriodInSeconds")
    private Integer adGracePeriodInSeconds;
    private GooglePlayHomeChannelsConfig googlePlayHomeChannels;
    @SerializedName("epg")
    private EpgConfig epgConfig;

    @SerializedName("zennonex")
    private ZennonexConfig zennonexConfig;

    @SerializedName("ccpa")
    private CcpaConfig ccpaConfig;

    /**
     * @return empty DCG Json Config
     */
    public static DcgConfig empty() {
        // Fields not assigned here (ads, blackout, helps, segment and others) stay null or 0, so
        // the getters without a default can still return null on an empty config.
        DcgConfig dcgConfig = new DcgConfig();
        dcgConfig.apis = new ArrayMap<>();
        dcgConfig.settings = new ArrayMap<>();
        dcgConfig.featureFlags = new ArrayMap<>();
        dcgConfig.auth = Auth.empty();
        dcgConfig.analytics = Analytics.empty();
        dcgConfig.chromecast = Chromecast.empty();
        dcgConfig.concurrencyMonitoring = ConcurrencyMonitoring.empty();
        dcgConfig.logos = new Logos();
        dcgConfig.mobileAppReviewPrompt = new MobileAppReviewPrompt();
        // 600 seconds is ten minutes, and the countdown default of 300 seconds is five minutes.
        dcgConfig.defaultScreensTTL = 60;
        dcgConfig.defaultTTLAppRefreshInSeconds = 600;
        dcgConfig.countDownTimerInSeconds = 300;
        dcgConfig.webViewCtaMaps = new ArrayMap<>();
        dcgConfig.contentRights = new ArrayMap<>();
        // Collections.emptyMap is immutable, so putting into the mapping of an empty config
        // throws.
        dcgConfig.callSignNameMap = Collections.emptyMap();
        dcgConfig.epgConfig = new EpgConfig();
        dcgConfig.zennonexConfig = new ZennonexConfig();
        return dcgConfig;
    }

    /**
     * Returns empty DcgConfig with error state.
     * Implies that DCG config failed retrieval and returns Throwable for why it failed.
     *
     * @param errorState error for why DCG configuration retrieval failed.
     */
    public static DcgConfig error(Throwable errorState) {
        // Starting from empty() gives callers the same non-null defaults as a normal empty config,
        // so only getErrorState tells the two apart.
        DcgConfig dcgConfig = empty();
        dcgConfig.errorState = errorState;
        return dcgConfig;
    }

    /**
     * Scans the list in order and the first entry whose isMatch accepts the tag wins. It returns
     * null when the list is absent or when no entry matches.
     */
    public AutoPlayConfig findFallback(String tag) {
        if (getAutoPlayStillFallbacks() != null) {
            for (AutoPlayStillFallback autoPlayStillFallback : getAutoPlayStillFallbacks()) {
                if (autoPlayStillFallback.isMatch(tag)) {
                    return autoPlayStillFallback.getAutoPlayStill();
                }
            }
        }
        return null;
    }

    @NonNull
    public AboutConfig getAboutConfig() {
        return ((aboutConfig == null) ? AboutConfig.getEmptyInstance() : aboutConfig);
    }

    public int getAdGracePeriodInSeconds() {
        // The field is boxed so that a missing JSON key stays null, which is reported as 0
        // seconds.
        return adGracePeriodInSeconds == null ? 0 : adGracePeriodInSeconds;
    }

    public Ads getAds() {
        return ads;
    }

    @NonNull
    public Ads getAdsOrDefault() {
        // A fresh Ads is built on each call when none was parsed, so changes made to the returned
        // default are not kept.
        return (ads == null) ? new Ads() : ads;
    }

    @NonNull
    public String getAffiliateImage(String callSign) {
        // For example, the template "logos/{CALLSIGN}.png" with callSign "ABC" gives
        // "logos/ABC.png". Every occurrence of the token is replaced, and a missing template or an
        // empty callSign yields "".
        final String affiliateLogoUrl = getImage(KEY_AFFILIATE_LOGO_URL);
        return (!TextUtils.isEmpty(affiliateLogoUrl) && !TextUtils.isEmpty(callSign)) ?
                affiliateLogoUrl.replace(REGEX_PATTERN_CALL_SIGN, callSign) :
                EMPTY_URL;
    }

    @NonNull
    public String getAffiliateImageStacked(String callSign) {
        // Works like getAffiliateImage but reads the stacked template key.
        final String affiliateLogoUrlStacked = getImage(KEY_AFFILIATE_LOGO_STACKED_URL);
        return (!TextUtils.isEmpty(affiliateLogoUrlStacked) && !TextUtils.isEmpty(callSign) ?
                affiliateLogoUrlStacked.replace(REGEX_PATTERN_CALL_SIGN, callSign) :
                EMPTY_URL);
    }

    @NonNull
    public Analytics getAnalytics() {
        return (analytics == null) ? Analytics.empty() : analytics;
    }

    /**
     * Null when the config has no "localyticsProfileAPI" entry.
     */
    public LocalyticsProfileAPI getLocalyticsProfileAPI() {
        return localyticsProfileAPI;
    }

    /**
     * 0 when the config has no "updateLocalyticsDataInSeconds" entry.
     */
    public int getUpdateLocalyticsDataInSeconds() {
        return updateLocalyticsDataInSeconds;
    }

    @SuppressWarnings("unused")
    public Api getApi(String name) {
        // Lower-casing with Locale.ROOT keeps the key match independent of the device locale. The
        // lookup goes through a new ApiMap built by getApis.
        return getApis().get(name.toLowerCase(Locale.ROOT));
    }

    @NonNull
    public String getApiKeyByCountry(String country, boolean isTablet) {
        // Lookup order: the country upper-cased with Locale.ROOT (for example "us" becomes "US"),
        // then the "default" entry, then "". The found entry supplies either the tablet key or the
        // handset key.
        if (apiKeysByCountry == null || apiKeysByCountry.isEmpty()) {
            return "";
        } else {
            ApiKeys apiKeys = apiKeysByCountry.get(country.toUpperCase(Locale.ROOT));
            if (apiKeys == null) {
                apiKeys = apiKeysByCountry.get("default");
            }
            if (apiKeys == null) {
                return "";
            }
            return isTablet ? apiKeys.getTabletApiKey() : apiKeys.getHandsetApiKey();
        }
    }

    @NonNull
    public ApiMap getApis() {
        // Each call wraps the parsed map in a new ApiMap, or returns an empty ApiMap when no apis
        // were parsed.
        if (apis == null) {
            return new ApiMap();
        }

        return new ApiMap(apis);
    }

    public AppLoading getAppLoading() {
        return appLoading;
    }

    @SuppressWarnings("unused")
    @NonNull
    public String getAppLogo() {
        // Any null or empty mapped value collapses to "".
        final String appLogoUrl = getImage(KEY_APP_LOGO_URL);
        return TextUtils.isEmpty(appLogoUrl) ?
                EMPTY_URL :
                appLogoUrl;
    }

    public boolean getAppReviewPromptEnabled() {
        // A config without a mobileAppReviewPrompt block reports the prompt as disabled.
        return mobileAppReviewPrompt == null ? false : mobileAppReviewPrompt.getEnabled();
    }

    public Auth getAuth() {
        return auth;
    }

    @NonNull
    public Auth getAuthOrDefault() {
        // Auth.empty() is created per call when auth is null, so it is not stored back.
        return (auth == null) ? Auth.empty() : auth;
    }

    public String getAuthSuccessImage() {
        final String authSuccessUrl = getImage("auth_Success");
        return TextUtils.isEmpty(authSuccessUrl) ?
                EMPTY_URL :
                authSuccessUrl;
    }

    public List<AutoPlayStillFallback> getAutoPlayStillFallbacks() {
        return autoPlayStillFallbacks;
    }

    @NonNull
    public BackgroundPlay getBackgroundPlay() {
        return (backgroundPlay == null) ? new BackgroundPlay() : backgroundPlay;
    }

    public int getBannerDisplayTimeInSeconds() {
        return bannerDisplayTimeInSeconds;
    }

    @SuppressWarnings("unused")
    public Blackout getBlackout() {
        return blackout;
    }

    @NonNull
    public Blackout getBlackoutOrDefault() {
        return (blackout == null) ? new Blackout() : blackout;
    }

    public String getBrand(String callSign) {
        // The result stays "" when callSign is null, no ads block exists or the sitesection is
        // empty. For example, "site/{BRAND}/home" with brand "X" gives "site/X/home".
        String brandResult = NO_BRAND;

        final Ads adsConfig = getAds();
        // The sitesection template gets {BRAND} replaced by the brand that getNetworkBrand
        // returns for the call sign; when it knows no brand for that call sign, {BRAND} is
        // replaced by "".
        if (callSign != null && adsConfig != null) {
            final String sitesection = adsConfig.getSitesection();
            if (!TextUtils.isEmpty(sitesection)) {
                final String networkBrand = adsConfig.getNetworkBrand(callSign);
                brandResult = sitesection.replace(REGEX_PATTERN_BRAND, networkBrand == null ? NO_BRAND : networkBrand);
            }
        }

        return brandResult;
    }

    public Map<String, String> getCallSignNameMapping() {
        // Falls back to the immutable empty map when the JSON lacked callSignNameMapping.
        return callSignNameMap == null ? Collections.emptyMap() : callSignNameMap;
    }

    @SuppressWarnings("unused")
    public CcpaConfig getCcpaConfig() {
        return ccpaConfig;
    }

    public Chromecast getChromecast() {
        return chromecast;
    }

    @NonNull
    public String getChromecastIdByCountry(String country) {
        // Uses the same lookup order as getApiKeyByCountry: the upper-cased country, then
        // "default", then "".
        if (chromecastIdsByCountry == null || chromecastIdsByCountry.isEmpty()) {
            return "";
        } else {
            String id = chromecastIdsByCountry.get(country.toUpperCase(Locale.ROOT));
            if (id == null) {
                id = chromecastIdsByCountry.get("default");
            }
            if (id == null) {
                return "";
            }
            return id;
        }
    }

    public ConcurrencyMonitoring getConcurrencyMonitoring() {
        return concurrencyMonitoring;
    }

    @NonNull
    public ContentRightsMap getContentRights() {
        // Like getApis, it wraps the parsed map in a new ContentRightsMap on each call.
        if (contentRights == null) {
            return new ContentRightsMap();
        }

        return new ContentRightsMap(contentRights);
    }

    @NonNull
    public CookiePolicyConfig getCookiePolicyConfig() {
        return (cookiePolicyConfig == null) ? CookiePolicyConfig.getEmptyInstance() : cookiePolicyConfig;
    }

    @SuppressWarnings("unused")
    public int getCountDownTimerInSeconds() {
        return countDownTimerInSeconds;
    }

    public CustomerSupport getCustomerSupport() {
        return customerSupport;
    }

    public int getDefaultScreensTTL() {
        return defaultScreensTTL;
    }

    public Long getDefaultServerTimeoutSeconds() {
        return defaultServerTimeoutSeconds;
    }

    public int getDefaultTTLAppRefreshInSeconds() {
        return defaultTTLAppRefreshInSeconds;
    }

    @NonNull
    public DetailScreenConfig getDetailScreen() {
        // DetailScreenConfig.empty is a single shared static object rather than a per-call copy.
        return detailScreen != null ? detailScreen : DetailScreenConfig.empty;
    }

    @SuppressWarnings("unused")
    public String getDeviceFamilyMapping() {
        return deviceFamilyConfig;
    }

    public DownloadsSettings getDownloadsSettings() { return downloadsSettings; }

    @NonNull
    public EpgConfig getEpgConfig() {
        return (epgConfig == null) ? new EpgConfig() : epgConfig;
    }

    @SuppressWarnings("unused")
    public String getErrorCodeMapping() {
        return errorMapping;
    }

    @SuppressWarnings("unused")
    public String getErrorCodeUrl() {
        return errorCodeUrl;
    }

    public Throwable getErrorState() {
        return errorState;
    }

    public FailureRetry getFailureRetry() {
        return failureRetry;
    }

    @NonNull
    public FailureRetry getFailureRetryOrDefault() {
        return (failureRetry == null) ? new FailureRetry() : failureRetry;
    }

    @SuppressWarnings("unused")
    public Map<String, Boolean> getFeatureFlags() {
        return featureFlags;
    }

    public FeedbackEmail getFeedbackEmailInfo() {
        // Returns FeedbackEmail.getEMPTY() only when the prompt block is absent; otherwise it
        // returns whatever the block holds.
        return mobileAppReviewPrompt == null ? FeedbackEmail.getEMPTY() : mobileAppReviewPrompt.getFeedbackEmail();
    }

    public GooglePlayHomeChannelsConfig getGooglePlayHomeChannelsConfig() {
        return googlePlayHomeChannels;
    }

    public Heap getHeap() {
        return heap;
    }

    public List<Help> getHelps() {
        return helps;
    }

    @NonNull
    public List<Help> getHelpsOrDefault() {
        // The empty list is new on each call, so items added to it are not stored in the config.
        return (helps == null) ? new ArrayList<Help>() : helps;
    }

    public IapConfigs getIapConfigs() {
        return iapConfigs;
    }

    @NonNull
    public String getImage(String key) {
        String image = EMPTY_URL;
        // The containsKey check runs before get so that a missing key stays EMPTY_URL. A present
        // key with a null or empty value is also returned as "".
        if (!TextUtils.isEmpty(key) && logos != null && logos.getLogoMapping().containsKey(key)) {
            image = logos.getLogoMapping().get(key);
        }

        return TextUtils.isEmpty(image) ? EMPTY_URL : image;
    }

    @NonNull
    public Map<String, String> getImages() {
        // When logos exists this returns its own mapping object, otherwise a new empty HashMap.
        return logos != null ? logos.getLogoMapping() : new HashMap<>();
    }

    @NonNull
    public ZennonexConfig getZennonexConfig() {
        return (zennonexConfig == null) ? new ZennonexConfig() : zennonexConfig;
    }

    @NonNull
    public WelmeTecConfig getWelmeTecConfig() {
        return ((welmeTecConfig == null) ? WelmeTecConfig.getEmptyInstance() : welmeTecConfig);
    }

    @SuppressWarnings("unused")
    @Deprecated
    public String getLiveEntitlement(String network) {
        String result = EMPTY_URL;
        // Unlike getImage, the lookup is case-sensitive on the network, and a key present with a
        // null value returns null rather than "".
        if (liveEntitlementMapping != null && !TextUtils.isEmpty(network) && liveEntitlementMapping.containsKey(network)) {
            result = liveEntitlementMapping.get(network);
        }

        return result;
    }

    @NonNull
    public LiveEntitlementMap getLiveEntitlements() {
        // Each call wraps the parsed map in a new LiveEntitlementMap, or returns an empty one when
        // no mapping was parsed.
        if (liveEntitlementMapping == null) {
            return new LiveEntitlementMap();
        }

        return new LiveEntitlementMap(liveEntitlementMapping);
    }

    public long getLiveRefetchBufferInMinutes() {
        return liveRefetchBufferInMinutes;
    }

    public int getLiveScheduleLookAheadInHours() {
        return liveScheduleLookAheadInHours;
    }

    public LocationGate getLocationGate() {
        return locationGate;
    }

    @SuppressWarnings("unused")
    public Logos getLogos() {
        return logos;
    }

    public MvpdSubscription getMvpdSubscription() {
        return mvpdSubscription;
    }

    @NonNull
    public String getNetworkImage(String network) {
        String networkUrl = getImage(KEY_NETWORK_LOGO_URL);
        return (!TextUtils.isEmpty(networkUrl) && !TextUtils.isEmpty(network) ?
                networkUrl.replace(REGEX_PATTERN_NETWORK, network) :
                EMPTY_URL);
    }

    @NonNull
    public String getNetworkLogo(String network) {
        // The network is upper-cased with Locale.ROOT before the lookup, so "abc" reads key "ABC".
        // A missing key or an empty mapped value gives "".
        final String networkLogo = (!TextUtils.isEmpty(network) && networkLogoMapping != null &&
                networkLogoMapping.containsKey(network.toUpperCase(Locale.ROOT))) ?
                networkLogoMapping.get(network.toUpperCase(Locale.ROOT)) :
                EMPTY_URL;
        return TextUtils.isEmpty(networkLogo) ? EMPTY_URL : networkLogo;
    }

    @SuppressWarnings("unused")
    public String getNetworkLogoAffiliateFallback(String callSign) {
        final String fallback;
        // The mapped value, not the callSign, is put into the network template. For example, a
        // mapping ABC to "abcnet" with template "n/{NETWORK}.png" gives "n/abcnet.png" for
        // callSign "abc". Without a mapping, the affiliate template is filled with the callSign
        // instead.
        final String networkLogoPath = getNetworkLogo(callSign);
        if (EMPTY_URL.equals(networkLogoPath)) {
            //Fall back to affiliate logo if no network logo found
            fallback = getAffiliateImage(callSign);
        } else {
            fallback = getNetworkImage(networkLogoPath);
        }
        return fallback;
    }

    @SuppressWarnings("unused")
    public String getNetworkLogoAffiliateStackedFallback(String callSign) {
        final String fallback;
        // The same two-step fallback as getNetworkLogoAffiliateFallback, except that the affiliate
        // branch uses the stacked template.
        final String networkLogoPath = getNetworkLogo(callSign);
        if (EMPTY_URL.equals(networkLogoPath)) {
            //Fall back to affiliate logo if no network logo found
            fallback = getAffiliateImageStacked(callSign);
        } else {
            fallback = getNetworkImage(networkLogoPath);
        }
        return fallback;
    }

    @NonNull
    public Set<String> getNetworkLogoWhitelist() {
        // Returns the set held by logos when present, otherwise a new empty HashSet.
        return logos != null ? logos.getHideNetworkLogosExcept() : new HashSet<>();
    }

    @SuppressWarnings("unused")
    public Nielsen getNielsen() {
        return nielsen;
    }

    public OnboardingModel getOnboardingModel() {
        return onboardingModel;
    }

    public String getPlayerCurtainRiserLogoUrl(String network) {
        // Fills every {NETWORK} token in the curtain-riser template, and returns "" when the
        // template or the network is empty.
        String playerCurtainRiserLogoUrl = getImage(KEY_PLAYER_CURTAIN_RISER_LOGO_URL);
        return (!TextUtils.isEmpty(playerCurtainRiserLogoUrl) && !TextUtils.isEmpty(network) ?
                playerCurtainRiserLogoUrl.replace(REGEX_PATTERN_NETWORK, network) :
                EMPTY_URL);
    }

    @SuppressWarnings("unused")
    public PlayerDynamicRating getPlayerDynamicRating() {
        return playerDynamicRating;
    }

    public PlayerScreenSettingsModel getPlayerScreenSettings() {
        return playerScreenSettings;
    }

    public Date getPrimetime() {
        // Null when the JSON had no primetime block.
        return primetimeData != null ? primetimeData.getPrimeTime() : null;
    }

    @NonNull
    public String getRatingImage(String hs, String rating) {
        // For example, "r/{HS}/{RATING}{SUBRATING}.png" with hs "tv" and rating "PG" gives
        // "r/tv/PG.png". When hs or rating is empty, the template is returned with its tokens
        // unreplaced.
        String url = playerDynamicRating == null ? EMPTY_URL : playerDynamicRating.getRatingImage();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(hs) && !TextUtils.isEmpty(rating)) {
            url = url.replace(REGEX_PATTERN_RATING_HS, hs).replace(REGEX_PATTERN_RATING_SUBRATING, rating);
        }
        return TextUtils.isEmpty(url) ? EMPTY_URL : url;
    }

    @NonNull
    public RefreshScreenInMinutes getRefreshScreenInMinutes() {
        return (refreshScreenInMinutes == null) ? new RefreshScreenInMinutes() : refreshScreenInMinutes;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    @NonNull
    public SecondScreenPromptConfig getSecondScreenPromptConfig() {
        return (secondScreenPromptConfig == null) ? SecondScreenPromptConfig.getDefaultInstance() : secondScreenPromptConfig;
    }

    public int getSecondsContentViewedThreshold() {
        // Defaults to 0 seconds when the review-prompt block is absent.
        return mobileAppReviewPrompt == null ? 0 : mobileAppReviewPrompt.getSecondsContentViewedThreshold();
    }

    public Segment getSegment() {
        return segment;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    public ShowcaseAutoscroll getShowcaseAutoscroll() {
        return showcaseAutoscroll;
    }

    public StoreConfig getStoreConfig() {
        return storeConfig;
    }

    @SuppressWarnings("unused")
    public String getStrings() {
        return strings;
    }

    public int getToastDisplayBeforeEndInMinutes() {
        return toastDisplayBeforeEndInMinutes;
    }

    public int getToastDisplayDurationInSeconds() {
        return toastDisplayDurationInSeconds;
    }

    public String getUpsellProfileDeviceText() {
        // Perks are read by position: 0 is the title, 1 the subtitle, 2 the device text and 3 the
        // favorites text. Each of these getters returns null when the upsell block is absent.
        return profileRoadBlockUpsell != null ? profileRoadBlockUpsell.getPerks().get(2).externalStringKey : null;
    }

    public boolean getUpsellProfileEnabled() {
        // Enabled only when the block exists and its own flag is set.
        return profileRoadBlockUpsell != null && profileRoadBlockUpsell.isEnabled();
    }

    public String getUpsellProfileFavoritesText() {
        return profileRoadBlockUpsell != null ? profileRoadBlockUpsell.getPerks().get(3).externalStringKey : null;
    }

    public String getUpsellProfileSubtitle() {
        return profileRoadBlockUpsell != null ? profileRoadBlockUpsell.getPerks().get(1).externalStringKey : null;
    }

    public String getUpsellProfileTitle() {
        return profileRoadBlockUpsell != null ? profileRoadBlockUpsell.getPerks().get(0).externalStringKey : null;
    }

    @SuppressWarnings("unused")
    public UpSellPromo getUpsellPromo() {
        return upsellPromo;
    }

    @NonNull
    public VideoPlayerConfig getVideoPlayerConfiguration() {
        // When absent, a new config is built from a default InitialBitrate and the shared
        // Buffering.empty.
        return (videoPlayerConfiguration == null) ? new VideoPlayerConfig(new InitialBitrate(), Buffering.empty) : videoPlayerConfiguration;
    }

    public WebViewCta getWebViewCta(String tag) {
        // Keys are compared ignoring case in the map's iteration order, and the first match is
        // returned. Null means no key matched the tag.
        for (Map.Entry<String, WebViewCta> webViewCtaEntry : webViewCtaMaps.entrySet()) {
            if (webViewCtaEntry.getKey().equalsIgnoreCase(tag)) {
                return webViewCtaEntry.getValue();
            }
        }

        return null;
    }

    public boolean hasTveConfig() {
        // True only when both the auth block and its Tve section were parsed or set.
        return auth != null && auth.getTve() != null;
    }

    public void setAuthConfig(Auth auth) {
        // Replaces the parsed or default auth. hasTveConfig and getAuth read the new value
        // immediately afterward.
        this.auth = auth;
    }

    public void setDownloadsSettings(DownloadsSettings downloadsSettings) { this.downloadsSettings = downloadsSettings; }

    public void setIapConfigs(IapConfigs iapConfigs) {
        this.iapConfigs = iapConfigs;
    }

}
