/*
 * Builds page-state analytics maps for the find, settings, live TV, collection and detail screens
 * and sends them through AnalyticsHelper. Each public track method stamps the current time and
 * formats the page name and content levels from string resources with the caller's arguments. It
 * then hands the map to TrackPageSate. TrackPageSate looks up the profile manager asynchronously
 * and adds profile, MVPD and authentication fields using AuthManager, feature flags and
 * TorleRioFacade. It then wraps the map in an AnalyticEvent and tracks it on the main thread, and
 * it logs any error from the profile lookup instead of rethrowing it.
 */
package com.privoza.delta.utilities;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.AnalyticEvent;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.CollectionDefaultPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.CollectionLandingPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.CollectionPlaylistItemPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.DetailDefaultPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.DetailMenuItemPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.FindBrowseFilterPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.FindLandingPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.FindSearchPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.LiveTvLandingPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.SettingsDetailPageState;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.page.SettingsLandingPageState;
import com.privoza.delta.analytics.utilities.AnalyticDateUtilities;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponentKt;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.util.TimeUtilsKt;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.inject.CMSComponentKt;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileManagerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;

import timber.log.Timber;

/**
 * This Analytic Helper class is used to send Page States.
 * <p>
 * This class performs Analytic tracking of Page States only.
 */
@SuppressWarnings({"TooManyMethods", "ClassFanOutComplexity"})
@Deprecated
public class AnalyticPageViewStateHelper {

    // Log tag for every Timber call here and in TrackPageSate, so all page-state debug and error
    // lines can be filtered together.
    public static final String TAG = "AnalyticPageViewStateHelper";

    // Tracks the find landing screen with a map holding the day and hour parts of the current
    // time; sending is asynchronous, so this returns before the event is recorded.
    public static void trackFindLandingPageState(Context context) {
        Timber.tag(TAG).d("trackFindLandingPageState()");

        // The map is built on the calling thread before TrackPageSate starts its asynchronous
        // profile lookup, so the time stamp reflects this call rather than the moment the event is
        // finally sent.
        TrackPageSate.performAnalyticPageStateTrack(context, new TrackPageSate(context), trackFindLandingPageStateAnalytics(new Date()));
    }

    // One Date instance feeds both the day and hour formatters, so the two values always describe
    // the same instant and cannot disagree across an hour or midnight boundary.
    private static HashMap<String, Object> trackFindLandingPageStateAnalytics(Date now) {

        FindLandingPageState.Builder findLandingPageStateBuilder = new FindLandingPageState.Builder();

        findLandingPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(now));
        findLandingPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(now));

        return findLandingPageStateBuilder
                .build()
                .getAnalyticMap();
    }

    // Same flow as the find landing method, using the search page-state builder instead.
    public static void trackFindSearchPageState(Context context) {
        Timber.tag(TAG).d("trackFindSearchPageState()");

        TrackPageSate.performAnalyticPageStateTrack(context, new TrackPageSate(context), trackFindSearchPageStateAnalytics(new Date()));
    }

    private static HashMap<String, Object> trackFindSearchPageStateAnalytics(Date now) {

        FindSearchPageState.Builder findSearchPageStateBuilder = new FindSearchPageState.Builder();

        findSearchPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(now));
        findSearchPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(now));

        return findSearchPageStateBuilder
                .build()
                .getAnalyticMap();
    }

    // Tracks a browse filter; brandName must be non-null because transformFilter calls startsWith
    // on it, which would throw on null.
    public static void trackFindBrowseFilterPageState(Context context, String brandName) {
        Timber.tag(TAG).d("trackFindBrowseFilterPageState()");

        TrackPageSate.performAnalyticPageStateTrack(
                context, new TrackPageSate(context), trackFindBrowseFilterPageStateAnalytics(context, new Date(), brandName));
    }

    private static HashMap<String, Object> trackFindBrowseFilterPageStateAnalytics(@NonNull Context context, @NonNull Date now, @NonNull String brandName) {

        // Shortens the brand to its first word before formatting, e.g. "Sports Network" becomes
        // "Sports", so the page name and both content levels use the short form.
        final String trimmedBrandName = transformFilter(brandName);
        final String pageName = context.getString(R.string.find_browse_page_name, trimmedBrandName);
        // The same formatted string fills both content level 3 and content level 4.
        final String content = context.getString(R.string.find_browse_filter_lvl3_lvl4, trimmedBrandName);
        FindBrowseFilterPageState.Builder findBrowseFilterPageStateBuilder = new FindBrowseFilterPageState.Builder();
        findBrowseFilterPageStateBuilder.setPageName(pageName);
        findBrowseFilterPageStateBuilder.setPageContentLvl3(content);
        findBrowseFilterPageStateBuilder.setPageContentLvl4(content);
        findBrowseFilterPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(now));
        findBrowseFilterPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(now));

        return findBrowseFilterPageStateBuilder
                .build()
                .getAnalyticMap();
    }

    // Settings landing page state, built like the find landing state with only the day and hour
    // time-parting values set here.
    public static void trackSettingsLandingPageState(Context context) {
        Timber.tag(TAG).d("trackSettingsLandingPageState()");

        TrackPageSate.performAnalyticPageStateTrack(context, new TrackPageSate(context), trackSettingsLandingPageStateAnalytics(new Date()));
    }

    private static HashMap<String, Object> trackSettingsLandingPageStateAnalytics(Date now) {

        SettingsLandingPageState.Builder settingsLandingPageStateBuilder = new SettingsLandingPageState.Builder();

        settingsLandingPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(now));
        settingsLandingPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(now));

        return settingsLandingPageStateBuilder
                .build()
                .getAnalyticMap();
    }

    // Tracks a settings detail screen; sectionTitle is formatted into the page name and content
    // levels unchanged, and a null title would be rendered by String.format as the text "null".
    public static void trackSettingsDetailPageState(Context context, String sectionTitle) {
        Timber.tag(TAG).d("trackSettingsDetailPageState()");

        TrackPageSate.performAnalyticPageStateTrack(context, new TrackPageSate(context), trackSettingsDetailPageStateAnalytics(context, new Date(), sectionTitle));
    }

    private static HashMap<String, Object> trackSettingsDetailPageStateAnalytics(Context context, Date now, String sectionTitle) {

        final String pageName = context.getString(R.string.settings_detail_page_name, sectionTitle);
        // One string fills content levels 2, 3 and 4, so all three carry the same value for a
        // settings section.
        final String content = context.getString(R.string.settings_detail_lvl2_lvl3_lvl4, sectionTitle);

        SettingsDetailPageState.Builder settingsDetailPageStateBuilder = new SettingsDetailPageState.Builder();
        settingsDetailPageStateBuilder.setPageName(pageName);
        settingsDetailPageStateBuilder.setPageContentLvl2(content);
        settingsDetailPageStateBuilder.setPageContentLvl3(content);
        settingsDetailPageStateBuilder.setPageContentLvl4(content);
        settingsDetailPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(now));
        settingsDetailPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(now));

        return settingsDetailPageStateBuilder
                .build()
                .getAnalyticMap();
    }

    // Live TV landing page state, with only the day and hour values set from a single timestamp.
    public static void trackLiveTvLandingPageState(Context context) {
        Timber.tag(TAG).d("trackLiveTvLandingPageState()");

        TrackPageSate.performAnalyticPageStateTrack(context, new TrackPageSate(context), trackLiveTvLandingPageStateAnalytics(new Date()));
    }

    private static HashMap<String, Object> trackLiveTvLandingPageStateAnalytics(Date now) {

        LiveTvLandingPageState.Builder liveTvLandingPageStateBuilder = new LiveTvLandingPageState.Builder();

        liveTvLandingPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(now));
        liveTvLandingPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(now));

        return liveTvLandingPageStateBuilder
                .build()
                .getAnalyticMap();
    }

    // Collection landing page state, built the same way as the other landing states.
    public static void trackCollectionLandingPageState(Context context) {
        Timber.tag(TAG).d("trackCollectionLandingPageState()");

        TrackPageSate.performAnalyticPageStateTrack(context, new TrackPageSate(context), trackCollectionLandingPageStateAnalytics(new Date()));
    }

    private static HashMap<String, Object> trackCollectionLandingPageStateAnalytics(Date now) {

        CollectionLandingPageState.Builder collectionLandingPageStateBuilder = new CollectionLandingPageState.Builder();

        collectionLandingPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(now));
        collectionLandingPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(now));

        return collectionLandingPageStateBuilder
                .build()
                .getAnalyticMap();
    }

    // Tracks a collection screen; collectionLength is passed on as collectionSize and ends up in
    // the collection length field, while playlistLength goes to the playlist length field.
    public static void trackCollectionDefaultState(Context context,
                                                   String collectionType,
                                                   String collectionTitle,
                                                   String collectionLength,
                                                   String playlistLength) {
        Timber.tag(TAG).d("trackCollectionDefaultState(): " + collectionTitle);

        TrackPageSate.performAnalyticPageStateTrack(
                context, new TrackPageSate(context), trackCollectionDefaultStateAnalytics(context, new Date(), collectionType, collectionTitle, collectionLength, playlistLength));
    }

    private static HashMap<String, Object> trackCollectionDefaultStateAnalytics(@NonNull Context context,
                                                                                @NonNull Date date,
                                                                                @NonNull String collectionType,
                                                                                @NonNull String collectionTitle,
                                                                                @NonNull String collectionSize,
                                                                                @NonNull String playlistLength) {
        // collectionType appears in the page name, both content levels and the page type, while
        // collectionTitle is added only to the name and level 4; level 3 is keyed on the type
        // alone, grouping all collections of one type.
        final String pageName = context.getString(R.string.collection_default_state_page_name, collectionType, collectionTitle);
        final String content3 = context.getString(R.string.collection_default_state_page_lvl3, collectionType);
        final String content4 = context.getString(R.string.collection_default_state_page_lvl4, collectionType, collectionTitle);
        final String pageType = context.getString(R.string.collection_default_state_page_type, collectionType);

        CollectionDefaultPageState.Builder collectionDefaultPageStateBuilder = new CollectionDefaultPageState.Builder();
        collectionDefaultPageStateBuilder.setPageName(pageName);
        collectionDefaultPageStateBuilder.setPageCollectionTitle(collectionTitle);
        collectionDefaultPageStateBuilder.setPageCollectionType(collectionType);
        collectionDefaultPageStateBuilder.setPageContentLvl3(content3);
        collectionDefaultPageStateBuilder.setPageContentLvl4(content4);
        collectionDefaultPageStateBuilder.setPageType(pageType);
        collectionDefaultPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(date));
        collectionDefaultPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(date));
        collectionDefaultPageStateBuilder.setPageCollectionLength(collectionSize);
        collectionDefaultPageStateBuilder.setPagePlaylistLength(playlistLength);

        // This state and the other collection and detail states are read through getCollectionMap,
        // whereas the find, settings and live TV states use getAnalyticMap.
        return collectionDefaultPageStateBuilder
                .build()
                .getCollectionMap();
    }

    // Tracks a playlist item inside a collection; this is the only tracking method that checks
    // context for null, and when it is null nothing is logged or tracked.
    public static void trackCollectionPlayItemPageViewState(Context context,
                                                            String collectionType,
                                                            String collectionTitle,
                                                            String videoTitle,
                                                            String videoLength,
                                                            String airDate,
                                                            String pageSport,
                                                            String itemTitle, String collectionSize) {
        if (context != null) {
            Timber.tag(TAG).d("trackCollectionPlayItemPageViewState(): %s, %s", collectionTitle, videoTitle);

            TrackPageSate.performAnalyticPageStateTrack(context,
                    new TrackPageSate(context),
                    trackCollectionPlayItemViewStateAnalytics(context,
                            new Date(),
                            collectionType,
                            collectionTitle,
                            videoTitle,
                            videoLength,
                            airDate,
                            pageSport,
                            itemTitle,
                            collectionSize));
        }
    }

    private static HashMap<String, Object> trackCollectionPlayItemViewStateAnalytics(@NonNull Context context,
                                                                                     @NonNull Date date,
                                                                                     @NonNull String collectionType,
                                                                                     @NonNull String collectionTitle,
                                                                                     @NonNull String videoTitle,
                                                                                     @NonNull String videoLength,
                                                                                     @NonNull String airDate,
                                                                                     @NonNull String pageSport,
                                                                                     @NonNull String itemTitle,
                                                                                     @NonNull String collectionSize) {
        // The page name combines type, collection title and videoTitle, but content level 4 uses
        // itemTitle, so the two can differ when callers pass different titles.
        final String pageName = context.getString(R.string.collection_playlist_item_page_name, collectionType, collectionTitle, videoTitle);
        final String content3 = context.getString(R.string.collection_playlist_item_lvl3, collectionType);
        final String content4 = context.getString(R.string.collection_playlist_item_lvl4, collectionType, collectionTitle, itemTitle);
        final String pageType = context.getString(R.string.collection_playlist_page_type, collectionType);

        CollectionPlaylistItemPageState.Builder collectionPlaylistItemPageStateBuilder = new CollectionPlaylistItemPageState.Builder();
        collectionPlaylistItemPageStateBuilder.setPageName(pageName);
        collectionPlaylistItemPageStateBuilder.setPageCollectionTitle(collectionTitle);
        collectionPlaylistItemPageStateBuilder.setPageCollectionType(collectionType);
        collectionPlaylistItemPageStateBuilder.setPageContentLvl3(content3);
        collectionPlaylistItemPageStateBuilder.setPageContentLvl4(content4);
        collectionPlaylistItemPageStateBuilder.setPageType(pageType);
        collectionPlaylistItemPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(date));
        collectionPlaylistItemPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(date));
        // videoLength fills the playlist length field here, and collectionSize fills the
        // collection length through setmPageCollectionLength.
        collectionPlaylistItemPageStateBuilder.setPagePlaylistLength(videoLength);
        collectionPlaylistItemPageStateBuilder.setmPageCollectionLength(collectionSize);
        collectionPlaylistItemPageStateBuilder.setPageSport(pageSport);

        return collectionPlaylistItemPageStateBuilder
                .build()
                .getCollectionMap();
    }

    // Tracks a detail screen; unlike the other collection and detail methods, every string
    // argument here may be null.
    public static void trackDetailDefaultPageState(@NonNull Context context,
                                                   @Nullable String collectionType,
                                                   @Nullable String collectionTitle,
                                                   @Nullable String destinationCollectionType,
                                                   @Nullable String destinationCollectionTitle,
                                                   @Nullable String playlistLength) {
        Timber.tag(TAG).d("trackDetailDefaultPageState()");

        TrackPageSate.performAnalyticPageStateTrack(context,
                new TrackPageSate(context),
                trackDetailDefaultPageStateAnalytics(context,
                        new Date(),
                        collectionType,
                        collectionTitle,
                        destinationCollectionType,
                        destinationCollectionTitle,
                        playlistLength));
    }

    // collectionType and collectionTitle describe the current page and build its name and content
    // levels, while the destination pair is written to the collection type and title fields
    // instead.
    private static HashMap<String, Object> trackDetailDefaultPageStateAnalytics(@NonNull Context context,
                                                                                @NonNull Date date,
                                                                                @Nullable String collectionType,
                                                                                @Nullable String collectionTitle,
                                                                                @Nullable String destinationCollectionType,
                                                                                @Nullable String destinationCollectionTitle,
                                                                                @Nullable String playlistLength) {
        DetailDefaultPageState.Builder detailDefaultPageStateBuilder = new DetailDefaultPageState.Builder();

        // A null type or title is formatted by String.format as the text "null", e.g. type
        // "series" with a null title yields a page name containing "null".
        final String pageName = context.getString(R.string.detail_default_state_page_name, collectionType, collectionTitle);
        final String content2 = context.getString(R.string.detail_default_state_lvl2, collectionType);
        final String content3 = context.getString(R.string.detail_default_state_lvl3_lvl4, collectionType, collectionTitle);
        // setPageType is called only for types other than "movie" and "special"; a null type
        // equals neither string, so it also takes this branch.
        if (!"movie".equals(collectionType) && !"special".equals(collectionType)) {
            final String pageType = context.getString(R.string.detail_playlist_page_type, collectionType);
            detailDefaultPageStateBuilder.setPageType(pageType);
        }

        detailDefaultPageStateBuilder.setPageName(pageName);
        detailDefaultPageStateBuilder.setPageContentLvl2(content2);
        detailDefaultPageStateBuilder.setPageContentLvl3(content3);
        // Levels 3 and 4 share the same string built from type and title.
        detailDefaultPageStateBuilder.setPageContentLvl4(content3);
        detailDefaultPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(date));
        detailDefaultPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(date));
        detailDefaultPageStateBuilder.setPageCollectionType(destinationCollectionType);
        detailDefaultPageStateBuilder.setPageCollectionTitle(destinationCollectionTitle);
        detailDefaultPageStateBuilder.setPagePlaylistLength(playlistLength);

        return detailDefaultPageStateBuilder
                .build()
                .getCollectionMap();
    }

    // Takes the title before the type, the reverse of trackCollectionDefaultState, and passes both
    // through in that same order to the map builder.
    public static void trackCollectionDetailPageMenuItemState(Context context,
                                                              String collectionTitle,
                                                              String collectionType,
                                                              String menuItemGroup,
                                                              String menuItemSection,
                                                              String menuItem,
                                                              String menuItemLength) {
        Timber.tag(TAG).d("trackCollectionDetailPageMenuItemState(): " + menuItem);

        TrackPageSate.performAnalyticPageStateTrack(context,
                new TrackPageSate(context),
                trackCollectionDetailPageMenuItemStateAnalytics(context,
                        new Date(),
                        collectionTitle,
                        collectionType,
                        menuItemGroup,
                        menuItemSection,
                        menuItem,
                        menuItemLength));
    }

    private static HashMap<String, Object> trackCollectionDetailPageMenuItemStateAnalytics(@NonNull Context context,
                                                                                           @NonNull Date date,
                                                                                           @NonNull String collectionTitle,
                                                                                           @NonNull String collectionType,
                                                                                           @NonNull String menuItemGroup,
                                                                                           @NonNull String menuItemSection,
                                                                                           @NonNull String menuItem,
                                                                                           @NonNull String menuItemLength) {
        // Group, section and item form a nested hierarchy: level 2 uses the group, level 3 adds
        // the section, level 4 adds the item, and the page name holds all three, while collection
        // title and type go only to their own fields.
        final String pageName = context.getString(R.string.detail_menu_item_page_name, menuItemGroup, menuItemSection, menuItem);
        final String content2 = context.getString(R.string.detail_menu_item_lvl2, menuItemGroup);
        final String content3 = context.getString(R.string.detail_menu_item_lvl3, menuItemGroup, menuItemSection);
        final String content4 = context.getString(R.string.detail_menu_item_lvl4, menuItemGroup, menuItemSection, menuItem);
        final String pageType = context.getString(R.string.detail_menu_item_page_type, menuItemGroup);

        DetailMenuItemPageState.Builder detailMenuItemPageStateBuilder = new DetailMenuItemPageState.Builder();

        detailMenuItemPageStateBuilder.setPageName(pageName);
        detailMenuItemPageStateBuilder.setPageCollectionTitle(collectionTitle);
        detailMenuItemPageStateBuilder.setPageCollectionType(collectionType);
        detailMenuItemPageStateBuilder.setPageContentLvl2(content2);
        detailMenuItemPageStateBuilder.setPageContentLvl3(content3);
        detailMenuItemPageStateBuilder.setPageContentLvl4(content4);
        detailMenuItemPageStateBuilder.setPageType(pageType);
        detailMenuItemPageStateBuilder.setPageTimePartingDay(AnalyticDateUtilities.getDayFormat(date));
        detailMenuItemPageStateBuilder.setPageTimePartingHour(AnalyticDateUtilities.getHourFormat(date));
        // menuItemLength fills the playlist length through setmPagePlaylistLength.
        detailMenuItemPageStateBuilder.setmPagePlaylistLength(menuItemLength);

        return detailMenuItemPageStateBuilder
                .build()
                .getCollectionMap();
    }

    // Maps a network name to its analytics network key
    private static String networkStringFormatter(@NonNull String networkName) {
        // contains is case-sensitive and the checks run in order, so "FX Movies" gives
        // "network-fx" while a name spelled "Fox" in mixed case falls through to "general".
        return networkName.contains("FOX") ? "network-fox"
                : networkName.contains("FX") ? "network-fx"
                : networkName.contains("National Geographic") ? "network-natgeo"
                : "general";
    }

    // Keeps only the first word of the filter name, except for "National Geographic"
    private static String transformFilter(@NonNull String filterName) {
        // replaceFirst removes everything from the first space onward: "Sports Network HD" gives
        // "Sports", and a one-word name is returned as is. Any name starting with "National
        // Geographic", e.g. "National Geographic Wild", becomes exactly that two-word phrase.
        return !filterName.startsWith("National Geographic") ? filterName.replaceFirst(" .*", "") : "National Geographic";
    }

    /**
     * TrackPageSate builds PageSate AnalyticEvent and initiates its track
     */
    public static class TrackPageSate {

        /**
         * Set only by withProfileManager inside the profile lookup chain; it is null from
         * construction until then, and getAnalyticEvent reads it only in the success callback.
         */
        private ProfileManager mProfileManager;
        /**
         * Resolved once in the constructor and consulted up to three times per event, for the two
         * MVPD choices and the authentication state.
         */
        private FeatureFlagReader featureFlagReader;
        private final AuthManager authManager;

        /**
         * Runs on the caller's thread before any asynchronous work, resolving the feature flag
         * reader and auth manager from the components reachable through the given context.
         */
        public TrackPageSate(Context context) {
            featureFlagReader = CMSComponentKt.getCmsComponent(context).getFeatureFlagReader();
            authManager = AuthenticationComponentKt.getAuthenticationComponent(context).getAuthManager();
        }

        /**
         * Returns this so the map step turns the emitted ProfileManager into the same
         * TrackPageSate instance the subscriber then uses.
         */
        private TrackPageSate withProfileManager(ProfileManager mProfileManager) {
            this.mProfileManager = mProfileManager;
            return this;
        }

        /**
         * Shared entry point for every public tracking method; the returned subscription is not
         * kept, so a started track runs to success or error without a way to cancel it.
         */
        private static void performAnalyticPageStateTrack(Context context, TrackPageSate trackPageSate, HashMap<String, Object> analyticHashMap) {
            // The application context, not the caller's context, is what the asynchronous
            // callbacks capture and later pass to trackBasePageState.
            final Context appContext = context.getApplicationContext();
            final TorleRioFacade torleRioFacade = ApplicationComponentKt.getAppComponent(appContext).getTorleRioFacade();
            // subscribeOn puts the profile lookup and the map step on the io scheduler regardless
            // of its position in the chain, and observeOn delivers the result and any error on the
            // main thread, where the event is built and tracked.
            ProfileManagerProvider.getProfileManager(appContext)
                    .map(profileManager -> trackPageSate.withProfileManager(profileManager))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            baseTrack -> {
                                // Building the event adds profile, MVPD and authentication keys to
                                // the same map the caller created, then passes the event to the
                                // tracker.
                                baseTrack.trackBasePageState(appContext, baseTrack.getAnalyticEvent(baseTrack.mProfileManager, torleRioFacade, analyticHashMap));
                            },
                            throwable -> {
                                // Errors are logged with the map's "page.name" value for context
                                // and are not retried, so that page state is simply not sent.
                                Timber.tag(TAG).e(throwable, "Couldn't start a track of %s state", analyticHashMap.get("page.name"));
                            }
                    );
        }

        /**
         * Mutates the given map in place and returns an event named after its "page.name" entry;
         * the map must hold that key, otherwise toString is called on null and throws.
         */
        private AnalyticEvent getAnalyticEvent(@NonNull ProfileManager profileManager,
                                               @NonNull TorleRioFacade torleRioFacade,
                                               @NonNull HashMap<String, Object> analyticHashMap) {
            // Logged-out users still get the profile id key, with an empty string, so the field is
            // present in every event.
            if (profileManager.isLoggedInUser()) {
                analyticHashMap.put("user.dcg_profile_id", profileManager.getProfileId());
            } else {
                analyticHashMap.put("user.dcg_profile_id", "");
            }
            // The TorleRio branch takes priority over any regular MVPD provider; in both branches
            // the real value is reported only when ENABLE_TVE is on, otherwise "no mvpd".
            if (authManager.isLoggedInTorleRio()) {
                // The facade's time is converted from seconds to minutes and formatted in, e.g. a
                // conversion result of 30 gives "TempPass_fbcfox_30min".
                String tempPassName = String.format("TempPass_fbcfox_%smin",
                        Long.valueOf(TimeUtilsKt.convertSecondIntoMinutes(torleRioFacade.getTorleRioTime())));
                analyticHashMap.put("page.mvpd",
                        featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? tempPassName : "no mvpd");
            } else {
                // A null or empty provider display name falls back to "no mvpd"; the getter is
                // called once to test the value and again to read it.
                String mvpdName = !TextUtils.isEmpty(authManager.getCurrentMvpdProviderDisplayName())
                        ? authManager.getCurrentMvpdProviderDisplayName()
                        : "no mvpd";
                analyticHashMap.put("page.mvpd",
                        featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE) ? mvpdName : "no mvpd");
            }
            // With TVE off the state is always "not authenticated"; with TVE on, the key is
            // written only for authenticated users and is otherwise left out of the map.
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
                if (authManager.isAuthenticated()) {
                    analyticHashMap.put("page.authentication_state", "authenticated");
                }
            } else {
                analyticHashMap.put("page.authentication_state", "not authenticated");
            }
            // The event name is the string form of the map's "page.name" entry, and the enriched
            // map itself becomes the event payload.
            return new AnalyticEvent(analyticHashMap.get("page.name").toString(), analyticHashMap);
        }

        /**
         * Called from the main-thread subscriber and hands the finished event straight to
         * AnalyticsHelper.doTrackState.
         */
        private void trackBasePageState(Context context, AnalyticEvent event) {
            AnalyticsHelper.doTrackState(event);
        }
    }
}
