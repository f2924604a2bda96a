/*
 * Builds analytics records for onboarding, sign-in, sign-up, purchase, search, favorites and
 * landing screens, and sends them to up to three sinks: the Segment client in analyticsClient
 * (track, screen, identify), the screen tracker set by initialize, and the wrapper that getTracker
 * fetches from trackerProvider on each call. Most methods turn a caller's page name into a source
 * label with AnalyticsUtils.pageNameToString and return early if that label is empty. They then
 * fill a fresh map of "page." and "user." keys and send it as a named event. The purchase and
 * landing methods instead wrap the map in a PageView built from the context's ProfileAuthModel.
 * All state is static and shared: initialize fills the version strings, the feature flag reader
 * and the first-launch flag, then completes initSubject, and methods that read legacyTracker or
 * the version strings depend on it having run first.
 */
package app.analytics3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import app.analytics.AnalyticsLabelsKt;
import app.analytics.AnalyticsTraitsKt;
import app.analytics.SegmentWrapper;
import app.analytics11.AnalyticsUtils;
import app.analytics13.Analytics2;
import app.analytics8.AnalyticsContextImpl;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.AnalyticEvent;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.metrics.CommonSegmentScreenPropertiesMetricsData;
import app.privacy.PrivacyRepositoryProvider;
import app.privacy.TrackerProvider;
import app.support.TaggedLogger;
import com.privoza.delta.common.util.VersionUtil;
import com.privoza.delta.common.util.BuildUtils;

import analytics.AnalyticCollectionItem;
import analytics.core.VideoType2;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.metrics.adobe.AdobeFieldsKt;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.analytics.metrics.adobe.PageView;
import com.privoza.delta.analytics.model.ProfileAuthModel;
import com.privoza.delta.analytics.utilities.ProfileUtilitiesKt;

import com.privoza.delta.configuration.models.Segment;
import com.privoza.delta.inject.ProfileComponentAccess;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Every member is static, so the class is used only through its static methods.
 */
public abstract class AnalyticsTracker {

    private static final HashSet<String> trackedItems = new HashSet<>();

    public static Context appContext;

    /**
     * Written together with loggedIn by setSessionState and read back only through getSessionId.
     */
    private static String sessionId;

    private static boolean loggedIn;

    /**
     * Holds Analytics2.getSegmentWrapper() from the static block until initialize replaces it with
     * the client passed in; every track, screen and identify call in this class goes through it.
     */
    private static SegmentWrapper analyticsClient;

    private static String appVersion;

    /**
     * Built in initialize and null until then; trackProfilePrompt and trackLiveTvDetailExpand send
     * it as page.buildVersion.
     */
    private static String userAgent;

    private static String buildVersionDelta;

    /**
     * Assigned only in initialize; trackMarketingLanding and trackSettingsLanding call it
     * directly, so they need initialize to have run.
     */
    private static AnalyticsScreenTracker legacyTracker;

    /**
     * Shared singleton that initialize fills with the Segment key, user token and campaign id, and
     * that trackAuthenticationComplete asks for the default entitlement list.
     */
    private static final AnalyticsContextImpl analyticsConfig = AnalyticsContextImpl.INSTANCE;

    /**
     * Completed with TRUE at the end of initialize. A SingleSubject keeps its value, so late
     * subscribers receive it at once, and any later onSuccess calls are ignored.
     */
    private static final SingleSubject initSubject = SingleSubject.create();

    /**
     * Overwritten by loadFirstTimeLaunchFlag from shared preferences while initialize runs.
     */
    private static boolean firstTimeLaunch = true;

    /**
     * Set from the profile component in initialize, then replaced by the static reader each time
     * trackAuthenticationSelectProvider runs.
     */
    private static FeatureFlagReader featureFlags;

    public interface AnalyticsMarker {}

    static {
        // Gives analyticsClient a value from class load onward, so the Segment calls have a client
        // even before initialize swaps in its own.
        analyticsClient = Analytics2.getSegmentWrapper();
    }
    /**
     * getTracker calls invoke on this each time, so assigning a different provider changes the
     * wrapper used from the next event on.
     */
    public static TrackerProvider trackerProvider = new PrivacyRepositoryProvider();

    /**
     * Sent as a page view rather than a plain event, because the PageView needs the context plus
     * the auth and profile managers; if either input is null it only logs.
     */
    private static void sendSelectPackageStart(Context context, ProfileAuthModel profileAuthModel, String pageBaseName, String packageName) {
        if (context != null && profileAuthModel != null) {
            HashMap<String, Object> attributes = new HashMap();

            AnalyticsUtils.putIfNotNull(attributes, "page.action", "select_package_start");
            AnalyticsUtils.putIfNotNull(attributes, "page.profile_start_source", AnalyticsUtils.pageNameToString(pageBaseName));
            // putFirstNonEmpty gets "no package selected" as the second candidate, so an empty
            // package name is reported with that wording instead.
            AnalyticsUtils.putFirstNonEmpty(attributes, "user.package_name", packageName, "no package selected");

            // The page name and all three sub-section slots use the same select-a-package path;
            // only the title is the short form.
            PageView event = new PageView(
                    context,
                    "delta:android:new user flow:select a package",
                    "select a package",
                    "delta:android:new user flow",
                    "delta:android:new user flow:select a package",
                    "delta:android:new user flow:select a package",
                    "delta:android:new user flow:select a package",
                    attributes,
                    profileAuthModel.getAuthManagerAnalytics(),
                    profileAuthModel.getProfileManager(),
                    SharedAnalyticsData.INSTANCE);

            getTracker().doTrackPageView(event);
        } else {
            TaggedLogger.logInfo("Unable to track PlanSelectionScreen due to context or profileAuthModel is null");
        }
    }

    /**
     * Looks up the ProfileAuthModel from the context and hands off; a null model is accepted
     * because sendSelectPackageComplete checks for it.
     */
    public static void trackSelectPackageComplete(@NonNull Context context,@NonNull String pageBaseName,@NonNull String packageName) {
        ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);

        sendSelectPackageComplete(profileAuthModel, pageBaseName, packageName);
    }

    /**
     * Goes out through doTrackEvent rather than as a page view, so no context is needed. A null
     * model leaves profileId null, and AdobeFieldsKt.getUserField decides what the profile id key
     * then holds.
     */
    private static void sendSelectPackageComplete(ProfileAuthModel profileAuthModel, String pageBaseName, String packageName) {
        String profileId = null;
        if (profileAuthModel != null) {
            profileId = profileAuthModel.getProfileManager().getProfileId();
        }

        HashMap<String, Object> attributes = new HashMap();

        AnalyticsUtils.putIfNotNull(attributes, "page.action", "select_package_complete");
        AnalyticsUtils.putIfNotNull(attributes, "user.dcg_profile_id", AdobeFieldsKt.getUserField("user.dcg_profile_id", profileId));
        AnalyticsUtils.putFirstNonEmpty(attributes, "user.package_name", packageName, "no package selected");
        AnalyticsUtils.putIfNotNull(attributes, "page.profile_start_source", AnalyticsUtils.pageNameToString(pageBaseName));

        getTracker().doTrackEvent("select_package_complete", attributes);
    }

    public static void trackSelectPackageStart(@NonNull Context context, @NonNull String pageBaseName, @NonNull String packageName) {
        ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);
        sendSelectPackageStart(context, profileAuthModel, pageBaseName,packageName);
    }

    /**
     * Returns before pageNameToString when the raw source is null or empty. The length is sent as
     * text with a unit, e.g. 30 becomes "30 min".
     */
    public static void trackTorleRioStart(long torleRioLength,@NonNull String analyticsSource) {

        if (TextUtils.isEmpty(analyticsSource)) {
            TaggedLogger.logDebug("Analytics source string cannot be null.");
            return;
        }
        TaggedLogger.logTrace("Track Preview Pass Start at torleRioLength %d and source %s", torleRioLength, analyticsSource);
        HashMap<String, Object> attributes = new HashMap<>();
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(analyticsSource);

        attributes.put("page.action", "preview_pass_start");
        // Uses buildVersionDelta, whereas trackProfilePrompt and trackLiveTvDetailExpand put
        // userAgent under the same key.
        attributes.put("page.buildVersion", buildVersionDelta);
        attributes.put("page.preview_pass_length", String.valueOf(torleRioLength) + " min");
        attributes.put("page.preview_pass_start_source", pageAnalyticsSource);

        getTracker().doTrackEvent("preview_pass_start", attributes);
    }

    public static void trackPaymentStart(@NonNull Context context, @NonNull String pageBaseName, @NonNull String packageName) {
        if (context != null) {
            ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);
            sendPaymentStart(context, profileAuthModel, pageBaseName, packageName);
        } else {
            TaggedLogger.logInfo("Adobe analytics for Review&Payment screen can not be tracked due to context is null");
        }
    }

    /**
     * Same shape as sendSelectPackageStart but with the review-and-pay names and "payment_start"
     * as the action.
     */
    private static void sendPaymentStart(Context context, ProfileAuthModel profileAuthModel, String pageBaseName, String packageName) {
        if (context != null && profileAuthModel != null) {
            HashMap<String, Object> attributes = new HashMap();

            AnalyticsUtils.putIfNotNull(attributes, "page.action", "payment_start");
            AnalyticsUtils.putIfNotNull(attributes, "page.profile_start_source", AnalyticsUtils.pageNameToString(pageBaseName));
            AnalyticsUtils.putFirstNonEmpty(attributes, "user.package_name", packageName, "no package selected");

            PageView event = new PageView(
                    context,
                    "delta:android:new user flow:review and pay",
                    "review and pay",
                    "delta:android:new user flow",
                    "delta:android:new user flow:review and pay",
                    "delta:android:new user flow:review and pay",
                    "delta:android:new user flow:review and pay",
                    attributes,
                    profileAuthModel.getAuthManagerAnalytics(),
                    profileAuthModel.getProfileManager(),
                    SharedAnalyticsData.INSTANCE);

            getTracker().doTrackPageView(event);
        } else {
            TaggedLogger.logInfo("Unable to track ReviewAndPaymentScreen due to context or profileAuthModel is null");
        }
    }

    /**
     * General form of the new-user-flow page views. pageSection fills all three sub-section slots
     * and the site section is fixed. pageAction is put directly, while the start source goes
     * through putIfNotNull after pageNameToString.
     */
    private static void sendNewUserFlowPage(Context context, ProfileAuthModel profileAuthModel, String pageName, String pageAction, String source, String pageSection, String pageTitle) {
        if (context == null || profileAuthModel == null) {
            TaggedLogger.logInfo("Unable to track Adobe analytics page view for ExampleTV Purchase Flow account create.");
            return;
        }

        HashMap<String, Object> attributes = new  HashMap<>();

        attributes.put("page.action", pageAction);
        AnalyticsUtils.putIfNotNull(attributes, "page.profile_start_source", AnalyticsUtils.pageNameToString(source));

        PageView event = new PageView(
                context,
                pageName,
                pageTitle,
                "delta:android:new user flow",
                pageSection,
                pageSection,
                pageSection,
                attributes,
                profileAuthModel.getAuthManagerAnalytics(),
                profileAuthModel.getProfileManager(),
                SharedAnalyticsData.INSTANCE);

        getTracker().doTrackPageView(event);
    }

    /**
     * Reports the landing three ways: a Segment track call, a legacy trackView, and, when a
     * context is given, a d2c landing page view. The first two run even with a null context.
     */
    public static void trackMarketingLanding(Context context) {
        final Properties properties = new Properties();

        AnalyticsLabelsKt.putPageProperties(properties, new CommonSegmentScreenPropertiesMetricsData(
                "delta:android:marketing landing",
                "delta:android:marketing landing",
                "delta:android:marketing landing",
                "delta:android:marketing landing",
                "delta:android:marketing landing",
                "marketing landing"));

        analyticsClient.track("Marketing Landing", properties);
        // legacyTracker is assigned only in initialize, so this call depends on initialize having
        // run.
        legacyTracker.trackView("Marketing Landing", "delta:android:marketing landing");

        if (context != null) {
            ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);

            sendD2cLanding(context, profileAuthModel);
        }
    }

    /**
     * Takes no context, so it sends only the Segment track and the legacy view, with no page view.
     */
    public static void trackSettingsLanding() {
        final Properties properties = new Properties();

        AnalyticsLabelsKt.putPageProperties(properties, new CommonSegmentScreenPropertiesMetricsData(
                "delta:android:settings:landing",
                "delta:android:settings",
                "delta:android:settings:landing",
                "delta:android:settings:landing",
                "delta:android:settings:landing",
                "settings:section-front"));

        analyticsClient.track("Settings Section Landing", properties);
        legacyTracker.trackView("Settings Section Landing", "delta:android:settings:landing");
    }

    public static void trackTopLevelSectionLanding(Context context, String sectionName, int length) {
        final Properties properties = new Properties();

        // Both format calls give the same string; for sectionName "movies" the titles are
        // "delta:android:movies:landing" and sectionTitle is "delta:android:movies".
        String analyticsTitle = String.format("delta:android:%s:landing", sectionName);
        String sectionTitle = String.format("delta:android:%s", sectionName);
        String finalAnalyticsTitle = String.format("delta:android:%s:landing", sectionName);

        AnalyticsLabelsKt.putPageProperties(properties, new CommonSegmentScreenPropertiesMetricsData(
                analyticsTitle,
                sectionTitle,
                finalAnalyticsTitle,
                finalAnalyticsTitle,
                finalAnalyticsTitle,
                sectionName));
        // The count goes to Segment as page_collection_length and, further down, to the page view
        // as "page.collection_length".
        AnalyticsLabelsKt.putProperty(properties, "page_collection_length", length);

        analyticsClient.track("Top Level Section Landing", properties);

        // A null context stops after the Segment call, because the page view below needs string
        // resources and the profile model.
        if (context == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        // Both labels come from format string resources with sectionName as the argument, so their
        // wording lives in resources, not here.
        String pageAnalyticsSource = appContext.getString(StringResources.top_level_page_content_landing, sectionName);
        String pageName = appContext.getString(StringResources.top_level_page_content, sectionName);
        ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);

        HashMap<String, Object> attributes = new  HashMap<>();
        attributes.put("page.collection_length", length);

        // Unlike the fixed new-user-flow pages, the site section slot here takes pageName and the
        // title takes the raw sectionName.
        PageView event = new PageView(
                context,
                pageAnalyticsSource,
                sectionName,
                pageName,
                pageAnalyticsSource,
                pageAnalyticsSource,
                pageAnalyticsSource,
                attributes,
                profileAuthModel.getAuthManagerAnalytics(),
                profileAuthModel.getProfileManager(),
                SharedAnalyticsData.INSTANCE);

        getTracker().doTrackPageView(event);
    }

    /**
     * Sends an empty attribute map; every name and section slot uses the d2c landing path.
     */
    private static void sendD2cLanding(Context context, ProfileAuthModel profileAuthModel) {
        if (context == null || profileAuthModel == null) {
            TaggedLogger.logInfo("Unable to track Adobe analytics page view for ExampleTV marketing landing page.");
            return;
        }

        HashMap<String, Object> attributes = new  HashMap<>();

        PageView event = new PageView(
                context,
                "delta:android:d2c landing",
                "d2c landing",
                "delta:android:d2c landing",
                "delta:android:d2c landing",
                "delta:android:d2c landing",
                "delta:android:d2c landing",
                attributes,
                profileAuthModel.getAuthManagerAnalytics(),
                profileAuthModel.getProfileManager(),
                SharedAnalyticsData.INSTANCE);

        getTracker().doTrackPageView(event);
    }

    /**
     * Only logs: it neither throws nor tracks. TaggedLogger.tag is called with "Analytics" right
     * before the message.
     */
    public static void warnSectionTypeEmpty(String sectionType) {
        if(TextUtils.isEmpty(sectionType)) {
            TaggedLogger.tag("Analytics");
            TaggedLogger.logInfo("Unable to call %s because param sectionType is null/empty", "trackSection");
        }
    }

    /**
     * Logs one message if either value is null or empty, without saying which one.
     */
    public static void warnSectionParamsEmpty(String pageName, String contentType) {
        if(TextUtils.isEmpty(pageName) || TextUtils.isEmpty(contentType)) {
            TaggedLogger.tag("Analytics");
            TaggedLogger.logInfo("Unable to call %s because one or more of the params found to be null/empty", "trackSection");
        }
    }

    /**
     * Sent as a Segment screen call rather than a track call, with readable keys "Source" and
     * "Selected TV Provider" instead of the dotted keys used by the wrapper events.
     */
    public static void trackAuthenticationUnsuccessful(@NonNull String pageAnalyticsSource, @NonNull String selectedTvProvider) {

        String label= AnalyticsUtils.pageNameToString(pageAnalyticsSource);

        Properties properties = new Properties();

        AnalyticsLabelsKt.putStringProperty(properties, "Source", label);
        AnalyticsLabelsKt.putStringProperty(properties, "Selected TV Provider", selectedTvProvider);
        analyticsClient.screen("Authentication Unsuccessful", properties);
    }

    /**
     * Returns with nothing sent when pageNameToString yields null or empty. page.sso_permission is
     * always "not allowed", and the entitlement list depends on whether the build is D2C.
     */
    public static void trackAuthenticationComplete(String startSource, String mvpd,Context context) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);

        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }
        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "authentication_complete");
        attributes.put("page.mvpd", mvpd);
        attributes.put("page.auth_start_source", pageAnalyticsSource);
        attributes.put("page.sso_permission", "not allowed");
        attributes.put("network_entitlement_list", analyticsConfig.buildDefaultEntitlement(BuildUtils.isD2cBuild(context)));
        // The onboarding start source reuses the authentication start source label.
        attributes.put("page.onboarding_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_action", "complete");

        getTracker().doTrackEvent("authentication_complete", attributes);
    }

    /**
     * Sends only the start source; no page.action key is added for this event.
     */
    public static void trackAuthenticationStart(String startSource) {

        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);

        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.start_source", pageAnalyticsSource);

        getTracker().doTrackEvent("authentication_start", attributes);
    }


    /**
     * Calls identify with empty strings for mvpd and network_entitlement_list, so those traits are
     * replaced by empty values rather than keeping the previous provider's.
     */
    public static void clearUserTraits() {
        final Traits traits = new Traits();

        AnalyticsTraitsKt.putTraitString(traits, "mvpd", "");
        AnalyticsTraitsKt.putTraitString(traits, "network_entitlement_list", "");
        analyticsClient.identify(traits);
    }

    /**
     * Drops the event if either the source label or the mvpd is empty.
     */
    public static void trackAuthenticationSelectProvider(@NonNull String startSource, @NonNull String mvpd, boolean isOtherMVPDSelected) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);

        if (TextUtils.isEmpty(pageAnalyticsSource) || TextUtils.isEmpty(mvpd)) {
            return;
        }

        // Re-reads the static reader on every call and stores it in the shared field, replacing
        // the reader that initialize set.
        featureFlags = StaticFeatureFlagReader.Companion.getReader();

        // With ENABLE_TVE off, both the select type and the mvpd become fixed placeholders ("no
        // mvpd select type", "no mvpd") whatever the caller chose. With it on, isOtherMVPDSelected
        // picks "other mvpd" or "primary mvpd list", and the mvpd is lower-cased with Locale.ROOT,
        // e.g. "Acme Cable" becomes "acme cable".
        boolean notMobileSSOSelected = !featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE);
        String mvpdSelectType = notMobileSSOSelected
                ? "no mvpd select type"
                : isOtherMVPDSelected
                ? "other mvpd"
                : "primary mvpd list";

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "authentication_select_provider");
        attributes.put("page.mvpd_select_type", mvpdSelectType);
        attributes.put("page.mvpd", notMobileSSOSelected ? "no mvpd" : mvpd.toLowerCase(Locale.ROOT));
        attributes.put("page.auth_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_action", "complete");

        getTracker().doTrackEvent("authentication_select_provider", attributes);
    }

    /**
     * Only logs when the title is null or empty; it sends no event.
     */
    public static void warnShowItemParamEmpty(Context context, String analyticsTitle, int index) {
        if (TextUtils.isEmpty(analyticsTitle)) {
            TaggedLogger.logDebug("Analytics showItem param cannot be null/empty.");
        }
    }

    /**
     * Has two separate checks. An empty raw source returns early, while an empty result from
     * pageNameToString is replaced by "Unknown source" so the event still goes out.
     */
    public static void trackAddedFavorites(String source) {
        if (TextUtils.isEmpty(source)) {
            TaggedLogger.logDebug("Analytics source string cannot be null.");
            return;
        }
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(source);
        final String location = TextUtils.isEmpty(pageAnalyticsSource) ? "Unknown source" : pageAnalyticsSource;
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("page.action", "added_favorites");
        attributes.put("page.favorites_location", location);
        getTracker().doTrackEvent("added_favorites", attributes);
    }

    /**
     * Mirrors trackAddedFavorites, with the same fallback to "Unknown source" and only the action
     * name changed.
     */
    public static void trackRemovedFavorites(String source) {
        if (TextUtils.isEmpty(source)) {
            TaggedLogger.logDebug("Analytics source string cannot be null.");
            return;
        }
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(source);
        final String location = TextUtils.isEmpty(pageAnalyticsSource) ? "Unknown source" : pageAnalyticsSource;
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("page.action", "removed_favorites");
        attributes.put("page.favorites_location", location);
        getTracker().doTrackEvent("removed_favorites", attributes);
    }

    /**
     * A result count below 1, whether zero or negative, is labelled "no search results"; otherwise
     * it is the count as text, e.g. 12 gives "12". A null query or type is passed with "" as the
     * second candidate.
     */
    public static void trackUserSearch(@Nullable String query, @Nullable String type, int results) {
        String labelResultsLabel = results < 1 ? "no search results" : String.valueOf(results);
        TaggedLogger.logTrace("test search: trackUserSearchEvent: query=%s, type=%s, results=%s", query, type, results);
        HashMap<String, Object> attributes = new HashMap<>();

        AnalyticsUtils.putIfNotNull(attributes, "page.action", "search_event");
        AnalyticsUtils.putFirstNonEmpty(attributes, "page.search_term", query, "");
        AnalyticsUtils.putFirstNonEmpty(attributes, "page.search_result_type", type, "");
        AnalyticsUtils.putIfNotNull(attributes, "page.num_search_results", labelResultsLabel);

        getTracker().doTrackEvent("search_event", attributes);
    }

    /**
     * Nulls become empty strings before formatting, so a null shelf title with label "Show" yields
     * ":search result:Show".
     */
    public static void trackSearchResultSelected(@Nullable String title, @Nullable String resultLabel) {
        title = title != null ? title : "";
        resultLabel = resultLabel != null ? resultLabel : "";

        TaggedLogger.logTrace("test search: trackUserSearchResultSelectedItem: titleOfShelf=%s, title=%s", title, resultLabel);
        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "search_result_select");
        attributes.put("page.search_result_info", String.format("%s:search result:%s", title, resultLabel));

        getTracker().doTrackEvent("search_result_select", attributes);
    }

    /**
     * Sends the login step with onboarding keys marked "complete"; an empty source label skips it.
     */
    public static void trackProfileLoginEmail(String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_login_email");
        attributes.put("page.profile_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_action", "complete");

        getTracker().doTrackEvent("profile_login_email", attributes);
    }

    /**
     * Carries only the action and the profile start source, with no onboarding keys.
     */
    public static void trackProfileLoginError(String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_login_error");
        attributes.put("page.profile_start_source",pageAnalyticsSource);

        getTracker().doTrackEvent("profile_login_error", attributes);
    }

    public static void trackProfileLoginForgotPassword(String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_login_forgot_pw");
        attributes.put("page.profile_start_source", pageAnalyticsSource);

        getTracker().doTrackEvent("profile_login_forgot_pw", attributes);
    }

    /**
     * Same keys as trackProfileLoginEmail, differing only in the action and event name.
     */
    public static void trackProfileLoginPassword(String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_login_password");
        attributes.put("page.profile_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_action", "complete");

        getTracker().doTrackEvent("profile_login_password", attributes);
    }

    public static void onUserEvent(final AnalyticEvent event) {
    }

    /**
     * Same keys as trackProfileLoginEmail, under the login start action.
     */
    public static void trackProfileLoginStart(String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_login_start");
        attributes.put("page.profile_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_action", "complete");

        getTracker().doTrackEvent("profile_login_start", attributes);
    }

    /**
     * Returns the text after the last dot, or "" when there is none. For example, "a.b.c" gives
     * startIndex 4 and the result "c", and "abc" with no dot gives "".
     */
    public static String afterLastDot(String providerId) {
        String profileType = "";

        if (!TextUtils.isEmpty(providerId) && providerId.contains(".")) {
            int startIndex = providerId.lastIndexOf(".") + 1;

            // Covers a trailing dot: "abc." gives startIndex 4, which equals the length 4, so the
            // result stays empty.
            if (providerId.length() > startIndex) {
                profileType = providerId.substring(startIndex);
            }
        }
        return profileType;
    }

    /**
     * profileType is sent exactly as given; unlike the sign-up trackers, it is not parsed with
     * parseAuthProvider.
     */
    public static void trackProfileLoginComplete(Context context,String startSource, String profileType) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }

        // The onboarding keys are added only when BuildUtils.isD2cBuild returns false. A
        // signed-in user gets a login event with no onboarding start source or action.
        boolean isSignOut = BuildUtils.isD2cBuild(context);

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_login_complete");
        attributes.put("page.profile_start_source", pageAnalyticsSource);
        attributes.put("page.profile_type", profileType);

        if (!isSignOut) {
            attributes.put("page.onboarding_start_source", pageAnalyticsSource);
            attributes.put("page.onboarding_action", "complete");
        }

        getTracker().doTrackEvent("profile_login_complete", attributes);
    }

    /**
     * Asks the provider for a wrapper on every call, so no wrapper is cached here.
     */
    public static AdobeWrapper getTracker() {
        return trackerProvider.invoke();
    }

    /**
     * page.buildVersion here carries userAgent, which is null if initialize has not run.
     */
    public static void trackProfilePrompt(String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_prompt");
        attributes.put("page.buildVersion", userAgent);
        attributes.put("page.profile_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_action", "complete");

        getTracker().doTrackEvent("profile_prompt", attributes);
    }

    public static String getSessionId(){
        return sessionId;
    }

    /**
     * Has no source check and always sends an event with just the action.
     */
    public static void trackProfileLogout(){

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_logout");

        getTracker().doTrackEvent("profile_logout", attributes);

    }

    public static String getUserAgent() {
        return userAgent;
    }

    /**
     * Needs both a non-empty source label and a non-empty profile type from parseAuthProvider; if
     * either is empty, the event is dropped.
     */
    public static void trackProfileSignupEmail(String startSource, String providerId) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        String profileType = AnalyticsUtils.parseAuthProvider(providerId);

        if (TextUtils.isEmpty(pageAnalyticsSource) || TextUtils.isEmpty(profileType)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_signup_email");
        attributes.put("page.profile_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_action", "complete");
        attributes.put("page.profile_type", profileType);

        getTracker().doTrackEvent("profile_signup_email", attributes);
    }

    /**
     * Replaces analyticsClient and legacyTracker, configures analyticsConfig, derives the version
     * strings, and loads the flag reader and first-launch flag. It completes initSubject last, so
     * waiters proceed only after those fields are set. A second call overwrites the fields again,
     * but initSubject signals only once.
     */
    public static void initialize(Application application, boolean debug, Segment segmentApiKey, SegmentWrapper client, AnalyticsScreenTracker screenTracker) {
        analyticsClient = client;
        legacyTracker = screenTracker;

        analyticsConfig.setSegment(segmentApiKey);

        Context appContext = application.getApplicationContext();
        String appName = appContext.getString(StringResources.build_version_app_name);
        String versionName = VersionUtil.INSTANCE.getAppVersionName(appContext);
        String versionNumber = VersionUtil.INSTANCE.getAppVersionCode(appContext);

        // The version name goes in as the user token and the version code as the campaign id.
        analyticsConfig.setUserToken(versionName);
        analyticsConfig.setCampaignId(versionNumber);

        AnalyticsTracker.appVersion = versionName;
        // With appName "Foo", versionName "3.2" and code "415", this gives "foo android|v3.2
        // (415)". Lower-casing with Locale.ROOT keeps the device locale from changing letters,
        // such as the Turkish dotted and dotless i.
        AnalyticsTracker.userAgent = (appName + " Android" + "|v" + AnalyticsTracker.appVersion + " (" + versionNumber + ")").toLowerCase(Locale.ROOT);
        // Same shape as userAgent with " delta" inserted, e.g. "foo delta android|v3.2 (415)". It
        // is sent as page.buildVersion by trackTorleRioStart.
        AnalyticsTracker.buildVersionDelta = (appName + " delta Android" + "|v" + AnalyticsTracker.appVersion + " (" + versionNumber + ")").toLowerCase(Locale.ROOT);

        // Takes the reader from the profile component; trackAuthenticationSelectProvider later
        // replaces it with the static reader.
        featureFlags = ProfileComponentAccess.getProfileComponent(appContext).getFeatureFlagReader();

        // Runs before initSubject completes, so firstTimeLaunch is already loaded when waiters
        // continue.
        loadFirstTimeLaunchFlag(appContext);
        initSubject.onSuccess(Boolean.TRUE);
    }

    /**
     * Carries only the action and the profile start source, like trackProfileLoginError.
     */
    public static void trackProfileSignupError(String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);

        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_signup_error");
        attributes.put("page.profile_start_source", pageAnalyticsSource);

        getTracker().doTrackEvent("profile_signup_error", attributes);
    }

   /**
    * Returns the value last passed to setSessionState, which is false before any call.
    */
   public static boolean isLoggedIn(){
        return loggedIn;
    }

    /**
     * Same checks and keys as trackProfileSignupEmail, differing only in the action and event
     * name.
     */
    public static void trackProfileSignupPassword(String startSource, String providerId) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        String profileType = AnalyticsUtils.parseAuthProvider(providerId);

        if (TextUtils.isEmpty(pageAnalyticsSource) || TextUtils.isEmpty(profileType)) {
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();

        attributes.put("page.action", "profile_signup_password");
        attributes.put("page.profile_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_start_source", pageAnalyticsSource);
        attributes.put("page.onboarding_action", "complete");
        attributes.put("page.profile_type", profileType);

        getTracker().doTrackEvent("profile_signup_password", attributes);
    }

    /**
     * Exposes the subject as a Single that emits TRUE once initialize has run, or at once for
     * subscribers that arrive after that.
     */
    public static Single getInitSubject() {
        return initSubject;
    }

    /**
     * The onboarding keys are added only when the build is not D2C, the same rule used in
     * trackProfileLoginComplete.
     */
    public static void trackProfileSignupStart(Context context,String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);

        if (TextUtils.isEmpty(pageAnalyticsSource)) {
            return;
        }
        boolean isSignOut = BuildUtils.isD2cBuild(context);

        HashMap<String, Object> attributes = new HashMap<>();

        if (!isSignOut) {
            attributes.put("page.onboarding_start_source", pageAnalyticsSource);
            attributes.put("page.onboarding_action", "complete");
        }
        attributes.put("page.action", "profile_signup_start");
        attributes.put("page.profile_start_source", pageAnalyticsSource);

        getTracker().doTrackEvent("profile_signup_start", attributes);
    }

    /**
     * Overwrites both values together; getSessionId and isLoggedIn read them back.
     */
    public static void setSessionState(boolean loggedInState, String id) {
        loggedIn=loggedInState;
        sessionId=id;
    }

    /**
     * Unlike the other sign-up trackers, this one does not return on an empty source or profile
     * type. Each key goes through putIfNotNull, so a null from pageNameToString or
     * parseAuthProvider is handled by that helper. The newsletter choice is sent as "yes" or "no".
     */
    public static void trackProfileSignupComplete(Context context,String startSource, String providerId, boolean receiveNewsletter) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        String profileType = AnalyticsUtils.parseAuthProvider(providerId);

        HashMap<String, Object> attributes = new HashMap<String, Object>();

        boolean isSignOut = BuildUtils.isD2cBuild(context);

            if(!isSignOut) {
                AnalyticsUtils.putIfNotNull(attributes, "page.onboarding_start_source", pageAnalyticsSource);
                AnalyticsUtils.putIfNotNull(attributes, "page.onboarding_action", "complete");
            }

            AnalyticsUtils.putIfNotNull(attributes, "page.action", "profile_signup_complete");
            AnalyticsUtils.putIfNotNull(attributes, "page.profile_start_source", pageAnalyticsSource);
            AnalyticsUtils.putIfNotNull(attributes, "page.profile_type", profileType);
            AnalyticsUtils.putIfNotNull(attributes, "page.newsletter_opt_in", receiveNewsletter ? "yes" : "no");

        getTracker().doTrackEvent("profile_signup_complete", attributes);
    }

    /**
     * A missing key reads as true. When it reads true, false is written straight back, so only the
     * first initialize on fresh preference data sees true. apply() writes asynchronously, without
     * blocking initialize.
     */
    private static void loadFirstTimeLaunchFlag(Context context){
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(context);
        firstTimeLaunch = prefs.getBoolean("FIRST_TIME_LAUNCH_ANALYTICS", true);

        if(firstTimeLaunch){
            prefs.edit().putBoolean("FIRST_TIME_LAUNCH_ANALYTICS", false).apply();
        }
    }

    /**
     * The profile id is put as given, with no null check.
     */
    public static void trackAppLaunch(Context context, String dcgProfileId){

        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("user.dcg_profile_id", dcgProfileId);
        attributes.put("page.action", "applaunch_cl");


        getTracker().doTrackEvent("applaunch_cl", attributes);
    }

    /**
     * Only logs when the item is null; it does not stop the caller.
     */
    public static void validateCollectionItem(AnalyticCollectionItem analyticItem) {
        if(analyticItem == null){
            TaggedLogger.logInfo("Unable to perform calling trackCollectionItemViewed due to collectionItem is null while it is not supposed to be!");
        }
    }

    /**
     * Reads from analyticItem straight away, so callers must pass a non-null item.
     */
    public static void trackLiveTvDetailExpand(AnalyticCollectionItem analyticItem) {
        final CharSequence channelName = analyticItem.getSeriesName();
        final CharSequence eventName = analyticItem.getVideoTitle();

        CharSequence analyticTitle;

        // A movie is labelled by its video title alone; any other type pairs the series name with
        // the video title through buildLiveTvLabel.
        if (VideoType2.fromLabel(analyticItem.getVideoType()) == VideoType2.MOVIE) {
            analyticTitle = AnalyticsUtils.buildLiveTvLabel(eventName, null);
        } else {
            analyticTitle = AnalyticsUtils.buildLiveTvLabel(channelName, eventName);
        }

        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("page.action", "livetv_detail_expand");
        attributes.put("page.action_type", "program detail expand");
        attributes.put("page.buildVersion", getUserAgent());
        attributes.put("page.program_info", analyticTitle.toString());

        getTracker().doTrackEvent("livetv_detail_expand", attributes);
    }

    /**
     * Tracks an action on the marketing landing page.
     */
    public static void trackMarketingLandingAction(@NonNull String pageItemTitle) {
        // Sent as a Segment screen call with only the item title, without the page properties the
        // landing methods add.
        Properties properties = new Properties();

        AnalyticsLabelsKt.putStringProperty(properties, "page_item_title", pageItemTitle);

        analyticsClient.screen("Marketing Landing Action", properties);
    }

    /**
     * Shares the "onboarding_reminders" event name with trackOnboardingRemindersSkip; only
     * page.onboarding_action differs, "complete" here and "skip" there.
     */
    public static void trackOnboardingReminders() {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("page.action", "onboarding_reminders");
        attributes.put("page.onboarding_start_source", "onboarding");
        attributes.put("page.onboarding_action", "complete");

        getTracker().doTrackEvent("onboarding_reminders", attributes);
    }

    /**
     * Profile type is fixed to "general" and email type to "add new"; there is no early return on
     * an empty source.
     */
    public static void trackProfileSignupEmailComplete(String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        HashMap<String, Object> attributes = new HashMap<String, Object>();
        AnalyticsUtils.putIfNotNull(attributes, "page.action", "profile_signup_email_complete");
        AnalyticsUtils.putIfNotNull(attributes, "page.profile_type", "general");
        AnalyticsUtils.putIfNotNull(attributes, "page.email_type", "add new");
        AnalyticsUtils.putIfNotNull(attributes, "page.profile_start_source", pageAnalyticsSource);

        getTracker().doTrackEvent("profile_signup_email_complete", attributes);
    }

    /**
     * Sends two events in a row: the password-complete step, then a profile_signup_complete event.
     */
    public static void trackProfileSignupPasswordComplete(Context context,String startSource) {
        String pageAnalyticsSource = AnalyticsUtils.pageNameToString(startSource);
        HashMap<String, Object> attributes = new HashMap<String, Object>();

        AnalyticsUtils.putIfNotNull(attributes, "page.action", "profile_signup_password_complete");
        AnalyticsUtils.putIfNotNull(attributes, "page.profile_type", "general");
        AnalyticsUtils.putIfNotNull(attributes, "page.profile_start_source", pageAnalyticsSource);

        getTracker().doTrackEvent("profile_signup_password_complete", attributes);

        // The same map is reused with only page.action changed, so the follow-up event carries the
        // same profile type and start source.
        attributes.put("page.action", "profile_signup_complete");
        getTracker().doTrackEvent("profile_signup_complete", attributes);
    }

    /**
     * Only the new-user-flow page view is sent, under action "profile_signup_start"; a null
     * context sends nothing.
     */
    public static void trackCreatePasswordStart(Context context, String source) {
        final String pageAnalyticsSource = AnalyticsUtils.pageNameToString(source);
        final Properties properties = new Properties();

        AnalyticsLabelsKt.putStringProperty(properties, "Source", pageAnalyticsSource);

        if (context != null) {
            ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);

            sendNewUserFlowPage(
                    context,
                    profileAuthModel,
                    "delta:android:new user flow:create password",
                    "profile_signup_start",
                    source,
                    "delta:android:new user flow:create password",
                    "create password");
        }
    }

    /**
     * For ids {"a","b"}, the length is 2 and the list is "a,b" in the set's iteration order. Null
     * or empty ids set every favorites field to "no favorites" and the action to "skip".
     */
    public static void trackOnboardingFavorites(Set<String> ids, ArrayList<String> favoriteTypes) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("page.action", "onboarding_favorites");
        // The length is an Integer when favorites exist but the String "no favorites" otherwise,
        // so the value's type depends on the case.
        attributes.put("user.favorites_content_length", ids == null || ids.size() == 0 ? "no favorites" : ids.size());
        attributes.put("user.favorites_content_list", ids == null || ids.size() == 0 ? "no favorites" : TextUtils.join(",", ids));
        // Copying into an ArraySet collapses duplicates, e.g. ["show","movie","show"] is joined as
        // two entries.
        ArraySet<String> types = (favoriteTypes != null) ? new ArraySet<>(favoriteTypes) : null;
        attributes.put("user.favorites_type", types == null || types.size() == 0 ? "no favorites" : TextUtils.join(",", types));
        attributes.put("page.onboarding_action", ids == null || ids.size() == 0 ? "skip" : "complete");
        attributes.put("page.onboarding_start_source", "onboarding");
        getTracker().doTrackEvent("onboarding_favorites", attributes);
    }

    /**
     * Passing null for both arguments takes the empty path, giving "no favorites" values and
     * onboarding action "skip".
     */
    public static void trackOnboardingFavoritesSkipped() {
        trackOnboardingFavorites(null,null);
    }

    /**
     * Sends the start with its source but no page.onboarding_action key.
     */
    public static void trackOnboardingStart() {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("page.action", "onboarding_start");
        attributes.put("page.onboarding_start_source", "onboarding");
        getTracker().doTrackEvent("onboarding_start", attributes);
    }

    public static void trackOnboardingRemindersSkip() {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("page.action", "onboarding_reminders");
        attributes.put("page.onboarding_start_source", "onboarding");
        attributes.put("page.onboarding_action", "skip");
        getTracker().doTrackEvent("onboarding_reminders", attributes);
    }

    /**
     * Looks up the model from the context; a null model is handled in sendPaymentError.
     */
    public static void trackPaymentError(@NonNull Context context, @NonNull String pageBaseName, @NonNull String packageName, @NonNull String errorMessage, String errorType) {
        ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);
        sendPaymentError(profileAuthModel, pageBaseName, packageName, errorMessage, errorType);
    }

    /**
     * Checks both the model and its profile manager before reading the id, so either being null
     * leaves profileId null.
     */
    private static void sendPaymentError(ProfileAuthModel profileAuthModel, String pageBaseName, String packageName, String errorMessage, String errorType) {
        String profileId = null;
        if (profileAuthModel != null && profileAuthModel.getProfileManager() != null) {
            profileId = profileAuthModel.getProfileManager().getProfileId();
        }

        HashMap<String, Object> attributes = new HashMap();

        AnalyticsUtils.putIfNotNull(attributes, "page.action", "payment_error");
        // A null profile id is passed to AdobeFieldsKt.getUserField so the key can still carry a value.
        AnalyticsUtils.putIfNotNull(attributes, "user.dcg_profile_id", AdobeFieldsKt.getUserField("user.dcg_profile_id", profileId));
        AnalyticsUtils.putFirstNonEmpty(attributes, "user.package_name", packageName, "no package selected");
        AnalyticsUtils.putIfNotNull(attributes, "page.profile_start_source", AnalyticsUtils.pageNameToString(pageBaseName));
        AnalyticsUtils.putIfNotNull(attributes, "error_message", errorMessage);
        // errorType is mapped through mapSourceType, while errorMessage is put as given.
        AnalyticsUtils.putIfNotNull(attributes, "error_type", AnalyticsUtils.mapSourceType(errorType));

        getTracker().doTrackEvent("payment_error", attributes);
    }

}
