/*
 * Sends app events to several analytics back ends through one static facade: event maps handed to
 * AdobeHelper, Segment screens, events and identify calls sent through a SegmentWrapper,
 * Localytics profile attributes and session dimensions set through LocalyticsHelper, and screen
 * views recorded by an AnalyticsScreenTracker. initialize must run first, on the main thread. It
 * installs the wrapper and tracker, stores the configs in the shared SharedAnalyticsData, builds
 * the build-version strings that many events attach, resolves the first-launch flag and then
 * completes the Single returned by isInitialized. All state is static, so every caller in the
 * process shares the same wrapper, tracker, feature-flag reader, advertising info and
 * swipe-direction set. Many track methods first convert a raw source with getSource and skip the
 * event when the result is empty. Every call builds a fresh map or Properties object.
 */
package com.privoza.delta.analytics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem;
import com.privoza.delta.analytics.metrics.adobe.AdobeFieldsKt;
import com.privoza.delta.analytics.metrics.adobe.AdobeHelper;
import com.privoza.delta.analytics.metrics.adobe.PageView;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.AnalyticEvent;
import com.privoza.delta.analytics.metrics.composite.ExtensionsKt;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsHelper;
import com.privoza.delta.analytics.metrics.nielsen.NielsenProvider;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.segment.SegmentPropertiesHelperKt;
import com.privoza.delta.analytics.metrics.segment.SegmentTraitsKt;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl;
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData;
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData;
import com.privoza.delta.analytics.model.FavoriteEvent;
import com.privoza.delta.analytics.model.ProfileAuthModel;
import com.privoza.delta.analytics.utilities.AnalyticsLogger;
import com.privoza.delta.analytics.utilities.ProfileUtilitiesKt;
import com.privoza.delta.common.util.BuildUtils;
import com.privoza.delta.common.util.VersionUtil;
import com.privoza.delta.configuration.inject.ConfigComponentKt;
import com.privoza.delta.configuration.models.Analytics;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.Segment;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader;
import com.privoza.delta.inject.CMSComponentKt;
import com.privoza.delta.modeladaptation.home.model.CollectionItemType;
import com.privoza.delta.network.model.shared.item.ShowItem;
import com.localytics.androidx.Localytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.SingleSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AnalyticsHelper {
    /**
     * Log tag that both trackSection overloads pass to AnalyticsLogger.tag just before they log a
     * rejected argument.
     */
    public static final String TAG = "Analytics";

    /**
     * Implemented by a caller that can report the current video progress as an int.
     */
    public interface AnalyticsInterface {
        int getVideoProgress();
    }

    /**
     * The Interface Section Type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SectionType {
    }

    /**
     * Section names accepted by trackSection. The one-argument overload maps five of them to
     * lowercase labels. SECTION_VIDEO_DETAIL_PAGE_VIEWED is handled only by the two-argument
     * overload. SECTION_SEARCH_RESULTS_VIEWED matches no case in either overload, so passing it
     * records nothing.
     */
    public static final String SECTION_BROWSE_SECTION_VIEWED = "Browse";
    public static final String SECTION_SETTINGS_SECTION_VIEWED = "Settings";
    public static final String SECTION_LIVE_TV_SECTION_VIEWED = "Live TV";
    public static final String SECTION_VIDEO_DETAIL_PAGE_VIEWED = "Detail Page";
    public static final String SECTION_HOME_SECTION_VIEWED = "Home";
    public static final String SECTION_SEARCH_BAR_VIEWED = "Search Bar";
    public static final String SECTION_SEARCH_RESULTS_VIEWED = "Search Results";

    /**
     * Profile-type values. PROFILE_TYPE_GENERAL is written directly as page.profile_type by the
     * two purchase-flow completion events in this class. Other profile types are converted through
     * AdobeHelper.getProfileType before they are stored.
     */
    public static final String PROFILE_TYPE_GOOGLE = "google";
    public static final String PROFILE_TYPE_FACEBOOK = "facebook";
    public static final String PROFILE_TYPE_GENERAL = "general";

    /**
     * Marker for String parameters that carry a profile type. It has no members and, with SOURCE
     * retention, is dropped at compile time, so it performs no check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProfileType {
    }

    /**
     * Error-type values. trackPaymentErrorAdobeEvent passes its raw error source to
     * AdobeHelper.getErrorType instead of storing one of these constants directly.
     */
    public static final String ERROR_TYPE_CLIENT_SIDE = "CLIENT_SIDE";
    public static final String ERROR_TYPE_SERVER_SIDE = "SERVER_SIDE";
    public static final String ERROR_TYPE_FORM = "FORM";
    public static final String ERROR_TYPE_OTHER = "OTHER";

    /**
     * Marker for String parameters that carry an error type; kept only in source, like the other
     * marker annotations here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
    }

    /**
     * Source identifiers passed to the track methods as their source argument. Most methods
     * convert the value with AdobeHelper.getSource, or SegmentWrapperImpl.getSource in the
     * canceled-auth path, before storing it, and many skip the event when the converted value is
     * empty. SOURCE_UNDEFINED is the empty string.
     */
    public static final String SOURCE_AUTOPLAY = "Continuous Play";
    public static final String SOURCE_COLLECTION = "Collection";
    public static final String SOURCE_DEEPLINK = "deeplink";
    public static final String SOURCE_DETAIL = "detail";
    public static final String SOURCE_LIVE_TV = "Live TV";
    public static final String SOURCE_LOCKED_CONTENT = "locked content";
    public static final String SOURCE_MY_ACCOUNT = "my account";
    public static final String SOURCE_PLAYER_SCREEN = "player screen";
    public static final String SOURCE_SETTINGS = "settings";
    public static final String SOURCE_WATCH = "watch";
    public static final String SOURCE_GENERAL = "general";
    public static final String SOURCE_UNDEFINED = "";
    public static final String SOURCE_SCREEN = "SourceScreen";
    public static final String SOURCE_ONBOARDING = "onboarding";
    public static final String SOURCE_DEVICE_SETTINGS = "device settings";
    public static final String SOURCE_CTV_DISCOVERY = "ctv discovery";
    public static final String SOURCE_UPSELL = "upsell";
    public static final String SOURCE_PREVIEW_PASS_STATUS_ACTIVATION = "preview pass:activation";
    public static final String SOURCE_PREVIEW_PASS_STATUS_EXPIRATION = "preview pass:expiration";
    public static final String SOURCE_WELCOME_FREE_TRIAL = "welcome free trial";
    public static final String SOURCE_WELCOME_SIGN_IN = "welcome sign in";

    /**
     * Marker for the source parameters of the sign-in, sign-up and purchase-flow methods; it has
     * no members and does not restrict the accepted strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {
    }

    /**
     * Values describing whether a text field was filled by autofill or typed by hand.
     */
    public static final String TEXT_FIELD_TYPE_AUTOFILL = "autofill";
    public static final String TEXT_FIELD_TYPE_MANUAL = "manual";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TextFieldType {
    }

    /**
     * An analytics key for a user id and the default text named for it.
     */
    public static final String USER_APPS_FLYER_ID_DEFAULT = "no user id";
    public static final String USER_APPS_FLYER_ID = "user.appsflyer_id";
    /**
     * Keys in the default SharedPreferences file: trackAppForegrounded increments the foreground
     * counter, and setIsFirstLaunch reads and then clears the first-launch flag.
     */
    private static final String PREFS_NUM_OF_FOREGROUNDED = "PREFS_NUM_OF_FOREGROUNDED";
    private static final String PREFS_FIRST_TIME_LAUNCH_ANALYTICS = "FIRST_TIME_LAUNCH_ANALYTICS";

    /**
     * Swipe directions already reported by trackLiveEpgSwipeEvent. Nothing in this class removes
     * entries, so each distinct direction string is sent at most once per process.
     */
    private static final HashSet<String> epgSwipeDirection = new HashSet<>();
    /**
     * Process-wide data holder. initialize writes the configs and app version into it, the
     * auth-complete event reads the entitlement list from it, and every PageView built here
     * receives it.
     */
    private static final SharedAnalyticsData analyticsDataProvider = SharedAnalyticsData.INSTANCE;
    /**
     * Completes with true at the end of initialize. A SingleSubject replays that value to
     * subscribers that arrive later and ignores any later onSuccess, so calling initialize a
     * second time does not signal again.
     */
    private static final SingleSubject<Boolean> initializeRelay = SingleSubject.create();
    /**
     * Segment facade. It starts as the instance from provideAnalyticsFacade in the static block
     * and is replaced by the instance passed to initialize.
     */
    private static SegmentWrapper segmentWrapper;
    /**
     * Assigned only in initialize, so every method that calls trackView needs initialize to have
     * run first.
     */
    private static AnalyticsScreenTracker analyticsScreenTracker;
    /**
     * Set from the CMS component in initialize. trackTVProviderSelectNSignInShown overwrites it
     * with StaticFeatureFlagReader.reader each time that method reaches its flag check.
     */
    private static FeatureFlagReader featureFlagReader;
    /**
     * Advertising tracking flag and id, written together by setAdvertisingInfo and returned
     * unchanged by their getters. They stay at false and null until that call.
     */
    private static boolean mIsAdvertisingTrackEnabled;
    private static String mAdvertisingId;
    /**
     * Build-version strings built in initialize. They are null until then, so any event that adds
     * page.buildVersion before initialize carries null.
     */
    private static String mBuildVersion;
    private static String mTorleRioBuildVersion;
    private static String mBuildVersionName;
    /**
     * Starts true and is replaced in initialize by the stored preference value.
     */
    private static boolean mIsFirstLaunch = true;

    static {
        // Gives segmentWrapper a value when the class loads, so Segment calls made before
        // initialize go to this default facade instead of a null reference.
        segmentWrapper = ExtensionsKt.provideAnalyticsFacade();
    }

    /**
     * Initialize analytics services.
     *
     * @param application                     the application
     * @param isNielsenEnabled               is nielson enabled
     * @param segmentConfig                  config for Segment
     * @param analyticsConfig                analytics config
     * @param segmentWrapper                 the SegmentWrapper
     * @param analyticsScreenTracker         the Analytics Screen Tracker
     */
    @MainThread
    public static void initialize(@NonNull final Application application,
                                  final boolean isNielsenEnabled,
                                  @Nullable final Segment segmentConfig,
                                  final Analytics analyticsConfig,
                                  @NonNull final SegmentWrapper segmentWrapper,
                                  @NonNull final AnalyticsScreenTracker analyticsScreenTracker) {
        // The wrapper and tracker are stored first so that every track method that uses them works
        // once initialize returns. The two configs go into the shared holder for later readers.
        AnalyticsHelper.segmentWrapper = segmentWrapper;
        AnalyticsHelper.analyticsScreenTracker = analyticsScreenTracker;
        analyticsDataProvider.setSegmentConfig(segmentConfig);
        analyticsDataProvider.setAnalyticsConfig(analyticsConfig);
        // The application context is used so that the resource and preference lookups below do not
        // hold on to a shorter-lived context.
        final Context context = application.getApplicationContext();

        // App name, version name and version code feed both the shared data holder and the two
        // build-version strings below.
        final String appName = context.getString(R.string.build_version_app_name);
        final String appVersionName = VersionUtil.INSTANCE.getAppVersionName(context);
        final String appVersionCode = VersionUtil.INSTANCE.getAppVersionCode(context);
        analyticsDataProvider.setAppVersion(appVersionName);
        analyticsDataProvider.setAppBuild(appVersionCode);

        mBuildVersionName = appVersionName;
        // Both strings are lower-cased in the root locale so the result does not depend on the
        // device language. Example: app name 'Delta', version '1.2.3', code '45' gives 'delta
        // android|v1.2.3 (45)'. The next line gives 'delta delta android|v1.2.3 (45)', which only
        // the preview-pass events use.
        mBuildVersion = (appName + " Android" + "|" + "v" + mBuildVersionName + " (" + appVersionCode + ")").toLowerCase(Locale.ROOT);
        mTorleRioBuildVersion = (appName + " delta Android" + "|" + "v" + mBuildVersionName + " (" + appVersionCode + ")").toLowerCase(Locale.ROOT);

        // Obtains the feature-flag reader from the CMS component that belongs to this context.
        featureFlagReader = CMSComponentKt.getCmsComponent(context).getFeatureFlagReader();

        // Runs before the relay completes, so anything waiting on isInitialized sees the
        // first-launch flag already resolved.
        setIsFirstLaunch(context);

        // Passes the flag to the NielsenProvider singleton; this is the only place in the class
        // that sets it.
        NielsenProvider.INSTANCE.setNielsenEnabled(isNielsenEnabled);

        // Completion is signaled last, after every field above is assigned, so subscribers of
        // isInitialized never see a partly set-up helper.
        initializeRelay.onSuccess(true);
    }

    /**
     * Returns the relay itself. It emits true once initialize has finished, never emits false, and
     * emits nothing if initialize never runs.
     */
    public static Single<Boolean> isInitialized() {
        return initializeRelay;
    }

    /**
     * Null before initialize; after that, the lower-cased 'name android|vversion (code)' string
     * built there.
     */
    public static String getBuildVersion() {
        return mBuildVersion;
    }

    public static String getBuildVersionName() {
        return mBuildVersionName;
    }

    /**
     * True on the first process start after install, or after the preference is cleared, and false
     * on later starts. It also reads true before initialize has run.
     */
    public static boolean getIsFirstLaunch() {
        return mIsFirstLaunch;
    }

    private static void setIsFirstLaunch(Context context) {
        // A missing key counts as true, so the first read after install is true. It then stores
        // false so every later read is false. apply() writes asynchronously, which does not affect
        // mIsFirstLaunch because the field is already set.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mIsFirstLaunch = sharedPrefs.getBoolean(PREFS_FIRST_TIME_LAUNCH_ANALYTICS, true);
        if (mIsFirstLaunch) {
            sharedPrefs.edit().putBoolean(PREFS_FIRST_TIME_LAUNCH_ANALYTICS, false).apply();
        }
    }

    public static String getAdvertisingInfoId() {
        return mAdvertisingId;
    }

    public static boolean isAdvertisingTrackEnabled() {
        return mIsAdvertisingTrackEnabled;
    }

    /**
     * Stores both values as given, with no validation; a null id stays null.
     */
    public static void setAdvertisingInfo(boolean isEnabled, String id) {
        mIsAdvertisingTrackEnabled = isEnabled;
        mAdvertisingId = id;
    }

    @Deprecated
    public static void doTrackState(@NonNull final AnalyticEvent analyticEvent) {
        // Forwards the event's name and map unchanged to AdobeHelper's state tracking.
        AdobeHelper.getInstance().doTrackState(analyticEvent.getAnalyticName(), analyticEvent.getAnalyticMap());
    }

    @Deprecated
    public static void doTrackEvent(@NonNull final AnalyticEvent analyticEvent) {
        // Forwards the event's name and map unchanged to AdobeHelper's event tracking.
        AdobeHelper.getInstance().doTrackEvent(analyticEvent.getAnalyticName(), analyticEvent.getAnalyticMap());
    }

    public static void trackDetailPageViewedEvent(@Nullable final ShowItem showItem, @Nullable final String behindScenesTitleOrPlaylistName) {
        // Marks the viewed-detail-page session dimension as true.
        LocalyticsHelper.getInstance().setViewedDetailPageInSessionDimension(true);
    }

    public static void trackScreenDetailContentSection(@Nullable final DetailPageContentSectionMetricsData metrics) {
        // All six fields stay null when metrics is null, so the screen is still sent to Segment
        // and to the tracker, only with null names.
        String screenName = null;
        String pageName = null;
        String landingName = null;
        String pageType = null;
        String pageCollectionTitle = null;
        String pageCollectionType = null;
        if (metrics != null) {
            // Names are built from three metric parts. Example: type 'series', title 'Foo' and
            // menu item 'Episodes' give screen name 'delta:android:detail:series:Foo:Episodes',
            // page name 'delta:android:detail:series', landing name
            // 'delta:android:detail:series:Foo' and page type 'detail:series:playlist-detail'.
            // String.format writes a null part as the text 'null'.
            screenName = String.format("delta:android:detail:%s:%s:%s",
                    metrics.getDetailPageType(),
                    metrics.getDetailPageTitle(),
                    metrics.getMenuItemTitle());
            pageName = String.format("delta:android:detail:%s", metrics.getDetailPageType());
            landingName = String.format("delta:android:detail:%s:%s",
                    metrics.getDetailPageType(),
                    metrics.getDetailPageTitle());
            pageType = String.format("detail:%s:playlist-detail", metrics.getDetailPageType());

            pageCollectionTitle = metrics.getCollectionTitle();
            pageCollectionType = metrics.getCollectionType();
        }
        final Properties properties = new Properties();
        // screenName fills the first and fifth slots of the common screen properties, and
        // 'delta:android:detail' is fixed in the second. The collection title and type are added
        // as separate properties.
        SegmentPropertiesHelperKt.setCommonScreenProperties(properties,
                new CommonSegmentScreenPropertiesMetricsData(
                        screenName, "delta:android:detail",
                        pageName, landingName,
                        screenName, pageType));
        SegmentPropertiesHelperKt.setSegmentProperty(properties, "page_collection_title", pageCollectionTitle);
        SegmentPropertiesHelperKt.setSegmentProperty(properties, "page_collection_type", pageCollectionType);
        // Segment and the screen tracker both use the fixed name 'Detail Page Menu Item'. The
        // tracker call needs initialize to have assigned the tracker.
        segmentWrapper.doTrackScreen("Detail Page Menu Item", properties);
        analyticsScreenTracker.trackView("Detail Page Menu Item", screenName);
    }

    public static void trackFavoritesStateChanges(@NonNull final Collection<FavoriteEvent> favoriteEvents) {
        // Each favorite event is handled on an io-scheduler thread, so this method returns before
        // they are processed, and errors are only logged. The session dimension below is set on
        // the caller's thread even when the collection is empty.
        Observable.fromIterable(favoriteEvents)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        AnalyticsHelper::trackFavoriteStateChange,
                        e -> AnalyticsLogger.e(e, "There was an error tracking a favorite event"));
        LocalyticsHelper.getInstance().setFavoritedProgramInSessionDimension(true);
    }

    @SuppressWarnings("WeakerAccess")
    public static void trackFavoriteStateChange(final FavoriteEvent favoriteEvent) {
        // Sets the favorited-program session dimension to true. Calling it once per event leaves
        // the same value as calling it once.
        LocalyticsHelper.getInstance().setFavoritedProgramInSessionDimension(true);
    }

    /**
     * Report Collection item view
     *
     * @param collectionItem which was viewed
     */
    public static void trackCollectionItemViewed(@NonNull final AnalyticCollectionItem collectionItem) {
        // Guards against a null item despite the NonNull annotation, logging an error and
        // returning instead of throwing.
        if (collectionItem == null) {
            AnalyticsLogger.e("Unable to perform calling trackCollectionItemViewed due to collectionItem is null while it is not supposed to be!");
            return;
        }
        // A null collection title becomes the empty string, and that empty string is still added
        // to the 'Collections Visited' attribute.
        final String collTitle = (collectionItem.getCollectionTitle() != null) ? collectionItem.getCollectionTitle() : "";
        LocalyticsHelper.getInstance().setViewedCollectionItemInSessionDimension(true);
        // Adds the title to the 'Collections Visited' profile attribute at organization scope,
        // after the session dimension is set.
        LocalyticsHelper.getInstance().addProfileAttributes("Collections Visited", Localytics.ProfileScope.ORGANIZATION, new String[]{collTitle});
    }

    /**
     * Report View of a section of Application.
     *
     * @param sectionType specify the type(@SectionType) in form of String which is being viewed in Application.
     */
    public static void trackSection(@AnalyticsHelper.SectionType @NonNull final String sectionType) {
        // Null or empty input is logged under the class tag and ignored.
        if (TextUtils.isEmpty(sectionType)) {
            AnalyticsLogger.tag(TAG);
            AnalyticsLogger.e("Unable to call %s because param sectionType is null/empty", "trackSection");
            return;
        }

        String section = null;
        // Maps the public section name to the lowercase label stored in Localytics. For example,
        // 'Browse' becomes 'find' and 'Search Bar' becomes 'search'. Any other value, including
        // 'Detail Page' and 'Search Results', leaves section null.
        switch (sectionType) {
            case SECTION_HOME_SECTION_VIEWED:
                section = "home";
                break;
            case SECTION_BROWSE_SECTION_VIEWED:
                section = "find";
                break;
            case SECTION_LIVE_TV_SECTION_VIEWED:
                section = "live tv";
                break;
            case SECTION_SETTINGS_SECTION_VIEWED:
                section = "settings";
                break;
            case SECTION_SEARCH_BAR_VIEWED:
                section = "search";
                break;
            default:
                break;
        }
        // Only a mapped label is added to the 'App Sections Visited' profile attribute; an
        // unmapped section returns without a call.
        if (section != null) {
            LocalyticsHelper.getInstance().addProfileAttributes("App Sections Visited", Localytics.ProfileScope.ORGANIZATION, new String[]{section});
        }
    }

    /**
     * Report View of a section of Application.
     *
     * @param sectionType    specify the type(@SectionType) in form of String which is being viewed in Application.
     * @param sectionSubType specify the subType which is being viewed in Application.
     */
    public static void trackSection(@AnalyticsHelper.SectionType @Nullable final String sectionType, @Nullable final String sectionSubType) {
        // Both arguments must be non-empty; otherwise the call is logged and ignored.
        if (TextUtils.isEmpty(sectionType) || TextUtils.isEmpty(sectionSubType)) {
            AnalyticsLogger.tag(TAG);
            AnalyticsLogger.e("Unable to call %s because one or more of the params found to be null/empty", "trackSection");
            return;
        }

        String section = null;
        // Only the detail-page section uses the subtype. It is lower-cased, then trimmed, then
        // given the suffix ' detail page', so 'Detail Page' with ' Movie ' records 'movie detail
        // page'. Every other section type leaves section null and records nothing.
        switch (sectionType) {
            case SECTION_VIDEO_DETAIL_PAGE_VIEWED:
                section = String.format("%s detail page", sectionSubType.toLowerCase(Locale.ROOT).trim());
                break;
            default:
                break;
        }

        if (section != null) {
            LocalyticsHelper.getInstance().addProfileAttributes("App Sections Visited", Localytics.ProfileScope.ORGANIZATION, new String[]{section});
        }
    }

    /**
     * This method will be called if the responding user expands episode descriptions in the program guide
     *
     * @param collectionItem on which collection item event is fired.
     */
    public static void trackLiveEpgDetailExpandEvent(@NonNull final AnalyticCollectionItem collectionItem) {
        // Movies are described by title alone. Every other type, including one VideoType.from does
        // not recognise, is described by series name plus title. The value from formatProgramInfo
        // is converted with toString before it is stored.
        final String programInfo;
        if (CollectionItemType.VideoType.from(collectionItem.getVideoType()) == CollectionItemType.VideoType.MOVIE) {
            programInfo = AdobeHelper.getInstance().formatProgramInfo(collectionItem.getVideoTitle(), null).toString();
        } else {
            programInfo = AdobeHelper.getInstance().formatProgramInfo(collectionItem.getSeriesName(), collectionItem.getVideoTitle()).toString();
        }

        // Each call builds a new map with the fixed action 'livetv_detail_expand' and the build
        // version from initialize.
        final HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.action", "livetv_detail_expand");
        analyticMap.put("page.action_type", "program detail expand");
        analyticMap.put("page.buildVersion", getBuildVersion());
        analyticMap.put("page.program_info", programInfo);

        AdobeHelper.getInstance().doTrackEvent("livetv_detail_expand", analyticMap);
    }

    /**
     * This method will be called if the responding user selects the watch/restart button in the program guide
     *
     * @param collectionItem on which collection item event is fired.
     */
    public static void trackLiveButtonActionEvent(@NonNull final AnalyticCollectionItem collectionItem, final Boolean isRestart) {
        // Unlike the detail-expand method, a null video type is replaced with an empty string
        // before VideoType.from sees it.
        final String videoTitle = collectionItem.getVideoTitle();
        final String seriesName = collectionItem.getSeriesName();
        final String videoType = (collectionItem.getVideoType() != null) ? collectionItem.getVideoType() : "";
        final String programInfo;

        if (CollectionItemType.VideoType.from(videoType) == CollectionItemType.VideoType.MOVIE) {
            programInfo = AdobeHelper.getInstance().formatProgramInfo(videoTitle, null).toString();
        } else {
            programInfo = AdobeHelper.getInstance().formatProgramInfo(seriesName, videoTitle).toString();
        }

        final HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.action", "livetv_button_action");
        // isRestart is unboxed here, so it must not be null. true sends 'restart' and false sends
        // 'watch'.
        analyticMap.put("page.action_type", isRestart ? "restart" :
                "watch");
        analyticMap.put("page.buildVersion", getBuildVersion());
        analyticMap.put("page.program_info", programInfo);

        AdobeHelper.getInstance().doTrackEvent("livetv_button_action", analyticMap);
    }

    /**
     * This method will be called if the responding user swipes the selected episode left or right;
     * each swipe direction is tracked only once.
     *
     * @param collectionItem on which collection item event is fired.
     * @param swipeDirection swipe direction
     */
    @Deprecated
    public static void trackLiveEpgSwipeEvent(@Nullable final AnalyticCollectionItem collectionItem, @NonNull final String swipeDirection) {
        // The set makes this a once-per-direction event. The first 'left' is reported and added;
        // later 'left' calls return without sending anything.
        if (!epgSwipeDirection.contains(swipeDirection)) {
            epgSwipeDirection.add(swipeDirection);

            final HashMap<String, Object> analyticMap = new HashMap<>();

            final String programInfo;

            // A null item still produces an event; formatProgramInfo then receives two nulls.
            if (collectionItem == null) {
                programInfo = AdobeHelper.getInstance().formatProgramInfo(null, null).toString();
            } else {
                if (CollectionItemType.VideoType.from(collectionItem.getVideoType()) == CollectionItemType.VideoType.MOVIE) {
                    programInfo = AdobeHelper.getInstance().formatProgramInfo(collectionItem.getVideoTitle(), null).toString();
                } else {
                    programInfo = AdobeHelper.getInstance().formatProgramInfo(collectionItem.getSeriesName(), collectionItem.getVideoTitle()).toString();
                }
            }

            analyticMap.put("page.program_info", programInfo);
            analyticMap.put("page.action", "livetv_epg_swipe");
            analyticMap.put("page.action_type", swipeDirection);
            analyticMap.put("page.buildVersion", getBuildVersion());

            AdobeHelper.getInstance().doTrackEvent("livetv_epg_swipe", analyticMap);
        }
    }

    /**
     * Report on authentication_select_provider event instance.
     * The onboarding action value is always complete.
     *
     * @param source     the source
     * @param mvpdName   the mvpd name
     * @param isOtherMvpd the is other mvpd
     */
    public static void trackTVProviderSelectNSignInShown(@AnalyticsHelper.Source final String source, @Nullable final String mvpdName, final boolean isOtherMvpd) {
        // Nothing is sent unless both the converted source and the provider name are non-empty.
        final String segmentSource = AdobeHelper.getSource(source);

        if (!TextUtils.isEmpty(segmentSource) && !TextUtils.isEmpty(mvpdName)) {
            // Replaces the class-wide reader with the static one before ENABLE_TVE is queried, so
            // this call changes featureFlagReader for every later user of the field.
            featureFlagReader = StaticFeatureFlagReader.reader;
            final boolean isTVEFeatureEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE);
            final String mvpdSelectType;
            // Select type: with TVE on, isOtherMvpd gives 'other mvpd' and otherwise 'primary mvpd
            // list'; with TVE off it is 'no mvpd select type'. The provider name is lower-cased
            // only with TVE on, for example 'Cable Co' becomes 'cable co'. With TVE off, 'no mvpd'
            // is stored instead.
            if (isTVEFeatureEnabled) {
                if (isOtherMvpd) {
                    mvpdSelectType = "other mvpd";
                } else {
                    mvpdSelectType = "primary mvpd list";
                }
            } else {
                mvpdSelectType = "no mvpd select type";
            }

            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "authentication_select_provider");
            analyticMap.put("page.mvpd_select_type", mvpdSelectType);
            analyticMap.put("page.mvpd", isTVEFeatureEnabled ? mvpdName.toLowerCase(Locale.ROOT) : "no mvpd");
            analyticMap.put("page.auth_start_source", segmentSource);
            // The same converted source is stored under both the auth and onboarding start-source
            // keys, with the onboarding action fixed at 'complete'.
            analyticMap.put("page.onboarding_start_source", segmentSource);
            analyticMap.put("page.onboarding_action", "complete");

            AdobeHelper.getInstance().doTrackEvent("authentication_select_provider", analyticMap);
        }
    }

    /**
     * Report that an authentication start event has occurred.
     *
     * @param source identifier of the specific source screen
     */
    public static void trackTVProviderAuthFlowStarted(@Nullable final String source) {
        // The last-auth-state attribute is updated before the source check, so it changes even
        // when the event itself is skipped.
        LocalyticsHelper.getInstance().setProfileAttrLastAuthState("authentication attempted");

        final String segmentSource = AdobeHelper.getSource(source);
        if (!TextUtils.isEmpty(segmentSource)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.start_source", segmentSource);

            AdobeHelper.getInstance().doTrackEvent("authentication_start", analyticMap);
        }
    }

    /**
     * Report that the authentication flow has completed.
     *
     * @param source     identifier of the specific source screen
     * @param mvpdName   that we are attempting to authenticate for.
     * @param context the context
     */
    public static void trackTVProviderAuthFlowCompleted(@Nullable final String source, final String mvpdName, final Context context) {
        final String segmentSource = AdobeHelper.getSource(source);

        if (!TextUtils.isEmpty(segmentSource)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "authentication_complete");
            analyticMap.put("page.mvpd", mvpdName);
            analyticMap.put("page.auth_start_source", segmentSource);
            analyticMap.put("page.sso_permission", "not allowed");
            // The entitlement list comes from the shared holder, in the form chosen by whether
            // this is a D2c build. page.sso_permission is always 'not allowed'.
            analyticMap.put("network_entitlement_list", analyticsDataProvider.getNetworkEntitlementsForAdobe(BuildUtils.isD2cBuild(context)));
            analyticMap.put("page.onboarding_start_source", segmentSource);
            analyticMap.put("page.onboarding_action", "complete");

            AdobeHelper.getInstance().doTrackEvent("authentication_complete", analyticMap);
        }
    }

    /**
     * Report an authentication complete event that has completed unsuccessfully.
     *
     * @param source   identifier of the specific source screen
     * @param mvpdName that we selected in order to attempt to sign in with.
     */
    public static void trackTVProviderAuthFlowCanceled(final String source, final String mvpdName) {
        // This path converts the source with SegmentWrapperImpl.getSource and sends a Segment
        // event instead of an AdobeHelper one. There is no emptiness check, so the event is sent
        // even for an empty source.
        final String segmentSource = SegmentWrapperImpl.getSource(source);
        final Properties properties = new Properties();
        SegmentPropertiesHelperKt.setSegmentProperty(properties, "Source", segmentSource);
        SegmentPropertiesHelperKt.setSegmentProperty(properties, "Selected TV Provider", mvpdName);

        segmentWrapper.doTrackEvent("Authentication Unsuccessful", properties);

        // The signed-into-MVPD dimension is cleared after the Segment event is sent.
        LocalyticsHelper.getInstance().setSignedIntoMvpdDimension(false);
    }

    /**
     * Track the action the user selects logout option
     */
    public static void trackTVProviderLogoutStarted() {
        // Only the last-auth-state profile attribute changes; no event is sent.
        LocalyticsHelper.getInstance().setProfileAttrLastAuthState("sign out attempted");
    }

    /**
     * Track that the provider has been logged out.
     */
    public static void trackTVProviderLogout() {
        // Clears the signed-into-MVPD dimension, records 'manually signed out' and passes null as
        // the MVPD profile attribute.
        LocalyticsHelper.getInstance().setSignedIntoMvpdDimension(false);
        LocalyticsHelper.getInstance().setProfileAttrLastAuthState("manually signed out");
        LocalyticsHelper.getInstance().setProfileAttrMVPD(null);

        // Sends Segment an identify call built with gateTrait from empty strings for mvpd and
        // network_entitlement_list.
        final Traits traits = new Traits();
        SegmentTraitsKt.gateTrait(traits, "mvpd", "");
        SegmentTraitsKt.gateTrait(traits, "network_entitlement_list", "");
        segmentWrapper.identify(traits);
    }

    /**
     * Track that the profile sign out has started.
     */
    public static void trackUserSignOutStarted() {
        // Only the last-profile-state attribute changes; no event map is sent.
        LocalyticsHelper.getInstance().setProfileAttrLastFOXProfileState("sign out attempted");
    }

    /**
     * Track that the user has been sign out.
     */
    public static void trackUserSignOutCompleted() {
        // Sends the logout event first, then clears the signed-into-profile dimension and sets the
        // profile state to 'signed out'.
        final HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.action", "profile_logout");

        AdobeHelper.getInstance().doTrackEvent("profile_logout", analyticMap);
        LocalyticsHelper.getInstance().setSignedIntoProfileDimension(false);
        LocalyticsHelper.getInstance().setProfileAttrLastFOXProfileState("signed out");
    }

    /**
     * Track the user has entered sign up flow.
     *
     * @param context the context
     * @param source  the source
     */
    public static void trackUserSignUpStarted(@Nullable final Context context, @Nullable @AnalyticsHelper.Source String source) {
        // The parameter is reassigned to its converted form, so every later use sees the converted
        // value.
        source = AdobeHelper.getSource(source);

        if (!TextUtils.isEmpty(source)) {
            final boolean isD2cBuild = BuildUtils.isD2cBuild(context);
            final HashMap<String, Object> analyticMap = new HashMap<>();

            // Onboarding fields are added only outside D2c builds, so a D2c build sends just the
            // action and the profile start source.
            if (!isD2cBuild) {
                analyticMap.put("page.onboarding_start_source", source);
                analyticMap.put("page.onboarding_action", "complete");
            }

            analyticMap.put("page.action", "profile_signup_start");
            analyticMap.put("page.profile_start_source", source);

            AdobeHelper.getInstance().doTrackEvent("profile_signup_start", analyticMap);
        }

        // These two Localytics updates run even when the converted source is empty and no event is
        // sent.
        LocalyticsHelper.getInstance().setStartedProfileSignUpDimension(true);
        LocalyticsHelper.getInstance().setProfileAttrLastFOXProfileState("sign up attempted");
    }

    /**
     * User has entered email address while signing up.
     *
     * @param source      the source
     * @param profileType the profile type
     */
    public static void trackUserSignUpEmail(@Nullable @AnalyticsHelper.Source String source, @Nullable final String profileType) {
        source = AdobeHelper.getSource(source);
        // The source and the profile type are both converted through AdobeHelper, and both must be
        // non-empty after conversion for the event to be sent.
        final String segmentProfileType = AdobeHelper.getProfileType(profileType);

        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(segmentProfileType)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_signup_email");
            analyticMap.put("page.profile_start_source", source);
            analyticMap.put("page.onboarding_start_source", source);
            analyticMap.put("page.onboarding_action", "complete");
            analyticMap.put("page.profile_type", segmentProfileType);

            AdobeHelper.getInstance().doTrackEvent("profile_signup_email", analyticMap);
        }
    }

    /**
     * User has entered password while signing up.
     *
     * @param source      the source
     * @param profileType the profile type
     */
    public static void trackUserSignUpPassword(@Nullable @AnalyticsHelper.Source String source, @Nullable final String profileType) {
        // Same rules as the email step: both values are converted and must be non-empty, and the
        // action is 'profile_signup_password'.
        source = AdobeHelper.getSource(source);
        final String segmentProfileType = AdobeHelper.getProfileType(profileType);

        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(segmentProfileType)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_signup_password");
            analyticMap.put("page.profile_start_source", source);
            analyticMap.put("page.onboarding_start_source", source);
            analyticMap.put("page.onboarding_action", "complete");
            analyticMap.put("page.profile_type", segmentProfileType);

            AdobeHelper.getInstance().doTrackEvent("profile_signup_password", analyticMap);
        }
    }

    /**
     * Track that the profile has been successfully sign up.
     *
     * @param context          the context
     * @param source           the source
     * @param profileType      the profile type
     * @param isNewsLetterOptIn the is news letter opt in
     */
    public static void trackUserSignUpSuccessfully(@Nullable final Context context, @Nullable @AnalyticsHelper.Source String source, @Nullable final String profileType, final boolean isNewsLetterOptIn) {
        // There is no emptiness check here, so the event is always sent; every property is written
        // through gateAdobeProperty instead of put.
        source = AdobeHelper.getSource(source);
        final String segmentProfileType = AdobeHelper.getProfileType(profileType);

        final HashMap<String, Object> analyticMap = new HashMap<>();

        if (!BuildUtils.isD2cBuild(context)) {
            AdobeHelper.gateAdobeProperty(analyticMap, "page.onboarding_start_source", source);
            AdobeHelper.gateAdobeProperty(analyticMap, "page.onboarding_action", "complete");
        }

        AdobeHelper.gateAdobeProperty(analyticMap, "page.action", "profile_signup_complete");
        AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_start_source", source);
        AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_type", segmentProfileType);
        // The opt-in boolean is stored as 'yes' or 'no'.
        AdobeHelper.gateAdobeProperty(analyticMap, "page.newsletter_opt_in", isNewsLetterOptIn ? "yes" : "no");

        AdobeHelper.getInstance().doTrackEvent("profile_signup_complete", analyticMap);

        // The profile state is set after the event, on every call.
        LocalyticsHelper.getInstance().setProfileAttrLastFOXProfileState("sign up completed");
    }

    /**
     * Track that the profile has failed to sign up. Parameters represent what the source view was while signing in
     *
     * @param source the source
     */
    public static void trackUserSignUpError(@Nullable @AnalyticsHelper.Source String source) {
        // The error event carries only the action and the converted source, and is skipped when
        // that source is empty.
        source = AdobeHelper.getSource(source);

        if (!TextUtils.isEmpty(source)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_signup_error");
            analyticMap.put("page.profile_start_source", source);

            AdobeHelper.getInstance().doTrackEvent("profile_signup_error", analyticMap);
        }

    }

    /**
     * Track the action the sign in/up prompt.
     *
     * @param source the source
     */
    public static void trackUserSignInUpPrompt(@Nullable @AnalyticsHelper.Source String source) {
        // Besides the onboarding fields, the prompt event also carries the build version from
        // initialize.
        source = AdobeHelper.getSource(source);

        if (!TextUtils.isEmpty(source)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_prompt");
            analyticMap.put("page.buildVersion", getBuildVersion());
            analyticMap.put("page.profile_start_source", source);
            analyticMap.put("page.onboarding_start_source", source);
            analyticMap.put("page.onboarding_action", "complete");

            AdobeHelper.getInstance().doTrackEvent("profile_prompt", analyticMap);
        }
    }

    /**
     * Track the user has started login flow.
     *
     * @param source the source
     */
    public static void trackUserSignInStarted(@Nullable @AnalyticsHelper.Source String source) {
        // The event is sent only when the source converts to a non-empty value. The sign-in
        // dimension and the 'sign in attempted' state are set either way.
        source = AdobeHelper.getSource(source);
        if (!TextUtils.isEmpty(source)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_login_start");
            analyticMap.put("page.profile_start_source", source);
            analyticMap.put("page.onboarding_start_source", source);
            analyticMap.put("page.onboarding_action", "complete");

            AdobeHelper.getInstance().doTrackEvent("profile_login_start", analyticMap);
        }

        LocalyticsHelper.getInstance().setStartedProfileSignInDimension(true);
        LocalyticsHelper.getInstance().setProfileAttrLastFOXProfileState("sign in attempted");
    }

    /**
     * Track the user has entered email address while signing in.
     *
     * @param source the source
     */
    public static void trackUserSignInEmail(@Nullable @AnalyticsHelper.Source String source) {
        // Same field set as the sign-in start event, with action 'profile_login_email', and the
        // same empty-source skip.
        source = AdobeHelper.getSource(source);
        if (!TextUtils.isEmpty(source)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_login_email");
            analyticMap.put("page.profile_start_source", source);
            analyticMap.put("page.onboarding_start_source", source);
            analyticMap.put("page.onboarding_action", "complete");

            AdobeHelper.getInstance().doTrackEvent("profile_login_email", analyticMap);
        }
    }

    /**
     * Track the user has entered password while signing in.
     *
     * @param source the source
     */
    public static void trackUserSignInPassword(@Nullable @AnalyticsHelper.Source String source) {
        // Same field set and skip rule as the email step, with action 'profile_login_password'.
        source = AdobeHelper.getSource(source);
        if (!TextUtils.isEmpty(source)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_login_password");
            analyticMap.put("page.profile_start_source", source);
            analyticMap.put("page.onboarding_start_source", source);
            analyticMap.put("page.onboarding_action", "complete");

            AdobeHelper.getInstance().doTrackEvent("profile_login_password", analyticMap);
        }
    }

    /**
     * Track user sign in successfully.
     *
     * @param context the context
     * @param source  the source
     * @param memberInfo the member info
     */
    public static void trackUserSignInSuccessfully(@Nullable final Context context, @Nullable @AnalyticsHelper.Source String source, final String memberInfo) {
        // memberInfo is stored as page.profile_type without conversion. As in
        // trackUserSignUpStarted, the onboarding fields are omitted in D2c builds.
        source = AdobeHelper.getSource(source);
        if (!TextUtils.isEmpty(source)) {
            final boolean isD2cBuild = BuildUtils.isD2cBuild(context);
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_login_complete");
            analyticMap.put("page.profile_start_source", source);
            analyticMap.put("page.profile_type", memberInfo);

            if (!isD2cBuild) {
                analyticMap.put("page.onboarding_start_source", source);
                analyticMap.put("page.onboarding_action", "complete");
            }

            AdobeHelper.getInstance().doTrackEvent("profile_login_complete", analyticMap);
        }

        // The signed-into-profile dimension and the 'sign in completed' state are set even when
        // the event was skipped.
        LocalyticsHelper.getInstance().setSignedIntoProfileDimension(true);
        LocalyticsHelper.getInstance().setProfileAttrLastFOXProfileState("sign in completed");
    }

    /**
     * Track user sign in failed with source view while signing in
     *
     * @param source the source
     */
    public static void trackUserSignInError(@Nullable @AnalyticsHelper.Source String source) {
        // The sign-in error event carries only the action and the converted source.
        source = AdobeHelper.getSource(source);
        if (!TextUtils.isEmpty(source)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_login_error");
            analyticMap.put("page.profile_start_source", source);

            AdobeHelper.getInstance().doTrackEvent("profile_login_error", analyticMap);
        }
    }

    /**
     * Track forgot password.
     *
     * @param source the source
     */
    public static void trackUserSignInForgotPw(@Nullable @AnalyticsHelper.Source String source) {
        // The forgot-password event carries only the action and the converted source, and is
        // skipped when that source is empty.
        source = AdobeHelper.getSource(source);
        if (!TextUtils.isEmpty(source)) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", "profile_login_forgot_pw");
            analyticMap.put("page.profile_start_source", source);

            AdobeHelper.getInstance().doTrackEvent("profile_login_forgot_pw", analyticMap);
        }
    }

    /**
     * Report that the the "permit notifications" action has occured
     */
    public static void trackNotificationComplete() {
        // All values are fixed, so this event is sent on every call with start source 'onboarding'
        // and action 'complete'.
        final HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.action", "onboarding_reminders");
        analyticMap.put("page.onboarding_start_source", "onboarding");
        analyticMap.put("page.onboarding_action", "complete");

        AdobeHelper.getInstance().doTrackEvent("onboarding_reminders", analyticMap);
    }

    /**
     * Report a show added to favorites.
     *
     * @param favoritedShowTitle : show title
     * @param favoriteCount      : total favorite count
     */
    public static void trackUserFavoritedAdded(@Nullable final String favoritedShowTitle, final int favoriteCount) {
        // The title must be non-empty and the count zero or more; otherwise nothing is recorded.
        // The title is appended to 'Programs Favorited', and the count replaces 'Number of
        // Favorited'.
        if (!TextUtils.isEmpty(favoritedShowTitle) && favoriteCount >= 0) {
            LocalyticsHelper.getInstance().addProfileAttributes("Programs Favorited", Localytics.ProfileScope.ORGANIZATION, new String[]{favoritedShowTitle});
            LocalyticsHelper.getInstance().setProfileAttributes("Number of Favorited", Localytics.ProfileScope.ORGANIZATION, favoriteCount);
        }
    }

    /**
     * Report a show removed from favorites.
     *
     * @param favoritedShowTitle : show title
     * @param favoriteCount      : total favorite count
     */
    public static void trackUserFavoritedRemoved(@Nullable final String favoritedShowTitle, final int favoriteCount) {
        // Only the title is checked; the count is written as given, with no range check.
        if (TextUtils.isEmpty(favoritedShowTitle)) {
            AnalyticsLogger.w("Analytics showItem param cannot be null/empty.");
            return;
        }

        LocalyticsHelper.getInstance().removeProfileAttributes("Programs Favorited", Localytics.ProfileScope.ORGANIZATION, new String[]{favoritedShowTitle});
        LocalyticsHelper.getInstance().setProfileAttributes("Number of Favorited", Localytics.ProfileScope.ORGANIZATION, favoriteCount);
    }

    /**
     * User is add the favorites.
     *
     * @param source : Source in string which has lead user to favorites flow
     */
    public static void trackUserFavoritesAdded(String source) {
        // An empty raw source is only logged. A non-empty source that converts to empty is
        // reported as 'Unknown source' instead of being dropped.
        if (TextUtils.isEmpty(source)) {
            AnalyticsLogger.w("Analytics source string cannot be null.");
        } else {
            source = AdobeHelper.getSource(source);
            if (TextUtils.isEmpty(source)) {
                source = "Unknown source";
            }

            final HashMap<String, Object> map = new HashMap<>();
            map.put("page.action", "added_favorites");
            map.put("page.favorites_location", source);
            // The length and list come from AdobeHelper's favorites state at call time, not from
            // the arguments.
            map.put("user.favorites_content_length", AdobeHelper.getInstance().getAnalyticsFavoriteLength());
            map.put("user.favorites_content_list", AdobeHelper.getInstance().getAnalyticsFavoriteList());

            AdobeHelper.getInstance().doTrackEvent("added_favorites", map);
        }
    }

    /**
     * User is removing the favorites.
     *
     * @param source : Source in string which has lead user to favorites flow
     */
    public static void trackUserFavoritesRemoved(String source) {
        // Same flow as trackUserFavoritesAdded, with action 'removed_favorites': an empty raw
        // source is logged, and an empty converted source becomes 'Unknown source'.
        if (TextUtils.isEmpty(source)) {
            AnalyticsLogger.w("Analytics source string cannot be null.");
        } else {
            source = AdobeHelper.getSource(source);
            if (TextUtils.isEmpty(source)) {
                source = "Unknown source";
            }

            final HashMap<String, Object> map = new HashMap<>();
            map.put("page.action", "removed_favorites");
            map.put("page.favorites_location", source);
            map.put("user.favorites_content_length", AdobeHelper.getInstance().getAnalyticsFavoriteLength());
            map.put("user.favorites_content_list", AdobeHelper.getInstance().getAnalyticsFavoriteList());

            AdobeHelper.getInstance().doTrackEvent("removed_favorites", map);
        }
    }

    /**
     * Track user is seeing the Create Account form on the purchase flow.
     *
     * @param context    the context
     * @param sourceName the source name
     */
    public static void trackOnboardPurchaseAccountCreateForm(@Nullable final Context context, @NonNull @AnalyticsHelper.Source final String sourceName) {
        // Nothing is tracked without a context. The profile auth model is looked up once and
        // shared by both page views.
        if (context != null) {
            final ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);

            final String pageNameConstant = "delta:android:new user flow:create account";
            final String pageCategoryConstant = "delta:android:new user flow:create account";
            final String sectionNameConstant = "create account";

            // The first page view uses action 'profile_signup_start'. The second appends ' email
            // address' to the page name, giving 'delta:android:new user flow:create account email
            // address', with action 'profile_signup_email_start'.
            trackOnboardPurchaseAccountCreateCommonAdobe(context, profileAuthModel, pageNameConstant,
                    "profile_signup_start", sourceName, pageCategoryConstant, sectionNameConstant);

            // The email address subsection is tracked as its own page view
            trackOnboardPurchaseAccountCreateCommonAdobe(context, profileAuthModel, pageNameConstant + " email address",
                    "profile_signup_email_start", sourceName, pageCategoryConstant, sectionNameConstant);
        }
    }

    /**
     * Common function to track Delta launcher analytics included the same set of Adobe common params and
     * varying in action, pageName (of a subscreen), source and pageCategory params.
     */
    private static void trackOnboardPurchaseAccountCreateCommonAdobe(
            @Nullable final Context context, @Nullable final ProfileAuthModel profileAuthModel,
            @NonNull final String pageName, @NonNull final String actionName, @NonNull final String source,
            @NonNull final String sectionName, @NonNull final String pageCategory) {

        // Both the context and the model must be non-null; otherwise an error is logged and no
        // page view is sent. The map holds only the action and the converted start source.
        if (context != null && profileAuthModel != null) {
            HashMap<String, Object> analyticMap = new HashMap<>();
            analyticMap.put("page.action", actionName);
            AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_start_source", AdobeHelper.getSource(source));

            // Callers pass their category constant as sectionName and their section constant as
            // pageCategory. For the create-account form this makes the third argument 'create
            // account' and the last three name arguments 'delta:android:new user flow:create
            // account'. PageView also receives the model's auth and profile managers and the
            // shared holder.
            PageView pageView = new PageView(context, pageName, pageCategory, "delta:android:new user flow", sectionName, sectionName, sectionName,
                    analyticMap, profileAuthModel.getAuthManagerAnalytics(), profileAuthModel.getProfileManager(), analyticsDataProvider);

            AdobeHelper.getInstance().doTrackPageView(pageView);
        } else {
            AnalyticsLogger.e("Unable to track Adobe analytics page view for StreamCo Purchase Flow account create.");
        }
    }


    /**
     * Track user typed a valid email address on Create Account screen at purchase flow.
     * Adobe analytics
     *
     * @param sourceName : Source in string from which the Event is getting tracked.
     */
    public static void trackOnboardPurchaseAccountCreateFormEmailSuccess(@NonNull @AnalyticsHelper.Source final String sourceName) {
        // There is no source check. Every value goes through gateAdobeProperty, with the profile
        // type fixed at general and the email type at 'add new'.
        final String source = AdobeHelper.getSource(sourceName);

        final HashMap<String, Object> analyticMap = new HashMap<>();
        AdobeHelper.gateAdobeProperty(analyticMap, "page.action", "profile_signup_email_complete");
        AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_type", PROFILE_TYPE_GENERAL);
        AdobeHelper.gateAdobeProperty(analyticMap, "page.email_type", "add new");
        AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_start_source", source);
        AdobeHelper.getInstance().doTrackEvent("profile_signup_email_complete", analyticMap);
    }

    /**
     * Track user visited Choose a password page at purchase flow screen.
     *
     * @param context    the context
     * @param sourceName : Source in string from which the Event is getting tracked.
     */
    public static void trackOnboardPurchaseAccountCreateFormPasswordStarted(@Nullable final Context context, @NonNull @AnalyticsHelper.Source final String sourceName) {
        final String source = SegmentWrapperImpl.getSource(sourceName);

        final Properties properties = new Properties();
        SegmentPropertiesHelperKt.setSegmentProperty(properties, "Source", source);

        // The page view is sent only when a context is given, with action
        // 'profile_signup_password_start' and the 'create password' names.
        if (context != null) {
            final ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);

            final String pageNameConstant = "delta:android:new user flow:create password";
            final String pageCategoryConstant = "delta:android:new user flow:create password";
            final String sectionNameConstant = "create password";

            trackOnboardPurchaseAccountCreateCommonAdobe(context, profileAuthModel, pageNameConstant, "profile_signup_password_start",
                    sourceName, pageCategoryConstant, sectionNameConstant);
        }
    }


    /**
     * Track user has typed a valid password on Choose a Password page on purchase flow
     * and successfully completed sign up on purchase flow.
     * Adobe analytics.
     *
     * @param context    the context
     * @param sourceName : Source in string from which the Event is getting tracked.
     */
    public static void trackOnboardPurchaseAccountCreateFormPasswordCompleted(@Nullable final Context context, @NonNull @AnalyticsHelper.Source final String sourceName) {
        // Sends two events from one map: first the password-complete event, then the same map with
        // page.action overwritten to 'profile_signup_complete', so the sign-up-complete event
        // carries the same source and profile type.
        final String source = AdobeHelper.getSource(sourceName);

        final HashMap<String, Object> analyticMap = new HashMap<>();
        AdobeHelper.gateAdobeProperty(analyticMap, "page.action", "profile_signup_password_complete");
        AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_type", PROFILE_TYPE_GENERAL);
        AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_start_source", source);
        AdobeHelper.getInstance().doTrackEvent("profile_signup_password_complete", analyticMap);

        // Overwrites the action in the same map object; the map is not copied between the two
        // calls.
        analyticMap.put("page.action", "profile_signup_complete");
        AdobeHelper.getInstance().doTrackEvent("profile_signup_complete", analyticMap);
    }

    /**
     * Marks the start of onboarding with fixed values and no source conversion.
     */
    public static void trackOnboardingFavoritesStart() {
        final HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.action", "onboarding_start");
        analyticMap.put("page.onboarding_start_source", "onboarding");

        AdobeHelper.getInstance().doTrackEvent("onboarding_start", analyticMap);
    }

    public static void trackOnboardingFavorites(@Nullable Set<String> favTitleList, @Nullable ArrayList<String> favTypeList) {
        // A missing or empty title set counts as a skip: length and list both become 'no
        // favorites' and the action is 'skip'. Otherwise the length is the Integer size and the
        // list is the titles joined with commas in set order, for example {'A','B'} gives 2 and
        // 'A,B' with action 'complete'.
        HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.action", "onboarding_favorites");
        analyticMap.put("user.favorites_content_length", (favTitleList == null || favTitleList.size() == 0) ? "no favorites" : favTitleList.size());
        analyticMap.put("user.favorites_content_list", (favTitleList == null || favTitleList.size() == 0) ? "no favorites" : TextUtils.join(",", favTitleList));

        // Types are deduplicated through an ArraySet before joining, so ['show','show','movie']
        // sends 'show' and 'movie' once each. A missing or empty list sends 'no favorites'. The
        // action depends only on the titles, so types alone never make it 'complete'.
        Set<String> favTypes = (favTypeList == null) ? null : new ArraySet<>(favTypeList);
        analyticMap.put("user.favorites_type", (favTypes == null || favTypes.size() == 0) ? "no favorites" : TextUtils.join(",", favTypes));

        final String action = (favTitleList == null || favTitleList.size() == 0) ? "skip" : "complete";
        analyticMap.put("page.onboarding_action", action);
        analyticMap.put("page.onboarding_start_source", "onboarding");

        AdobeHelper.getInstance().doTrackEvent("onboarding_favorites", analyticMap);
    }

    public static void trackOnboardingFavoritesSkipped() {
        // Passing two nulls sets every favorites field to 'no favorites' and the action to 'skip'.
        trackOnboardingFavorites(null, null);
    }

    public static void trackOnboardingNotificationSkipped() {
        // Same event name as trackNotificationComplete, told apart only by the onboarding action
        // 'skip'.
        HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.action", "onboarding_reminders");
        analyticMap.put("page.onboarding_start_source", "onboarding");
        analyticMap.put("page.onboarding_action", "skip");

        AdobeHelper.getInstance().doTrackEvent("onboarding_reminders", analyticMap);
    }

    /**
     * Track App is Foregrounded.
     *
     * @param context   the context
     * @param profileId the profile id
     */
    public static void trackAppForegrounded(@NonNull final Context context, final String profileId) {
        // Applies the wrapper's default Localytics dimensions before the launch event is sent.
        segmentWrapper.defaultLocalyticsDimensions();

        final HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("user.dcg_profile_id", profileId);
        analyticMap.put("page.action", "applaunch_cl");

        // The profile id is stored as given, so a null id goes into the map as null.
        AdobeHelper.getInstance().doTrackEvent("applaunch_cl", analyticMap);

        // A null context is tolerated despite the annotation; only the launch counter is skipped.
        if (context != null) {
            final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // The counter counts as 0 when absent, so the first foreground stores 1, and a stored
            // 4 becomes 5. The new value is written asynchronously with apply() and also set as
            // 'Number of App Launches'.
            final int appLaunchCount = (sharedPrefs.getInt(PREFS_NUM_OF_FOREGROUNDED, 0) + 1);
            final SharedPreferences.Editor edit = sharedPrefs.edit();
            edit.putInt(PREFS_NUM_OF_FOREGROUNDED, appLaunchCount);
            edit.apply();

            LocalyticsHelper.getInstance().setProfileAttributes("Number of App Launches", Localytics.ProfileScope.ORGANIZATION, appLaunchCount);
        }
    }

    /**
     * User search in find browse landing results.
     *
     * @param categories : Category List name
     * @param filter :     Filter Menu name
     * @param title :      Content title
     */
    public static void trackUserFindBrowseSelectItem(final String categories, final String filter, final String title) {
        String categoryParameter = categories;
        String filterParameter = filter;
        String titleParameter = title;

        // Null parts become empty strings so the filter below always has three colon-separated
        // parts.
        if (categoryParameter == null) {
            categoryParameter = "";
        }
        if (filterParameter == null) {
            filterParameter = "";
        }
        if (titleParameter == null) {
            titleParameter = "";
        }

        AnalyticsLogger.d("test search: trackUserFindBrowseSelectItem: categoryTab=%s, filterMenu=%s, title=%s", categoryParameter, filterParameter, titleParameter);

        final HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.action", "browse_select_item");
        // Example: 'Movies', null and 'Foo' give 'Movies::Foo'.
        analyticMap.put("page.browse_filter", String.format("%s:%s:%s", categoryParameter, filterParameter, titleParameter));

        AdobeHelper.getInstance().doTrackEvent("browse_select_item", analyticMap);
    }

    /**
     * User search for specific content.
     *
     * @param titleItem : title
     * @param resultTab : result Tab
     */
    public static void trackUserSearchResultSelectedItem(final String titleItem, final String resultTab) {
        String titleItemParameter = titleItem;
        String resultTabParameter = resultTab;

        if (titleItemParameter == null) {
            titleItemParameter = "";
        }
        if (resultTabParameter == null) {
            resultTabParameter = "";
        }

        AnalyticsLogger.d("test search: trackUserSearchResultSelectedItem: titleOfShelf=%s, title=%s", titleItemParameter, resultTabParameter);

        final HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.action", "search_result_select");
        // Example: 'Foo' and 'Shows' give 'Foo:search result:Shows'; null parts become empty.
        analyticMap.put("page.search_result_info", String.format("%s:search result:%s", titleItemParameter, resultTabParameter));

        AdobeHelper.getInstance().doTrackEvent("search_result_select", analyticMap);
    }

    /**
     * User is doing search.
     *
     * @param terms       : user search terms
     * @param resultTypes : result Types
     * @param resultInt   : result int.
     */
    public static void trackUserSearchEvent(final String terms, final String resultTypes, final int resultInt) {
        String result = null;
        // A count of zero or less sends 'no search results'; 12 sends '12'.
        if (resultInt < 1) {
            result = "no search results";
        } else {
            result = String.valueOf(resultInt);
        }

        AnalyticsLogger.d("test search: trackUserSearchEvent: query=%s, type=%s, results=%s", terms, resultTypes, resultInt);

        final HashMap<String, Object> analyticMap = new HashMap<>();
        AdobeHelper.gateAdobeProperty(analyticMap, "page.action", "search_event");
        // Terms and result types use the gateAdobeProperty overload that takes an extra ""
        // argument; the result count uses the three-argument form.
        AdobeHelper.gateAdobeProperty(analyticMap, "page.search_term", terms, "");
        AdobeHelper.gateAdobeProperty(analyticMap, "page.search_result_type", resultTypes, "");
        AdobeHelper.gateAdobeProperty(analyticMap, "page.num_search_results", result);

        AdobeHelper.getInstance().doTrackEvent("search_event", analyticMap);
    }

    /**
     * User started preview pass.
     *
     * @param torleRioLength : preview pass length, reported in minutes.
     * @param source            : Source in string which has lead user to preview pass purchase flow.
     */
    public static void trackTorleRioStart(final long torleRioLength, final String source) {
        // An empty raw source is logged and no event is sent. The converted source is stored
        // without a further emptiness check.
        if (TextUtils.isEmpty(source)) {
            AnalyticsLogger.w("Analytics source string cannot be null.");
        } else {
            final long torleRioDuration = torleRioLength;
            AnalyticsLogger.d("Track Preview Pass Start at torleRioLength %d and source %s", torleRioDuration, source);

            final HashMap<String, Object> eventData = new HashMap<>();
            final String torleRioSource = AdobeHelper.getSource(source);

            eventData.put("page.action", "preview_pass_start");
            // Preview-pass events use the variant build string with ' delta' after the app name.
            // The length is written in minutes, so 30 becomes '30 min'.
            eventData.put("page.buildVersion", mTorleRioBuildVersion);
            eventData.put("page.preview_pass_length", torleRioDuration + " min");
            eventData.put("page.preview_pass_start_source", torleRioSource);

            AdobeHelper.getInstance().doTrackEvent("preview_pass_start", eventData);
        }
    }

    /**
     * User preview pass is expired.
     * Reported under the preview_pass_start event name.
     *
     * @param torleRioLength : preview pass length, reported in minutes.
     */
    public static void trackTorleRioExpired(final long torleRioLength) {
        // No source is involved, so this event is sent on every call with the variant build string
        // and the length in minutes.
        final long torleRioDuration = torleRioLength;
        AnalyticsLogger.d("Track Preview Pass Start at torleRioLength %d", torleRioDuration);

        final HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("page.action", "preview_pass_expired");
        eventData.put("page.buildVersion", mTorleRioBuildVersion);
        eventData.put("page.preview_pass_length", torleRioDuration + " min");

        AdobeHelper.getInstance().doTrackEvent("preview_pass_expired", eventData);
    }

    /**
     * Get the dcg config, timing out after five seconds.
     *
     * @param context the context
     * @return the config DcgConfig
     */
    public static Observable<DcgConfig> getConfig(final Context context) {
        // Waits at most five seconds for the repository's config. If none arrives in time, the
        // stream fails with RxJava's TimeoutException. The result is returned as an Observable.
        return ConfigComponentKt.getConfigComponent(context).getDcgConfigRepository().getConfig().timeout(5, TimeUnit.SECONDS).toObservable();
    }

    /**
     * Log a single, default state event that has occurred on the detail page.
     *
     * @param metrics                         the metric bundle containing identifying metrics.
     * @param pageActionTrackEventInfoOcurred the page action track event occurred
     * @param isDetailPageVisible             the is detail page visible
     */
    public static void trackScreenDetailPageDefaultState(@NonNull final DetailPageContentSectionMetricsData metrics,
                                                         final boolean pageActionTrackEventInfoOcurred,
                                                         final boolean isDetailPageVisible) {
        // Runs only when no page-action event has been tracked and the page is visible; otherwise
        // nothing is sent.
        if (!pageActionTrackEventInfoOcurred && isDetailPageVisible) {
            final String detailPageType = metrics.getDetailPageType();
            final String detailPageTitle = metrics.getDetailPageTitle();

            String pageName = "no page name";
            String pageDetailContent = null;
            String pageType = null;
            String pageCategory = null;

            // Type 'series' and title 'Foo' give page type 'delta:android:detail:series', category
            // 'delta:series:landing', and 'delta:android:detail:series:Foo' as both the name and
            // the detail content. Without a title the name stays 'no page name' and the detail
            // content stays null. Without a type, every value except the name stays null.
            if (detailPageType != null) {
                pageType = String.format("delta:android:detail:%s", detailPageType);
                pageCategory = String.format("delta:%s:landing", detailPageType);
                if (detailPageTitle != null) {
                    pageDetailContent = String.format("%s:%s", pageType, detailPageTitle);
                    pageName = String.format("%s:%s", pageType, detailPageTitle);
                }
            }

            final Properties properties = new Properties();
            // pageDetailContent fills the fourth and fifth slots. The collection title and type
            // are added as separate properties.
            SegmentPropertiesHelperKt.setCommonScreenProperties(properties,
                    new CommonSegmentScreenPropertiesMetricsData(
                            pageName, "delta:android:detail",
                            pageType, pageDetailContent, pageDetailContent, pageCategory));
            SegmentPropertiesHelperKt.setSegmentProperty(properties, "page_collection_title", metrics.getCollectionTitle());
            SegmentPropertiesHelperKt.setSegmentProperty(properties, "page_collection_type", metrics.getCollectionType());

            // The tracker logs the same screen name as Segment. pageName is never null here,
            // because it starts as 'no page name' and is only replaced by a formatted string.
            segmentWrapper.doTrackScreen("Detail Page Default State", properties);
            analyticsScreenTracker.trackView("Detail Page Default State", pageName);
        }
    }

    /**
     * Log Live TV screen view event.
     */
    public static void trackScreenOnLiveTV() {
        // Every value is fixed, so each call sends the same Segment screen and tracker view for
        // the live TV landing.
        final Properties properties = new Properties();
        SegmentPropertiesHelperKt.setCommonScreenProperties(properties,
                new CommonSegmentScreenPropertiesMetricsData(
                        "delta:android:livetv:landing", "delta:android:livetv",
                        "delta:android:livetv:landing", "delta:android:livetv:landing",
                        "delta:android:livetv:landing", "livetv:section-front"));

        segmentWrapper.doTrackScreen("Live TV Section Landing", properties);
        analyticsScreenTracker.trackView("Live TV Section Landing", "delta:android:livetv:landing");

    }

    /**
     * Track top level tabs in Segment and Adobe
     *
     * @param context : the Context
     * @param tab :     tab to be tracked
     * @param count :   Item count
     */
    @SuppressLint("CheckResult")
    public static void trackScreenTopLevelSectionLanding(Context context, final String tab, int count) {
        // Segment receives the screen on every call. The AdobeHelper page view follows only when a
        // context is given. Example: tab 'home' gives 'delta:android:home:landing' for the section
        // landing and the three category slots, 'delta:android:home' as the page type, and 'home'
        // as the last slot.
        final Properties properties = new Properties();
        final String sectionLanding = String.format("delta:android:%s:landing", tab);
        final String pageType = String.format("delta:android:%s", tab);
        final String pageCategory = String.format("delta:android:%s:landing", tab);

        SegmentPropertiesHelperKt.setCommonScreenProperties(properties,
                new CommonSegmentScreenPropertiesMetricsData(
                        sectionLanding, pageType, pageCategory, pageCategory, pageCategory, tab));
        // The count is boxed as an Integer for Segment, and the same int is put as
        // page.collection_length in the AdobeHelper map below.
        SegmentPropertiesHelperKt.setSegmentProperty(properties, "page_collection_length", Integer.valueOf(count));

        segmentWrapper.doTrackScreen("Top Level Section Landing", properties);
        if (context == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();

        // The AdobeHelper names come from string resources formatted with the tab, read through
        // the application context.
        final String pageName = applicationContext.getString(R.string.top_level_page_content_landing, tab);
        final String rootName = applicationContext.getString(R.string.top_level_page_content, tab);

        final ProfileAuthModel profileAuthModel = ProfileUtilitiesKt.getProfileAuthModel(context);

        final HashMap<String, Object> analyticMap = new HashMap<>();
        analyticMap.put("page.collection_length", count);

        // PageView receives the tab as its category, rootName next, and pageName in the four name
        // slots after that, along with the collection-length map.
        PageView pageView = new PageView(context, pageName, tab, rootName, pageName,
                pageName, pageName, analyticMap, profileAuthModel.getAuthManagerAnalytics(),
                profileAuthModel.getProfileManager(), analyticsDataProvider);

        AdobeHelper.getInstance().doTrackPageView(pageView);
    }

    /**
     * Log Settings screen view event.
     */
    public static void trackScreenSettingsViewed() {
        // Every value is fixed, so each call sends the same settings landing screen to Segment and
        // the tracker.
        final Properties properties = new Properties();
        SegmentPropertiesHelperKt.setCommonScreenProperties(properties,
                new CommonSegmentScreenPropertiesMetricsData(
                        "delta:android:settings:landing", "delta:android:settings",
                        "delta:android:settings:landing", "delta:android:settings:landing",
                        "delta:android:settings:landing", "settings:section-front"));
        segmentWrapper.doTrackScreen("Settings Section Landing", properties);
        analyticsScreenTracker.trackView("Settings Section Landing", "delta:android:settings:landing");
    }

    /**
     * User action on the marketing landing page.
     *
     * @param itemName: items
     */
    public static void trackMarketingLandingActionEvent(final String itemName) {
        // Sends a Segment event whose only property is the item title.
        final Properties properties = new Properties();
        SegmentPropertiesHelperKt.setSegmentProperty(properties, "page_item_title", itemName);
        segmentWrapper.doTrackEvent("Marketing Landing Action", properties);
    }

    /**
     * User see marketing landing screen.
     *
     * @param context the Context
     */
    @SuppressLint("CheckResult")
    public static void trackScreenMarketingLanding(@Nullable final Context context) {
        // Segment and the tracker always receive the screen; the AdobeHelper page view is added
        // only when a context is given.
        final Properties properties = new Properties();
        SegmentPropertiesHelperKt.setCommonScreenProperties(properties,
                new CommonSegmentScreenPropertiesMetricsData(
                        "delta:android:marketing landing", "delta:android:marketing landing",
                        "delta:android:marketing landing", "delta:android:marketing landing",
                        "delta:android:marketing landing", "marketing landing"));
        segmentWrapper.doTrackScreen("Marketing Landing", properties);
        analyticsScreenTracker.trackView("Marketing Landing", "delta:android:marketing landing");

        if (context != null) {
            trackMarketingLandingScreenForAdobeAnalytics(context, ProfileUtilitiesKt.getProfileAuthModel(context));
        }
    }

    /**
     * Adobe page view for the marketing landing page.
     */
    private static void trackMarketingLandingScreenForAdobeAnalytics(@Nullable final Context context, @Nullable final ProfileAuthModel profileAuthModel) {
        // Sends a page view with an empty map, 'd2c landing' as the category and the same page
        // name in the other five name slots. A null context or model is only logged.
        if (context != null && profileAuthModel != null) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            final String pageName = "delta:android:d2c landing";
            final String pageCategory = "d2c landing";

            PageView pageView = new PageView(context, pageName, pageCategory, pageName, pageName, pageName, pageName, analyticMap, profileAuthModel.getAuthManagerAnalytics(),
                    profileAuthModel.getProfileManager(), analyticsDataProvider);

            AdobeHelper.getInstance().doTrackPageView(pageView);
        } else {
            AnalyticsLogger.e("Unable to track Adobe analytics page view for StreamCo marketing landing page.");
        }

    }

    /**
     * User visit review and pay screen.
     *
     * @param context        : Context
     * @param source        : Source in string which has lead user to show review and pay screen.
     * @param productDetail : product detail
     */
    @SuppressLint("CheckResult")
    public static void trackReviewAndPaymentScreenViewed(@Nullable final Context context, @Nullable final String source, @Nullable final String productDetail) {
        // The profile auth model is looked up only when a context is present; a null context is
        // logged and nothing is sent.
        if (context != null) {
            trackReviewAndPaymentScreenViewedForAdobeAnalytics(context, ProfileUtilitiesKt.getProfileAuthModel(context), source, productDetail);
        } else {
            AnalyticsLogger.e("Adobe analytics for Review&Payment screen can not be tracked due to context is null");
        }
    }

    /**
     * Adobe page view for the review and pay screen.
     *
     * @param source        Source where Review&Payment screen visited from
     * @param productDetail Product selected from the View
     */
    private static void trackReviewAndPaymentScreenViewedForAdobeAnalytics(@Nullable final Context context, @Nullable final ProfileAuthModel profileAuthModel, @Nullable String source, @Nullable final String productDetail) {
        // The source is converted before storage. productDetail is written with 'no package
        // selected' as the extra gateAdobeProperty argument.
        if (context != null && profileAuthModel != null) {
            final HashMap<String, Object> analyticMap = new HashMap<>();

            source = AdobeHelper.getSource(source);

            AdobeHelper.gateAdobeProperty(analyticMap, "page.action", "payment_start");
            AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_start_source", source);
            AdobeHelper.gateAdobeProperty(analyticMap, "user.package_name", productDetail, "no package selected");

            final String pageNameConstant = "delta:android:new user flow:review and pay";
            final String pageCategoryConstant = "delta:android:new user flow:review and pay";
            final String sectionNameConstant = "delta:android:new user flow";

            // 'review and pay' is the third argument and 'delta:android:new user flow' the fourth.
            // The full page name, which equals the category constant, fills the second argument
            // and the last three name slots.
            PageView pageView = new PageView(context, pageNameConstant, "review and pay",
                    sectionNameConstant, pageCategoryConstant, pageCategoryConstant, pageCategoryConstant, analyticMap, profileAuthModel.getAuthManagerAnalytics(),
                    profileAuthModel.getProfileManager(), analyticsDataProvider);

            AdobeHelper.getInstance().doTrackPageView(pageView);
        } else {
            AnalyticsLogger.e("Unable to track ReviewAndPaymentScreen due to context or profileAuthModel is null");
        }


    }

    /**
     * Track a payment error.
     *
     * @param context    the Context
     * @param source    : Source in string which has lead user to failed in payment error screen.
     * @param storeName : the store name
     * @param errorMsg  : error message
     * @param errorSrc  : error source
     */
    @SuppressLint("CheckResult")
    public static void trackPaymentError(final Context context, final String source, final String storeName, final String errorMsg, final String errorSrc) {
        // The context goes straight to ProfileUtilitiesKt.getProfileAuthModel; the helper below
        // accepts a null model.
        trackPaymentErrorAdobeEvent(ProfileUtilitiesKt.getProfileAuthModel(context), source, storeName, errorMsg, errorSrc);

    }

    /**
     * Adobe event for a payment error.
     *
     * @param source Source where an error came from
     */

    private static void trackPaymentErrorAdobeEvent(@Nullable final ProfileAuthModel profileAuthModel, final String source, final String storeName, final String errorMsg, final String errorSrc) {
        // The profile id stays null when there is no model or no profile manager. It then goes
        // through AdobeFieldsKt.getUserField before storage.
        String dcgProfileId = null;
        if (profileAuthModel != null) {
            dcgProfileId = profileAuthModel.getProfileManager() != null ? profileAuthModel.getProfileManager().getProfileId() : null;
        }

        final HashMap<String, Object> analyticMap = new HashMap<>();
        AdobeHelper.gateAdobeProperty(analyticMap, "page.action", "payment_error");
        AdobeHelper.gateAdobeProperty(analyticMap, "user.dcg_profile_id", AdobeFieldsKt.getUserField("user.dcg_profile_id", dcgProfileId));
        AdobeHelper.gateAdobeProperty(analyticMap, "user.package_name", storeName, "no package selected");
        AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_start_source", AdobeHelper.getSource(source));
        AdobeHelper.gateAdobeProperty(analyticMap, "error_message", errorMsg);
        // The raw error source is converted by AdobeHelper.getErrorType; the message is stored as
        // given.
        AdobeHelper.gateAdobeProperty(analyticMap, "error_type", AdobeHelper.getErrorType(errorSrc));

        AdobeHelper.getInstance().doTrackEvent("payment_error", analyticMap);

    }

    /**
     * User visit Select a Package screen.
     *
     * @param context   the context
     * @param source    : Source in string which has lead user to select package screen.
     * @param storeName : the store name
     */
    @SuppressLint("CheckResult")
    public static void trackPlanSelectionScreenViewed(final Context context, final String source, final String storeName) {
        // Looks up the auth model from the context and delegates to the page-view helper, which
        // checks for nulls.
        trackPlanSelectionScreenAdobePageViewed(context, ProfileUtilitiesKt.getProfileAuthModel(context), source, storeName);
    }

    /**
     * Adobe page view for the Select a Package screen.
     *
     * @param source  Source which has lead user to select package screen
     * @param storeName Product selected from the View
     */
    private static void trackPlanSelectionScreenAdobePageViewed(@Nullable final Context context, @Nullable final ProfileAuthModel profileAuthModel, final String source, final String storeName) {
        // Same layout as the review-and-pay page view, with action 'select_package_start', third
        // argument 'select a package' and the 'select a package' page names.
        if (context != null && profileAuthModel != null) {
            final HashMap<String, Object> analyticMap = new HashMap<>();
            AdobeHelper.gateAdobeProperty(analyticMap, "page.action", "select_package_start");
            AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_start_source", AdobeHelper.getSource(source));
            AdobeHelper.gateAdobeProperty(analyticMap, "user.package_name", storeName, "no package selected");

            final String pageNameConstant = "delta:android:new user flow:select a package";
            final String pageCategoryConstant = "delta:android:new user flow:select a package";
            final String sectionNameConstant = "delta:android:new user flow";

            PageView pageView = new PageView(context, pageNameConstant, "select a package",
                    sectionNameConstant, pageCategoryConstant, pageCategoryConstant, pageCategoryConstant, analyticMap, profileAuthModel.getAuthManagerAnalytics(),
                    profileAuthModel.getProfileManager(), analyticsDataProvider);

            AdobeHelper.getInstance().doTrackPageView(pageView);
        } else {
            AnalyticsLogger.e("Unable to track PlanSelectionScreen due to context or profileAuthModel is null");
        }
    }

    /**
     * User selected a package.
     *
     * @param context   the context
     * @param source    : Source in string which has lead user to select package screen.
     * @param storeName : the store name
     */
    @SuppressLint("CheckResult")
    public static void trackPlanSelectionScreenSuccessfullyCompleted(final Context context, final String source, final String storeName) {
        // Looks up the auth model from the context and passes the store name on as the package
        // detail string.
        trackPlanSelectionScreenSuccessfullyCompletedAdobeEvent(ProfileUtilitiesKt.getProfileAuthModel(context), source, storeName);
    }

    /**
     * Adobe event for a completed package selection.
     *
     * @param source                       the source
     * @param packageDetailStringForAdobe  the package detail string for adobe
     */
    private static void trackPlanSelectionScreenSuccessfullyCompletedAdobeEvent(@Nullable final ProfileAuthModel profileAuthModel, final String source, final String packageDetailStringForAdobe) {
        // For a non-null model, the profile manager is dereferenced directly here, and the id then
        // goes through AdobeFieldsKt.getUserField.
        String dcgProfileId = null;
        if (profileAuthModel != null) {
            dcgProfileId = profileAuthModel.getProfileManager().getProfileId();
        }
        final HashMap<String, Object> analyticMap = new HashMap<>();
        AdobeHelper.gateAdobeProperty(analyticMap, "page.action", "select_package_complete");
        AdobeHelper.gateAdobeProperty(analyticMap, "user.dcg_profile_id", AdobeFieldsKt.getUserField("user.dcg_profile_id", dcgProfileId));
        AdobeHelper.gateAdobeProperty(analyticMap, "user.package_name", packageDetailStringForAdobe, "no package selected");
        AdobeHelper.gateAdobeProperty(analyticMap, "page.profile_start_source", AdobeHelper.getSource(source));
        AdobeHelper.getInstance().doTrackEvent("select_package_complete", analyticMap);
    }

    /**
     * Extract packageName detail from the product Store sku.
     *
     * @param fullPackageSkuString the full package sku
     * @return the part after the last dot, or an empty string
     */
    public static String extractPackageNameFromSku(final String fullPackageSkuString) {
        // Returns the empty string unless the input is non-empty, contains a dot and has at least
        // one character after its last dot.
        String packageDetailStringForAdobe = "";
        if (!TextUtils.isEmpty(fullPackageSkuString) && fullPackageSkuString.contains(".")) {
            // Starts one past the last dot. In 'com.app.monthly' the last dot is at index 7, so
            // the result is 'monthly'. 'abc.' has nothing after the dot and returns the empty
            // string.
            final int firstIndex = fullPackageSkuString.lastIndexOf(".") + 1;
            if (fullPackageSkuString.length() > firstIndex) {
                packageDetailStringForAdobe = fullPackageSkuString.substring(firstIndex);
            }
        }
        return packageDetailStringForAdobe;
    }
}
