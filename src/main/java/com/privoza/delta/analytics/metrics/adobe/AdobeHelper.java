/*
 * Sends app analytics to the Adobe Mobile SDK through one shared instance, which initialize must
 * configure before any tracking method does anything. initialize stores the context, feature-flag
 * reader and data providers, reads the legacy-Adobe flag once and pushes the privacy status to
 * Config. Every tracking method returns at once while that flag is off. Otherwise each call fills
 * a context-data map with global app properties, build version, favorites, entitlements and
 * campaign attribution from SharedAnalyticsData. It then hands the map to Analytics.trackAction,
 * Analytics.trackState or Config.collectLifecycleData. gateAdobeProperty decides which values
 * reach the map, and the static helpers translate page sources, error types and profile types into
 * the strings reported.
 */
package com.privoza.delta.analytics.metrics.adobe;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.adobe.mobile.MobilePrivacyStatus;
import com.adobe.mobile.Visitor;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.adobe.PrivacyStatus;
import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.data.DeepLinkData;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerTrackingLinkData;
import com.privoza.delta.analytics.model.PageSource;
import com.privoza.delta.analytics.model.ProfileType;
import com.privoza.delta.analytics.utilities.AnalyticsLogger;
import com.privoza.delta.common.util.BuildUtils;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.provider.SubscriptionDetailsProvider;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

/**
 * Implements AdobeWrapper, and all of its mutable fields below stay null or default until
 * initialize runs on the shared instance.
 */
public class AdobeHelper implements AdobeWrapper {

    // Event Types
    public static final String PAGE_ACTION = "page.action";
    public static final String ACTION_APP_LAUNCH = "applaunch_cl";   //The App Launch state
    public static final String ACTION_SEARCH_EVENT = "search_event";   // The Search State
    public static final String ACTION_BROWSE_SELECT_ITEM = "browse_select_item";   //Interact with item on browse page
    public static final String ACTION_SEARCH_RESULT_SELECT = "search_result_select";   // User selects search result
    public static final String ACTION_FAVORITES_ADDED = "added_favorites";   // User adds to favorites
    public static final String ACTION_FAVORITES_REMOVED = "removed_favorites";   // User removes from favorites
    public static final String ACTION_TV_PROVIDER_AUTH_START = "authentication_start";   // User starts TV Provider Auth
    public static final String ACTION_TV_PROVIDER_AUTH_SELECT_PROVIDER = "authentication_select_provider";   // User selects a TV Provider
    public static final String ACTION_TV_PROVIDER_AUTH_COMPLETE = "authentication_complete";   // User completes TV Provider Auth
    public static final String ACTION_SUBSCRIPTION_ADDED = "notification_subscription_added";
    public static final String ACTION_SUBSCRIPTION_REMOVED = "notification_subscription_removed";

    // Banners
    public static final String BANNER_SELECTED_EVENT = "Banner Selected";

    //Preview Pass
    public static final String ACTION_PREVIEW_PASS_START = "preview_pass_start";
    public static final String ACTION_PREVIEW_PASS_EXPIRED = "preview_pass_expired";

    // Payment Action
    public static final String ACTION_PAYMENT_COMPLETE = "payment_complete";
    public static final String ACTION_PAYMENT_COMPLETE_CALLBACK= "payment_complete_callback";
    public static final String ACTION_PAYMENT_ERROR = "payment_error";

    //Subscription Plan Selection
    public static final String ACTION_PLAN_SELECTION_PAGE_START = "select_package_start";
    public static final String ACTION_PLAN_SELECTION_COMPLETE = "select_package_complete";

    // Profile Actions
    public static final String ACTION_PROFILE_PROMPT = "profile_prompt";
    public static final String ACTION_PROFILE_LOGOUT = "profile_logout";

    // Profile IDP Google actions
    public static final String ACTION_PROFILE_GOOGLE_LINK_START = "profile_google_link_start";
    public static final String ACTION_PROFILE_GOOGLE_LINK_COMPLETE = "profile_google_link_complete";

    // Onboarding Actions
    public static final String ONBOARDING_START = "onboarding_start";
    public static final String ACTION_ONBOARDING_SKIPPED = "skip";
    public static final String ACTION_ONBOARDING_COMPLETE = "complete";
    public static final String ACTION_ONBOARDING_FAVORITES = "onboarding_favorites";
    public static final String ACTION_ONBOARDING_REMINDERS = "onboarding_reminders";


    // Onboarding Purchase Actions
    public static final String ACTION_ONBOARDING_PURCHASE_CREATE_ACCOUNT_START = "profile_signup_start";

    // Create Account Panel
    public static final String ACTION_ONBOARDING_PURCHASE_CREATE_ACCOUNT_EMAIL_START = "profile_signup_email_start";
    public static final String ACTION_ONBOARDING_PURCHASE_CREATE_ACCOUNT_PASSWORD_START = "profile_signup_password_start";
    public static final String ACTION_ONBOARDING_PURCHASE_CREATE_ACCOUNT_PASSWORD_COMPLETE = "profile_signup_password_complete";

    // Live TV
    public static final String ACTION_LIVETV_DETAIL_EXPAND = "livetv_detail_expand";
    public static final String ACTION_LIVETV_BUTTON_ACTION = "livetv_button_action";
    public static final String ACTION_LIVETV_EPG_CELLTAP = "live_tv_epg_cell_tapped";
    public static final String ACTION_LIVETV_EPG_SWIPE = "livetv_epg_swipe";

    // Profile Login Actions
    public static final String ACTION_PROFILE_LOGIN_START = "profile_login_start";
    public static final String ACTION_PROFILE_LOGIN_EMAIL = "profile_login_email";
    public static final String ACTION_PROFILE_LOGIN_PASSWORD = "profile_login_password";
    public static final String ACTION_PROFILE_LOGIN_FORGOT_PW = "profile_login_forgot_pw";
    public static final String ACTION_PROFILE_LOGIN_COMPLETED = "profile_login_complete";
    public static final String ACTION_PROFILE_LOGIN_ERROR = "profile_login_error";

    // Profile Sign Up Actions
    public static final String ACTION_PROFILE_SIGNUP_START = "profile_signup_start";
    public static final String ACTION_PROFILE_SIGNUP_EMAIL = "profile_signup_email";
    public static final String ACTION_PROFILE_SIGNUP_PASSWORD = "profile_signup_password";
    public static final String ACTION_PROFILE_SIGNUP_ERROR = "profile_signup_error";
    public static final String ACTION_PROFILE_SIGNUP_EMAIL_COMPLETE = "profile_signup_email_complete";
    public static final String ACTION_PROFILE_SIGNUP_COMPLETE = "profile_signup_complete";

    // State Types
    public static final String PAGE_SEARCH_TERM = "page.search_term";
    public static final String PAGE_SEARCH_NUM_RESULTS = "page.num_search_results";
    public static final String PAGE_NEWSLETTER_OPT_IN = "page.newsletter_opt_in";
    public static final String PAGE_EMAIL_TYPE = "page.email_type";
    public static final String PAGE_SEARCH_RESULT_TYPE = "page.search_result_type";
    public static final String PAGE_SEARCH_RESULT_INFO = "page.search_result_info";
    public static final String PAGE_MVPD_SELECT_TYPE = "page.mvpd_select_type";
    public static final String PAGE_PROFILE_TYPE = "page.profile_type";
    public static final String PAGE_PROFILE_START_SOURCE = "page.profile_start_source";
    public static final String PAGE_MVPD = "page.mvpd";
    public static final String PAGE_PREVIEW_PASS_START_SOURCE = "page.preview_pass_start_source";
    public static final String PAGE_PREVIEW_PASS_LENGTH = "page.preview_pass_length";
    public static final String PAGE_AUTH_START_SOURCE = "page.auth_start_source";
    public static final String PAGE_TEST_NAME = "page.testname";
    public static final String PAGE_FAVORITES_LOCATION = "page.favorites_location";
    public static final String PAGE_ONBOARDING_ACTION = "page.onboarding_action";
    public static final String PAGE_PROGRAM_INFO = "page.program_info";
    public static final String PAGE_START_SOURCE = "page.start_source";
    public static final String PAGE_ONBOARDING_START_SOURCE = "page.onboarding_start_source";
    public static final String PAGE_BUILD_VERSION = "page.buildVersion";
    public static final String PAGE_BROWSE_FILTER = "page.browse_filter";

    // SSO Permission State Types
    public static final String PAGE_SSO_PERMISSION = "page.sso_permission";
    public static final String PAGE_SSO_NOT_ALLOWED = "not allowed";

    //Paid 2 Core IDs State types
    private static final String PAGE_CMP_ID = "page.cmp_id";
    /**
     * Together with PAGE_CMP_ID, filled only by applyDeepLinkData from the deep link's "cmpid" and
     * "extcmp" query parameters.
     */
    private static final String PAGE_EXT_CMP = "page.ext_cmp";

    // Item State Types
    public static final String PAGE_ITEM_STATE = "page_item_state";
    /**
     * The item keys in this group are separated by underscores rather than the dots used by the
     * page. and user. keys, and are reported exactly as spelled.
     */
    public static final String PAGE_ITEM_TITLE = "page_item_title";
    public static final String PAGE_ITEM_SUBTITLE = "page_item_subtitle";
    public static final String PAGE_ITEM_DIMENSION = "page_item_dimension";
    public static final String PAGE_BUTTON_TEXT = "page_button_text";
    public static final String PAGE_ACTION_LOCATION = "page_action_location";
    public static final String PAGE_COLLECTION_TITLE = "page_collection_title";
    public static final String PAGE_ITEM_TYPE = "page_item_type";

    // User State Types
    public static final String USER_FAVORITES_LIST = "user.favorites_content_list";
    public static final String USER_FAVORITES_LENGTH = "user.favorites_content_length";
    public static final String USER_FAVORITES_TYPE = "user.favorites_type";
    public static final String USER_TEST_NAME = "user.testname";
    /**
     * doOnActivityResume writes the fixed value "no entitlements" under this key, while
     * doTrackEvent and doTrackState write the list from SharedAnalyticsData.
     */
    private static final String USER_NETWORK_ENTITLEMENT_LIST = "user.network_entitlement_list";
    public static final String PAGE_NETWORK_ENTITLEMENTS_LIST = "network_entitlement_list";

    // User Identifiers
    private static final String ADOBE_VISITOR_ID_DCGPROFILE = "DCGProfile";

    // Email Types
    public static final String EMAIL_TYPE_ADD_NEW = "add new";

    // Other constants
    private static final String ERROR_TYPE_FORM = "form";
    /**
     * getErrorType returns only these four values, and only the client-side value is public.
     */
    private static final String ERROR_TYPE_SERVER_SIDE = "server-side";
    public static final String ERROR_TYPE_CLIENT_SIDE = "client-side";
    private static final String ERROR_TYPE_OTHER = "other";
    /**
     * These are the outputs of both getSource overloads; callers outside this class can reach the
     * private values only through getSource.
     */
    private static final String START_SOURCE_GENERAL = "general";
    private static final String START_SOURCE_UPSELL = "upsell";
    private static final String START_SOURCE_SETTINGS = "settings";
    public static final String START_SOURCE_ONBOARDING = "onboarding";
    private static final String START_SOURCE_SIGN_IN = "sign in";
    private static final String START_SOURCE_MARKETING_LANDING = "marketing landing";
    private static final String START_SOURCE_LANDING = "landing";
    private static final String START_SOURCE_DEEP_LINK = "deeplink";
    private static final String START_SOURCE_OTHER = "other";
    private static final String START_SOURCE_DETAILS = "detail page";
    private static final String START_SOURCE_DOWNLOAD_SECTION = "download section";
    private static final String START_SOURCE_DOWNLOAD_OVERLAY = "download overlay";
    private static final String START_SOURCE_PLAN_MODULE = "plan module";
    public static final String START_SOURCE_GOOGLE_ONE_TAP = "google one tap";
    /**
     * Both getSource overloads fall back to this value for any input they do not list, which is
     * different from the inputs they map to null.
     */
    private static final String START_SOURCE_NONE = "none";
    private static final String START_SOURCE_FNDC = "fndc";
    private static final String START_SOURCE_LOCKED_CONTENT = "locked content";
    private static final String START_SOURCE_PREVIEW_PASS_STATUS_ACTIVATION = "preview pass:activation";
    private static final String START_SOURCE_PREVIEW_PASS_STATUS_EXPIRATION = "preview pass:expiration";
    private static final String PROFILE_TYPE_FACEBOOK = "facebook";
    private static final String PROFILE_TYPE_GOOGLE = "google";
    public static final String PROFILE_TYPE_GENERAL = "general";
    /**
     * formatProgramInfo substitutes this value and the next one when its channel or air-date
     * argument is null.
     */
    private static final String NO_PROGRAM_TITLE = "no program title";
    private static final String NO_PROGRAM_SUBTITLE = "no program subtitle";
    /**
     * getSource(PageSource) returns this for EPG_UPCOMING, but getSource(String) has no input that
     * maps to it.
     */
    private static final String START_EPG_UPCOMING = "upcoming epg";

    //Live TV
    public static final String ACTION_TYPE_LIVETV_EPG_CELLTAP = "epg cell tap";
    public static final String ACTION_TYPE_LIVETV_WATCH = "watch";
    public static final String ACTION_TYPE_LIVETV_RESTART = "restart";
    public static final String ACTION_TYPE_LIVETV_DETAIL_EXPAND = "program detail expand";

    //Apps Flyer IDs
    private static final String UNIVERSAL_LINK_INSTALL_SOURCE = "user.af_install_source";
    /**
     * The install keys in this group are filled from the install getters of
     * AppsFlyerTrackingLinkData. The engagement keys come from deep-link universal-link values, or
     * else from the engagement or install getters.
     */
    private static final String UNIVERSAL_LINK_INSTALL_CAMPAIGN = "user.af_install_campaign";
    private static final String UNIVERSAL_LINK_INSTALL_MARKET_CH = "user.af_install_marketing_channel";
    private static final String UNIVERSAL_LINK_INSTALL_ADDITIONAL = "user.af_install_additional";
    private static final String UNIVERSAL_LINK_ENGAGEMENT_SOURCE = "user.af_engagement_source";
    private static final String UNIVERSAL_LINK_ENGAGEMENT_CAMPAIGN = "user.af_engagement_campaign";
    private static final String UNIVERSAL_LINK_ENGAGEMENT_MARKET_CH = "user.af_engagement_marketing_channel";
    private static final String UNIVERSAL_LINK_ENGAGEMENT_ADDITIONAL = "user.af_engagement_additional";
    private static final String UNIVERSAL_LINK_INSTALL_ORG = "user.af_install_organization";
    private static final String UNIVERSAL_LINK_INSTALL_AGENCY = "user.af_install_agency";
    private static final String UNIVERSAL_LINK_ENGAGEMENT_ORG = "user.af_engagement_organization";
    private static final String UNIVERSAL_LINK_ENGAGEMENT_AGENCY = "user.af_engagement_agency";

    // Define D2C Landing page Vars
    public static final String PAGE_D2C_LANDING_PAGE_NAME = "delta:android:d2c landing";
    public static final String PAGE_D2C_LANDING_TYPE = "d2c landing";
    public static final String PAGE_D2C_LANDING_CONTENT_LEVEL = "delta:android:d2c landing";

    // Define D2C Plan Selection page vars
    public static final String PAGE_D2C_PLAN_SELECTION_PAGE_NAME = "delta:android:new user flow:select a package";
    public static final String PAGE_D2C_PLAN_SELECTION_PAGE_TYPE = "select a package";
    public static final String PAGE_D2C_PLAN_SELECTION_CONTENT_LEVEL = "delta:android:new user flow:select a package";
    public static final String PAGE_D2C_PLAN_SELECTION_CONTENT_LEVEL1 = "delta:android:new user flow";

    // Define D2C Review & Pay page vars
    public static final String PAGE_D2C_REVIEW_PAYMENT_PAGE_NAME = "delta:android:new user flow:review and pay";
    public static final String PAGE_D2C_REVIEW_PAYMENT_PAGE_TYPE = "review and pay";
    public static final String PAGE_D2C_REVIEW_PAYMENT_PAGE_ACTION = "payment_start";
    public static final String PAGE_D2C_REVIEW_PAYMENT_CONTENT_LEVEL = "delta:android:new user flow:review and pay";
    public static final String PAGE_D2C_REVIEW_PAYMENT_CONTENT_LEVEL1 = "delta:android:new user flow";

    //Define Onboarding Purchase (Create Account) page vars
    public static final String PAGE_ONBOARDING_PURCHASE_CREATE_ACCOUNT = "delta:android:new user flow:create account";
    public static final String PAGE_ONBOARDING_PURCHASE_CREATE_ACCOUNT_TYPE = "create account";
    public static final String PAGE_ONBOARDING_PURCHASE_CREATE_ACCOUNT_EMAIL = "delta:android:new user flow:create account email address";
    public static final String PAGE_ONBOARDING_PURCHASE_CREATE_ACCOUNT_PASSWORD = "delta:android:new user flow:create password";
    public static final String PAGE_ONBOARDING_PURCHASE_CREATE_ACCOUNT_PASSWORD_TYPE = "create password";
    public static final String PAGE_ONBOARDING_PURCHASE_CREATE_ACCOUNT_CL_1 = "delta:android:new user flow";

    //Preview Pass
    public static final String MVPD_ID_PREVIEW_PASS = "TempPass_fbcfox_%smin";

    // Define boilerplate/defaults vars
    private static final String USER_ADVERTISING_DEFAULT = "no ad id";
    public static final String DEFAULT_NO_FAVORITES = "no favorites";
    public static final String DEFAULT_NO_MVPD = "no mvpd";
    /**
     * getAdvertisingId returns this whenever ad tracking is off, whatever id is present, and
     * returns USER_ADVERTISING_DEFAULT when tracking is on but the id is empty.
     */
    private static final String USER_ADVERTISING_ID_DISABLE = "limit ad tracking on";
    /**
     * getInstance creates this lazily on its first call and returns it on every call after that.
     */
    private static AdobeHelper instance;

    /**
     * Read once in initialize, so a later flag change is seen only if initialize runs again. It is
     * false by default, so every tracking method does nothing before initialize.
     */
    private boolean isLegacyAdobeEnabled;
    /**
     * Null until initialize runs. setPrivacyStatus(PrivacyStatus) uses it to tell whether the SDK
     * has a context yet, and the advertising-id callable returns null while it is null.
     */
    private Context appContext;

    /**
     * Set by initialize. getAdvertisingIdTask dereferences it directly, so that method requires
     * initialize to have run.
     */
    private FeatureFlagReader featureFlagReader;
    /**
     * Source of the global app properties and the favorites content. getAnalyticsFavoriteList and
     * getAnalyticsFavoriteLength dereference it, so they also require initialize to have run.
     */
    private AnalyticsDataProvider analyticsDataProvider;
    /**
     * Set from secondaryDataProvider.toString() in initialize or by setLastAnonymousProfileId. It
     * is reported as user.last_anonymous_profile_id only when non-empty.
     */
    private String lastAnonymousProfileId;
    /**
     * Its user id is written as user.order_id on every enriched event, without the empty check the
     * other properties get.
     */
    private SubscriptionDetailsProvider subscriptionDetailsProvider;
    /**
     * Only OPT_OUT changes what the SDK receives: UNKNOWN and every other value are sent as
     * opt-in.
     */
    private PrivacyStatus privacyStatus = PrivacyStatus.UNKNOWN;
    public static final String PAGE_ACTION_TYPE = "page.action_type";

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private AdobeHelper() {
    }

    /**
     * The instance that comes back holds no configuration until initialize has been called on it.
     */
    public static AdobeHelper getInstance() {
        if (instance == null) {
            instance = new AdobeHelper();
        }
        return instance;
    }

    /**
     * The order of steps matters: appContext must be set before Config.setContext, and Config
     * needs its context before the privacy status is pushed.
     */
    @Override
    public void initialize(@NotNull final FeatureFlagReader featureFlagReader,
                           @NotNull final Context context,
                           @NotNull final AnalyticsDataProvider dataProvider,
                           @Nullable final Object secondaryDataProvider,
                           @NotNull final SubscriptionDetailsProvider subscriptionDetailsProvider) {
        this.featureFlagReader = featureFlagReader;
        this.subscriptionDetailsProvider = subscriptionDetailsProvider;
        // The flag is evaluated here and nowhere else, and it gates doOnActivityResume,
        // doOnActivityPause, doTrackEvent, doTrackPageView, doTrackState and
        // applyUniversalTrackLinkData.
        isLegacyAdobeEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.LEGACY_ADOBE_ENABLED);
        // Storing the application context keeps this long-lived singleton from holding on to the
        // passed component itself.
        appContext = context.getApplicationContext();
        analyticsDataProvider = dataProvider;

        Config.setContext(appContext);
        Config.setDebugLogging(false);
        // This applies the privacyStatus field, including a value that
        // setPrivacyStatus(PrivacyStatus) stored before initialize; that call did not push it
        // because appContext was still null.
        setPrivacyStatus();

        // A null secondary provider leaves any id already set through setLastAnonymousProfileId in
        // place.
        if (secondaryDataProvider != null) {
            lastAnonymousProfileId = secondaryDataProvider.toString();
        }
    }

    /**
     * Builds the lifecycle context data for a resumed activity, and also starts the SDK's
     * advertising-id lookup and identifier sync.
     */
    @Override
    public void doOnActivityResume(@NotNull Activity activity, String profileId) {
        if (!isLegacyAdobeEnabled) {
            return;
        }

        // Null is turned into an empty string. gateAdobeProperty then skips it, so
        // user.dcg_profile_id is simply absent for a signed-out user.
        if (TextUtils.isEmpty(profileId)) {
            profileId = "";
        }

        HashMap<String, Object> contextData = new HashMap<>();

        // The global properties go in first, and the gated session fields are added after them
        // into the same new map.
        applyGlobalAdobeProperties(contextData, analyticsDataProvider);

        // apply app_build_version
        gateAdobeProperty(contextData, PAGE_BUILD_VERSION, AnalyticsHelper.getBuildVersion());
        gateAdobeProperty(contextData, "user.dcg_profile_id", profileId);
        gateAdobeProperty(contextData, USER_TEST_NAME, "");
        gateAdobeProperty(contextData, PAGE_TEST_NAME, "");
        // Unlike doTrackEvent and doTrackState, lifecycle data always reports this fixed
        // placeholder instead of reading the entitlements from SharedAnalyticsData.
        gateAdobeProperty(contextData, USER_NETWORK_ENTITLEMENT_LIST, "no entitlements");
        // The favorites length is never empty, since even a count of 0 becomes "0", so this key is
        // always written.
        gateAdobeProperty(contextData, USER_FAVORITES_LENGTH, getAnalyticsFavoriteLength());
        gateAdobeProperty(contextData, USER_FAVORITES_LIST, getAnalyticsFavoriteList());
        // Attribution fields are added before the deep-link campaign ids, and the two calls write
        // different keys.
        applyUniversalTrackLinkData(contextData);
        applyDeepLinkData(contextData);

        // Hands the SDK the callable from getAdvertisingIdTask; the SDK invokes it, not this
        // method.
        Config.submitAdvertisingIdentifierTask(getAdvertisingIdTask());
        Config.collectLifecycleData(activity, contextData);
        // Only a non-empty profile id is synced as a visitor identifier under the DCGProfile type.
        if (!TextUtils.isEmpty(profileId)) {
            // Sets adobe identifier to profile
            final Map<String, String> profileIdents = new HashMap<>();
            profileIdents.put(ADOBE_VISITOR_ID_DCGPROFILE, profileId);
            Visitor.syncIdentifiers(profileIdents);
        }
    }

    /**
     * Reads the deep link held by SharedAnalyticsData. If there is no deep link, nothing is
     * written, and gateAdobeProperty skips any query parameter that comes back empty.
     */
    private void applyDeepLinkData(final HashMap<String, Object> contextData) {
        final SharedAnalyticsData sharedAnalyticsData = SharedAnalyticsData.INSTANCE;
        final DeepLinkData deepLinkData = sharedAnalyticsData.getDeepLinkData();

        if (deepLinkData != null) {
            gateAdobeProperty(contextData, PAGE_CMP_ID, deepLinkData.getQueryParameterValue("cmpid"));
            gateAdobeProperty(contextData, PAGE_EXT_CMP, deepLinkData.getQueryParameterValue("extcmp"));
        }
    }

    /**
     * Pairs with doOnActivityResume, so the SDK can close the lifecycle session it opened there.
     */
    @Override
    public void doOnActivityPause() {
        if (!isLegacyAdobeEnabled) {
            return;
        }

        Config.pauseCollectingLifecycleData();
    }

    /**
     * This method gets the Adobe Analytics acceptable String for a given
     * PageSource.
     *
     * @param source A string representing the PageSource.
     * @return The Adobe acceptable String representing the PageSource, null if the PageSource
     * is not definable, or used.
     */
    public static String getSource(@Nullable final String source) {
        // Null and empty input both return null. As examples, "my account" gives "settings",
        // "device settings" gives null and an unlisted value such as "browse" gives "none". The
        // string inputs differ from the enum overload: "welcome free trial" maps to "landing"
        // here.
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        switch (source) {
            case "onboarding":
                return START_SOURCE_ONBOARDING;
            case "upsell":
                return START_SOURCE_UPSELL;
            case "welcome free trial":
                return START_SOURCE_LANDING;
            case "welcome sign in":
                return START_SOURCE_SIGN_IN;
            case "deeplink":
                return START_SOURCE_DEEP_LINK;
            case "locked content":
                return START_SOURCE_LOCKED_CONTENT;
            case "settings":
            case "my account":
                return START_SOURCE_SETTINGS;
            case "preview pass:activation":
                return START_SOURCE_PREVIEW_PASS_STATUS_ACTIVATION;
            case "preview pass:expiration":
                return START_SOURCE_PREVIEW_PASS_STATUS_EXPIRATION;
            case "detail":
                return START_SOURCE_DETAILS;
            case "general":
                return START_SOURCE_GENERAL;
            case "device settings":
                return null;
            case "":
                return null;
            default:
                return START_SOURCE_NONE;
        }
    }

    /**
     * This method gets the Adobe Analytics acceptable String for a given
     * PageSource.
     *
     * @param pageSource The PageSource to get the Adobe acceptable String for
     * @return The Adobe acceptable String representing the PageSource, null if the PageSource
     * is not definable, or used.
     */
    public static String getSource(@Nullable PageSource pageSource) {
        // Covers more sources than the string overload, such as marketing landing, downloads, plan
        // module, Google one tap, FNDC and upcoming EPG. UNDEFINED gives null, while any constant
        // not listed gives "none".
        if (pageSource == null) {
            return null;
        }

        switch (pageSource) {
            case GENERAL:
                return START_SOURCE_GENERAL;
            case UPSELL:
                return START_SOURCE_UPSELL;
            case MARKETING_PAGE_FREE_TRAIL:
                return START_SOURCE_LANDING;
            case MARKETING_PAGE_SIGN_IN:
                return START_SOURCE_SIGN_IN;
            case MARKETING_LANDING:
                return START_SOURCE_MARKETING_LANDING;
            case ONBOARDING:
                return START_SOURCE_ONBOARDING;
            case DEEPLINK:
                return START_SOURCE_DEEP_LINK;
            case OTHER:
                return START_SOURCE_OTHER;
            case LOCKED_CONTENT:
                return START_SOURCE_LOCKED_CONTENT;
            case SETTINGS:
            case MY_ACCOUNT:
                return START_SOURCE_SETTINGS;
            case PREVIEW_PASS_ACTIVATION:
                return START_SOURCE_PREVIEW_PASS_STATUS_ACTIVATION;
            case DETAIL_PAGE:
                return START_SOURCE_DETAILS;
            case DOWNLOAD_OVERLAY:
                return START_SOURCE_DOWNLOAD_OVERLAY;
            case DOWNLOAD_SECTION:
                return START_SOURCE_DOWNLOAD_SECTION;
            case PLAN_MODULE:
                return START_SOURCE_PLAN_MODULE;
            case GOOGLE_ONE_TAP:
                return START_SOURCE_GOOGLE_ONE_TAP;
            case UNDEFINED:
                return null;
            case FNDC:
                return START_SOURCE_FNDC;
            case EPG_UPCOMING:
                return START_EPG_UPCOMING;
            default:
                return START_SOURCE_NONE;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "form" in lower case gives "other". The argument
     * must be non-null, because a switch on a null String throws NullPointerException.
     */
    public static String getErrorType(final String errorTypeName) {
        switch (errorTypeName) {
            case "FORM":
                return ERROR_TYPE_FORM;
            case "SERVER_SIDE":
                return ERROR_TYPE_SERVER_SIDE;
            case "CLIENT_SIDE":
                return ERROR_TYPE_CLIENT_SIDE;
            // Any error type not accounted for is passed along as "other"
            default:
                return ERROR_TYPE_OTHER;
        }
    }

    /**
     * Unlike getSource, an unrecognised key gives null rather than a fallback string. Matching is
     * case-sensitive, so "Google" gives null.
     */
    public static String getProfileType(@Nullable final String profileTypeKey) {
        if (profileTypeKey == null) {
            return null;
        }

        switch (profileTypeKey) {
            case "general":
                return PROFILE_TYPE_GENERAL;
            case "facebook":
                return PROFILE_TYPE_FACEBOOK;
            case "google":
                return PROFILE_TYPE_GOOGLE;
            default:
                return null;
        }
    }

    /**
     * Same mapping as the string overload, with any other enum constant giving null.
     */
    public static String getProfileType(@Nullable final ProfileType profileType) {
        if (profileType == null) {
            return null;
        }

        switch (profileType) {
            case GENERAL:
                return PROFILE_TYPE_GENERAL;
            case FACEBOOK:
                return PROFILE_TYPE_FACEBOOK;
            case GOOGLE:
                return PROFILE_TYPE_GOOGLE;
            default:
                return null;
        }
    }

    /**
     * When the caller passes a map, that map itself is filled with the enrichment fields before it
     * is sent. Only a null map is replaced with a new one.
     */
    @Override
    public void doTrackEvent(@NotNull final String action, final HashMap<String, Object> contextData) {
        if (!isLegacyAdobeEnabled) {
            return;
        }

        HashMap<String, Object> extraContextData = contextData;

        if (extraContextData == null) {
            extraContextData = new HashMap<>();
        }
        // Enrichment order is global properties, build version, favorites, entitlements,
        // attribution and then deep-link campaign ids. A gated value only overwrites a
        // caller-supplied key when it is non-empty.
        applyGlobalAdobeProperties(extraContextData, analyticsDataProvider);

        // apply app_build_version
        gateAdobeProperty(extraContextData, AdobeHelper.PAGE_BUILD_VERSION, AnalyticsHelper.getBuildVersion());
        gateAdobeProperty(extraContextData, USER_FAVORITES_LENGTH, getAnalyticsFavoriteLength());
        gateAdobeProperty(extraContextData, USER_FAVORITES_LIST, getAnalyticsFavoriteList());
        // The entitlement list depends on whether this is a D2C build, as reported by
        // BuildUtils.isD2cBuild for the stored application context.
        gateAdobeProperty(extraContextData, USER_NETWORK_ENTITLEMENT_LIST, SharedAnalyticsData.INSTANCE.getNetworkEntitlementsForAdobe(BuildUtils.isD2cBuild(appContext)));

        applyUniversalTrackLinkData(extraContextData);
        applyDeepLinkData(extraContextData);
        Analytics.trackAction(action, extraContextData);
        AnalyticsLogger.tag("Analytics");
        // The debug log prints only the map's values, not its keys.
        AnalyticsLogger.d("Adobe doTrackAction: " + action + " \n" + extraContextData.values().toString());
    }

    /**
     * Adds only the global properties to the map returned by pageView.getData(). It adds no build
     * version, favorites, entitlements or attribution, unlike doTrackState, and it requires
     * pageView.getData() to return a non-null map.
     */
    @Override
    public void doTrackPageView(@NotNull PageView pageView) {
        if (!isLegacyAdobeEnabled) {
            return;
        }

        HashMap<String, Object> data = pageView.getData();
        applyGlobalAdobeProperties(data, analyticsDataProvider);
        Analytics.trackState(pageView.getStateName(), data);
    }

    /**
     * Applies the same enrichment as doTrackEvent, plus two test-name keys, and sends the result
     * as a state rather than an action. A non-null map passed in is filled in place.
     */
    @Deprecated
    public void doTrackState(String state, HashMap<String, Object> contextData) {
        if (!isLegacyAdobeEnabled) {
            return;
        }

        if (contextData == null) {
            contextData = new HashMap<>();
        }
        applyGlobalAdobeProperties(contextData, analyticsDataProvider);

        // apply app_build_version
        gateAdobeProperty(contextData, PAGE_BUILD_VERSION, AnalyticsHelper.getBuildVersion());

        // place holder for testing
        gateAdobeProperty(contextData, USER_TEST_NAME, "");
        gateAdobeProperty(contextData, PAGE_TEST_NAME, "");
        gateAdobeProperty(contextData, USER_NETWORK_ENTITLEMENT_LIST, SharedAnalyticsData.INSTANCE.getNetworkEntitlementsForAdobe(BuildUtils.isD2cBuild(appContext)));
        gateAdobeProperty(contextData, USER_FAVORITES_LENGTH, getAnalyticsFavoriteLength());
        gateAdobeProperty(contextData, USER_FAVORITES_LIST, getAnalyticsFavoriteList());

        applyUniversalTrackLinkData(contextData);
        applyDeepLinkData(contextData);
        Analytics.trackState(state, contextData);
        AnalyticsLogger.tag("Analytics");
        AnalyticsLogger.d("Adobe doTrackState: " + state + " \n" + contextData.values().toString());
    }

    /**
     * Install fields always come from the AppsFlyerTrackingLinkData. Engagement fields come from
     * the deep link's universal-link values when it yields any of them, and otherwise from the
     * engagement or install fields. For example, a deep link carrying only "src" gives an
     * engagement source, and the other engagement keys stay absent because the fallback is
     * skipped.
     */
    public void applyUniversalTrackLinkData(@NonNull HashMap<String, Object> contextData) {
        if (!isLegacyAdobeEnabled) {
            return;
        }

        final SharedAnalyticsData data = SharedAnalyticsData.INSTANCE;
        final AppsFlyerTrackingLinkData appsFlyerEventData = data.getAppsFlyerLinkData();
        final DeepLinkData deepLinkData = data.getDeepLinkData();

        // The deep-link values are gathered in a separate map first, so the code can tell
        // afterwards whether the deep link supplied any engagement value at all.
        final HashMap<String, Object> deepLinkContextData = new HashMap<>();

        if (deepLinkData != null) {
            final String deepLinkMarketingOrg = deepLinkData.getUniversalLinkValue("org");
            gateAdobeProperty(deepLinkContextData, UNIVERSAL_LINK_ENGAGEMENT_ORG, deepLinkMarketingOrg);

            final String deepLinkMarketingChannel = deepLinkData.getUniversalLinkValue("mc");
            gateAdobeProperty(deepLinkContextData, UNIVERSAL_LINK_ENGAGEMENT_MARKET_CH, deepLinkMarketingChannel);

            final String deepLinkMarketingSource = deepLinkData.getUniversalLinkValue("src");
            gateAdobeProperty(deepLinkContextData, UNIVERSAL_LINK_ENGAGEMENT_SOURCE, deepLinkMarketingSource);

            final String deepLinkMarketingCampaign = deepLinkData.getUniversalLinkValue("cmp");
            gateAdobeProperty(deepLinkContextData, UNIVERSAL_LINK_ENGAGEMENT_CAMPAIGN, deepLinkMarketingCampaign);

            final String deepLinkMarketingAdditional = deepLinkData.getUniversalLinkValue("add");
            gateAdobeProperty(deepLinkContextData, UNIVERSAL_LINK_ENGAGEMENT_ADDITIONAL, deepLinkMarketingAdditional);

            final String deepLinkMarketingAgency = deepLinkData.getUniversalLinkValue("ag");
            gateAdobeProperty(deepLinkContextData, UNIVERSAL_LINK_ENGAGEMENT_AGENCY, deepLinkMarketingAgency);

            // Copying the values puts the deep-link engagement values into the caller's map before
            // the install fields are written, and the two groups use different keys.
            if (!deepLinkContextData.isEmpty()) {
                contextData.putAll(deepLinkContextData);
            }
        }

        // Each install field is written only if non-empty. The attribution id falls back to "no
        // user id", so it is always present whenever attribution data exists.
        if (appsFlyerEventData != null) {
            final String installMarketingOrg = appsFlyerEventData.getInstallAfSub2();
            gateAdobeProperty(contextData, UNIVERSAL_LINK_INSTALL_ORG, installMarketingOrg);

            final String installMarketingChannel = appsFlyerEventData.getInstallPid();
            gateAdobeProperty(contextData, UNIVERSAL_LINK_INSTALL_MARKET_CH, installMarketingChannel);

            final String installMarketingSource = appsFlyerEventData.getInstallAfChannel();
            gateAdobeProperty(contextData, UNIVERSAL_LINK_INSTALL_SOURCE, installMarketingSource);

            final String installMarketingCampaign = appsFlyerEventData.getInstallCampaign();
            gateAdobeProperty(contextData, UNIVERSAL_LINK_INSTALL_CAMPAIGN, installMarketingCampaign);

            final String installMarketingAdditional = appsFlyerEventData.getInstallAfSub1();
            gateAdobeProperty(contextData, UNIVERSAL_LINK_INSTALL_ADDITIONAL, installMarketingAdditional);

            final String installMarketingAgency = appsFlyerEventData.getInstallAfPrt();
            gateAdobeProperty(contextData, UNIVERSAL_LINK_INSTALL_AGENCY, installMarketingAgency);

            final String appsFlyerId = appsFlyerEventData.getInstallAppsFlyerId(appContext);
            gateAdobeProperty(contextData, "user.appsflyer_id", TextUtils.isEmpty(appsFlyerId) ? "no user id" : appsFlyerId);

            // The fallback runs only when the deep link gave no engagement values. With no
            // attribution data at all, the engagement keys come only from the deep link.
            if (deepLinkContextData.isEmpty()) {
                // When no separate engagement was recorded, the install values double as
                // engagement values, so the engagement keys mirror the install keys.
                if (!appsFlyerEventData.isEngagementSet()) {
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_ORG, installMarketingOrg);
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_MARKET_CH, installMarketingChannel);
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_SOURCE, installMarketingSource);
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_CAMPAIGN, installMarketingCampaign);
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_ADDITIONAL, installMarketingAdditional);
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_AGENCY, installMarketingAgency);
                } else {
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_ORG, appsFlyerEventData.getEngagementAfSub2());
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_MARKET_CH, appsFlyerEventData.getEngagementPid());
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_SOURCE, appsFlyerEventData.getEngagementAfChannel());
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_CAMPAIGN, appsFlyerEventData.getEngagementCampaign());
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_ADDITIONAL, appsFlyerEventData.getEngagementAfSub1());
                    gateAdobeProperty(contextData, UNIVERSAL_LINK_ENGAGEMENT_AGENCY, appsFlyerEventData.getEngagementAfPrt());
                }
            }
        }
    }

    public String getAnalyticsFavoriteList() {
        return analyticsDataProvider.getFavoritesContent().getFavoritesContentList();
    }

    /**
     * Converts the count to text, so zero becomes "0"; gateAdobeProperty treats that as non-empty
     * and always writes it.
     */
    public String getAnalyticsFavoriteLength() {
        return Integer.toString(analyticsDataProvider.getFavoritesContent().getFavoritesContentLength());
    }

    /**
     * Null arguments become placeholders, while empty strings are kept as they are. For example,
     * ("ABC", null) gives "livetv:ABC:no program subtitle", and ("", "x") gives "livetv::x".
     */
    public CharSequence formatProgramInfo(String channelCallSign, String airDate) {
        channelCallSign = (channelCallSign == null) ? NO_PROGRAM_TITLE : channelCallSign;
        airDate = (airDate == null) ? NO_PROGRAM_SUBTITLE : airDate;
        return new StringBuilder().append(String.format("livetv:%s:%s", channelCallSign, airDate));

    }

    /**
     * The tracking setting is checked before the id. A disabled setting always gives "limit ad
     * tracking on", and an enabled setting with an empty id gives "no ad id".
     */
    public String getAdvertisingId() {
        final String advId = AnalyticsHelper.getAdvertisingInfoId();
        if (AnalyticsHelper.isAdvertisingTrackEnabled()) {
            return TextUtils.isEmpty(advId) ? USER_ADVERTISING_DEFAULT : advId;
        } else {
            return USER_ADVERTISING_ID_DISABLE;
        }
    }

    /**
     * Gated properties with empty values are left out. user.order_id is put directly, so a null
     * user id is stored as a null value under that key.
     */
    private void applyGlobalAdobeProperties(HashMap<String, Object> contextData, AnalyticsDataProvider analyticsDataProvider) {
        if (contextData == null) {
            contextData = new HashMap<>();
        }
        gateAdobeProperty(contextData, "page.primary_business_unit", analyticsDataProvider.primaryBusinessUnit());
        gateAdobeProperty(contextData, "page.secondary_business_unit", analyticsDataProvider.secondaryBusinessUnit());
        gateAdobeProperty(contextData, "page.app_name", analyticsDataProvider.appName());
        gateAdobeProperty(contextData, "page.app_platform", analyticsDataProvider.appPlatform());
        gateAdobeProperty(contextData, "page.app_version", analyticsDataProvider.appVersion());
        gateAdobeProperty(contextData, "page.app_build", analyticsDataProvider.appBuild());
        gateAdobeProperty(contextData, "user.last_anonymous_profile_id", lastAnonymousProfileId);
        contextData.put("user.order_id", subscriptionDetailsProvider.getUserId());
    }

    /**
     * Without a default, an empty or null property leaves the key untouched, and it does not
     * remove a value already in the map.
     */
    public static void gateAdobeProperty(HashMap<String, Object> contextData, String key, String property) {
        gateAdobeProperty(contextData, key, property, null);
    }

    /**
     * For example, ("k", "", "none") writes "none", while ("k", "", "") writes nothing; a
     * non-empty property always wins over the default.
     */
    public static void gateAdobeProperty(HashMap<String, Object> contextData, String key, String property, String defaultValue) {
        if (!TextUtils.isEmpty(property)) {
            contextData.put(key, property);
        } else if (!TextUtils.isEmpty(defaultValue)) {
            contextData.put(key, defaultValue);
        }
    }

    /**
     * When the ads flag is off, the callable returns an empty string without querying the device.
     * Otherwise it returns the Play services advertising id, or null on failure.
     */
    @VisibleForTesting
    protected Callable<String> getAdvertisingIdTask() {
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS)) {
            return () -> "";
        }

        return () -> {
            // The context is read when the callable runs, not when it is created, so a callable
            // built before initialize still sees the context set later.
            Context context = appContext;
            if (context == null) {
                return null;
            }
            String adId = null;
            try {
                // getAdvertisingIdInfo blocks and throws IllegalStateException on the main thread,
                // so the callable has to be run on a background thread.
                AdvertisingIdClient.Info adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (adIdInfo != null) {
                    adId = adIdInfo.getId();
                }
            } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException
                    | GooglePlayServicesRepairableException e) {
                // A failure is logged and then null is returned, so the lookup does not propagate
                // an exception to the SDK.
                AnalyticsLogger.e("Advertising Identifies Task", e.getLocalizedMessage());
            }
            return adId;
        };
    }

    /**
     * Replaces the value taken from initialize, and the next enriched event reports the new id.
     */
    @Override
    public void setLastAnonymousProfileId(@NotNull String profileId) {
        lastAnonymousProfileId = profileId;
    }

    /**
     * The value is always stored, but it is pushed to the SDK only after initialize has set the
     * context; until then, initialize applies it.
     */
    @Override
    public void setPrivacyStatus(@NotNull PrivacyStatus privacyStatus) {
        this.privacyStatus = privacyStatus;
        if (appContext != null) {
            setPrivacyStatus();
        }
    }

    /**
     * Reduces the status to two SDK states: OPT_OUT becomes opt-out, and UNKNOWN or any other
     * value becomes opt-in.
     */
    private void setPrivacyStatus() {
        switch (privacyStatus) {
            case OPT_OUT:
                Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT);
                break;
            default:
                Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN);
                break;
        }
    }
}
