package com.privoza.delta.utilities.deeplink;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import com.privoza.delta.activity.SignUpActivity;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.common.inject.ApplicationScope;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.datamanager.DataManagerImpl;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreen.DetailActivity;
import com.privoza.delta.main.MainActivity;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.onboarding.foundation.view.activity.FakeOnboardingActivity;
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Utility class for customized handling of deeplinks
 */
@ApplicationScope
public class DeepLinkUtility {
    public static final String AUTHORITY_UNIVERSAL_FOX = "www.video-portal.example";
    public static final String AUTHORITY_UNIVERSAL_NATION = "members.news-portal.example";
    public static final String AUTHORITY_UNIVERSAL_WWW_NATION = "www.members.news-portal.example";
    public static final String AUTHORITY_UNIVERSAL_SIMPSONS = "www.cartoon-archive.example";

    public static final String AUTHORITY_HOME = "home";
    public static final String AUTHORITY_PROFILE = "profile";
    public static final String AUTHORITY_FAVORITE = "favorite";
    public static final String AUTHORITY_FIND = "find";
    public static final String AUTHORITY_LIVE = "live";
    public static final String AUTHORITY_LIVE_NEWS = "live-news";
    public static final String AUTHORITY_WATCHLIST = "watchlist";
    public static final String AUTHORITY_TV_PROVIDER = "tvprovider";
    public static final String AUTHORITY_MOVIE_DETAIL = "movieDetail";
    public static final String AUTHORITY_SPECIAL_DETAIL = "specialDetail";
    public static final String AUTHORITY_SERIES_DETAIL = "seriesDetail";
    public static final String AUTHORITY_SERIES_COLLECTION_DETAIL = "seriesCollectionDetail";
    public static final String AUTHORITY_DETAIL = "detail";
    public static final String AUTHORITY_SETTINGS = "settings";
    public static final String AUTHORITY_DOWNLOADS = "downloads";
    public static final String AUTHORITY_WATCH_LIVE = "watch-live";

    public static final String AUTHORITY_VIDEO_CLIP = "video_clip";
    public static final String AUTHORITY_VIDEO_FULL_EPISODE = "video_fullepisode";

    private static final String HOME_FEATURED_SCREEN_ID = "home";
    private static final String HOME_SHOWS_SCREEN_ID = "home-shows";
    private static final String HOME_PERSONALITIES_SCREEN_ID = "home-personalities";
    private static final String HOME_LISTEN_SCREEN_ID = "home-listen";
    private static final String HOME_SPORTS_SCREEN_ID = "sports-home";
    private static final String HOME_NEWS_SCREEN_ID = "home-news";
    private static final String HOME_LOCAL_SCREEN_ID = "local-affiliates";
    private static final String HOME_LOCAL_UNIVERSAL_ID = "home-local";

    public static final String AUTHORITY_DETAIL_SCREEN = "detailScreen";

    public static final String ARG_HOME_DEEP_LINK = "ARG_HOME_DEEP_LINK";
    public static final String ARG_DOWNLOAD_DEEP_LINK = "ARG_DOWNLOAD_DEEP_LINK";

    public static final String ARG_PANEL_ID = "ARG_PANEL_ID";
    public static final String ARG_CUSTOM_VIEW = "ARG_CUSTOM_VIEW";
    public static final String ARG_FIND_DEEP_LINK = "ARG_FIND_DEEP_LINK";
    public static final String ARG_LIVE_DEEP_LINK = "ARG_LIVE_DEEP_LINK";

    public static final String ACCOUNT = "ACCOUNT";

    public static final String TVPROVIDER_SELECT = "TVPROVIDER_SELECT";

    public static final String SEGMENT_INTRO = "introduction";
    public static final String SEGMENT_CREATE = "create";
    public static final String SEGMENT_SELECT = "select";
    public static final String SEGMENT_FIND = "find";
    public static final String SEGMENT_LIVE_NEWS = "live-news";

    public static final String SEGMENT_FREEWHEEL = "freewheel";
    public static final String SEGMENT_DCGID = "dcgid";
    public static final String SEGMENT_WATCH = "watch";
    public static final String SEGMENT_TV_PROVIDER = "tv-provider";

    private static final String SEGMENT_HOME = "home";
    private static final String SEGMENT_FEATURED = "featured";
    private static final String SEGMENT_SHOWS = "shows";
    private static final String SEGMENT_PERSONALITIES = "personalities";
    private static final String SEGMENT_LISTEN = "listen";
    private static final String SEGMENT_SPORTS = "sports";
    private static final String SEGMENT_NEWS = "news";
    private static final String SEGMENT_LOCAL = "local";

    private static final String ENDPOINT_REPLACEMENT_REGEX = "\\{[a-zA-z0-9]*\\}";

    private static final String QUERY_COLLECTION = "collection";

    private static final String SLASH_CHARACTER_REGEX = "/";

    private static final String QUERY_VIDEO_URL = "videoUrl";
    private static final String QUERY_LANDING = "landing";
    public static final String ENDPOINT_VIDEO = "video";

    private static final String EMPTY_STRING = "";

    public static final int PROFILE_INTRO = 1;
    public static final int PROFILE_CREATE = 2;

    public static final String CONTENT_LABEL_MOVIE = "Movie";
    public static final String CONTENT_LABEL_SPECIAL = "Special";

    public static final String FRAGMENT_SEASON = "season";
    private static final String SEASON_PARSING_REGEX = "[^0-9]";

    @Inject
    public DeepLinkUtility() {
    }

    /**
     * Receives the finished back stack or an error message. Branches that fetch video data call
     * back later, on the main thread.
     */
    public interface DeepLinkCallback {
        void onIntentsLoaded(TaskStackBuilder taskStackBuilder);

        void onError(String message);
    }

    /**
     * Method to fire intents for the appropriate navigation
     *
     * @param deepLink      Incoming deep link to be parsed
     * @param context       Context used to get resources
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */

    public void parseDeepLink(Uri deepLink, Context context, @Nullable Api apiData, DeepLinkUtility.DeepLinkCallback deepLinkCallback) {
        // Every route appends its intents to this one builder, and the last intent added is the
        // screen that shows on top.
        TaskStackBuilder intentStack = TaskStackBuilder.create(context);

        // A null deep link falls through without touching the stack or calling either callback
        // method, so the caller receives no result at all.
        if (deepLink != null) {
            Timber.d("DeepLink: %s", deepLink.toString());
            SharedAnalyticsData.INSTANCE.setDeepLinkUri(deepLink);
            // A null authority is mapped to the empty string because switching on a null String
            // throws; the empty string matches no case and so reaches the "Unknown authority"
            // error.
            switch (deepLink.getAuthority() == null ? EMPTY_STRING : deepLink.getAuthority()) {
                case DeepLinkUtility.AUTHORITY_HOME:
                    loadHomeIntent(context, deepLink, intentStack, deepLinkCallback);
                    break;
                case DeepLinkUtility.AUTHORITY_DOWNLOADS:
                    loadDownloadsIntent(context, deepLink, intentStack, deepLinkCallback);
                    break;
                case DeepLinkUtility.AUTHORITY_PROFILE:
                    if (SEGMENT_INTRO.equals(deepLink.getLastPathSegment())) {
                        // MainActivity is pushed beneath the onboarding screen so that Back lands
                        // on the main screen.
                        intentStack.addNextIntent(new Intent(context, MainActivity.class));
                        loadProfileIntents(context, FakeOnboardingActivity.class, intentStack, PROFILE_INTRO, deepLinkCallback);
                    } else if (SEGMENT_CREATE.equals(deepLink.getLastPathSegment())) {
                        intentStack.addNextIntent(new Intent(context, MainActivity.class));
                        loadProfileIntents(context, SignUpActivity.class, intentStack, PROFILE_CREATE, deepLinkCallback);
                    } else {
                        deepLinkCallback.onError("Unknown Segment for Authority tvprovider: deepLink.getLastPathSegment()");
                    }

                    break;
                case DeepLinkUtility.AUTHORITY_TV_PROVIDER:
                    if (SEGMENT_SELECT.equals(deepLink.getLastPathSegment())) {
                        loadProviderIntent(context, intentStack, deepLinkCallback);
                    } else {
                        deepLinkCallback.onError("Unknown Segment for Authority tvprovider: deepLink.getLastPathSegment()");
                    }
                    break;
                case DeepLinkUtility.AUTHORITY_FIND:
                    loadFindScreenIntent(context, deepLink.getEncodedPath() != null ? deepLink.getEncodedPath() : EMPTY_STRING, deepLink.getQueryParameter("customView"), intentStack, deepLinkCallback);
                    break;
                case AUTHORITY_LIVE_NEWS:
                case AUTHORITY_WATCH_LIVE:
                case AUTHORITY_LIVE:
                    loadLiveScreenIntent(context, deepLink, false, intentStack, deepLinkCallback);
                    break;
                case DeepLinkUtility.AUTHORITY_SETTINGS:
                    loadSettingsScreenIntent(context, intentStack, deepLinkCallback);
                    break;
                case AUTHORITY_FAVORITE:
                    if (TextUtils.isEmpty(deepLink.getPath())) {
                        deepLinkCallback.onError(String.format("Deeplink Uri Path is null or empty, check deeplink: %s", deepLink.toString()));
                        break;
                    }
                    String[] favoritePathSegments = deepLink.getPath().split(SLASH_CHARACTER_REGEX);
                    // Fewer than three elements means the type or the id is missing. "/series"
                    // splits to only ["", "series"].
                    if (favoritePathSegments.length < 3) {
                        deepLinkCallback.onError(String.format("Too few path segments, check deeplink: %s", deepLink.toString()));
                        break;
                    }
                    // The path is split on "/", and the leading slash yields an empty first
                    // element. For "/series/abc" this gives ["", "series", "abc"], so index 1 is
                    // the content type and index 2 is the id. "series" + "Detail" becomes
                    // "seriesDetail", the endpoint key that getEndpoint looks up.
                    String detailEndpoint = favoritePathSegments[1] + "Detail";
                    String detailEndpointSegment = favoritePathSegments[2];

                    if (DcgFeatureFlags.getFlag("enableDetailFragmentNavigation")) {
                        loadDetailScreenIntent(context, getEndpoint(apiData, detailEndpoint, detailEndpointSegment), intentStack, deepLinkCallback, true);
                    } else {
                        // Without fragment navigation, DetailActivity is stacked above a plain
                        // MainActivity. With fragment navigation, MainActivity alone hosts the
                        // detail panel.
                        intentStack.addNextIntent(new Intent(context, MainActivity.class));
                        loadDetailIntent(context, getEndpoint(apiData, detailEndpoint, detailEndpointSegment), intentStack, deepLinkCallback, true);
                    }
                    break;
                case AUTHORITY_DETAIL:
                case AUTHORITY_SERIES_COLLECTION_DETAIL:
                case AUTHORITY_SERIES_DETAIL:
                case AUTHORITY_SPECIAL_DETAIL:
                case AUTHORITY_MOVIE_DETAIL:
                    DetailAuthorityUriAdapter detailAdapter = new DetailAuthorityUriAdapter();
                    String detailEndpointUrl = detailAdapter.adapt(deepLink, apiData);
                    // The adapter signals an unresolvable link with the word "unidentified", which
                    // is compared case-insensitively.
                    if (detailEndpointUrl.equalsIgnoreCase("unidentified")) {
                        deepLinkCallback.onError(String.format("Detail URL cannot be identified for detail authority; check deeplink: %s", deepLink.toString()));
                        break;
                    }

                    if (DcgFeatureFlags.getFlag("enableDetailFragmentNavigation")) {
                        loadDetailScreenIntent(context, detailEndpointUrl, intentStack, deepLinkCallback, false);
                    } else {
                        // Same stacking rule as the favourite branch: a plain MainActivity goes
                        // under DetailActivity.
                        intentStack.addNextIntent(new Intent(context, MainActivity.class));
                        loadDetailIntent(context, detailEndpointUrl, intentStack, deepLinkCallback, false);
                    }
                    break;
                case AUTHORITY_UNIVERSAL_FOX:
                case AUTHORITY_UNIVERSAL_NATION:
                case AUTHORITY_UNIVERSAL_WWW_NATION:
                    List<String> pathSegments = deepLink.getPathSegments();
                    // Bare host links with no path are rejected here, before any index-0 access
                    // below.
                    if (pathSegments.isEmpty()) {
                        deepLinkCallback.onError("No path segments for universal link: " + deepLink.toString());
                        break;
                    }

                    // A home mapping takes priority over the live, find, provider and series
                    // routes that follow.
                    String homeDeepLinkMapping = getHomeUniversalLinkScreenMapping(pathSegments.get(0));
                    if (homeDeepLinkMapping != null) {
                        loadHomeIntent(context, homeDeepLinkMapping, intentStack, deepLinkCallback);
                        break;
                    }

                    // Any of these three first segments leads to the live panel, read as a
                    // universal link so the channel is taken from index 1.
                    if (SEGMENT_LIVE_NEWS.equals(pathSegments.get(0)) || AUTHORITY_LIVE.equals(pathSegments.get(0)) || AUTHORITY_WATCH_LIVE.equals(pathSegments.get(0))) {
                        loadLiveScreenIntent(context, deepLink, true, intentStack, deepLinkCallback);
                        break;
                    }

                    if (SEGMENT_FIND.equals(pathSegments.get(0))) {
                        loadFindScreenIntentFromUniversalLink(context, deepLink, intentStack, deepLinkCallback);
                        break;
                    }

                    if (SEGMENT_TV_PROVIDER.equals(pathSegments.get(0))) {
                        loadProviderIntent(context, intentStack, deepLinkCallback);
                        break;
                    }

                    // Every remaining universal branch pushes MainActivity first, so the detail or
                    // player screen added later sits above it and Back returns to the main screen.
                    // The earlier branches build their own MainActivity intent instead.
                    intentStack.addNextIntent(new Intent(context, MainActivity.class));

                    if (pathSegments.get(0).equals(SEGMENT_WATCH)) {
                        filterUniversalDeepLink(context, deepLink, intentStack, deepLinkCallback);
                        break;
                    }

                    if (deepLink.getFragment() != null && deepLink.getFragment().contains(FRAGMENT_SEASON)) {
                        // A fragment containing "season" but no digits parses to 0.
                        int season = parseSeasonInt(deepLink.getFragment());
                        // When the fragment yields a nonzero season, the first path segment is
                        // used as the series id; otherwise the last path segment is used. For
                        // "/some-show#season-3", season is 3 and the id is "some-show".
                        String lastSegment = season != 0 ? pathSegments.get(0) : deepLink.getLastPathSegment();
                        // With detail fragment navigation enabled, the season number is not
                        // forwarded and the first path segment is always used.
                        if (DcgFeatureFlags.getFlag("enableDetailFragmentNavigation")) {
                            loadDetailScreenIntent(context, getEndpoint(apiData, AUTHORITY_SERIES_DETAIL, pathSegments.get(0)), intentStack, deepLinkCallback, false);
                        } else {
                            loadSeriesDetailIntentWithSeason(context, getEndpoint(apiData, AUTHORITY_SERIES_DETAIL, lastSegment), intentStack, deepLinkCallback, false, season);
                        }
                    } else {
                        if (DcgFeatureFlags.getFlag("enableDetailFragmentNavigation")) {
                            loadDetailScreenIntent(context, getEndpoint(apiData, AUTHORITY_SERIES_DETAIL, pathSegments.get(0)), intentStack, deepLinkCallback, false);
                        } else {
                            loadDetailIntent(context, getEndpoint(apiData, AUTHORITY_SERIES_DETAIL, pathSegments.get(0)), intentStack, deepLinkCallback, false);
                        }
                    }
                    break;
                case AUTHORITY_VIDEO_CLIP:
                case AUTHORITY_VIDEO_FULL_EPISODE:
                    // The path "/freewheel/123" splits to ["", "freewheel", "123"]. Index 1
                    // selects the id type, and the last path segment ("123") becomes the lookup id
                    // in loadPlayerIntent.
                    String[] segments = deepLink.getPath() == null ? new String[0] : deepLink.getPath().split(SLASH_CHARACTER_REGEX);
                    intentStack.addNextIntent(new Intent(context, MainActivity.class));

                    switch (segments.length > 1 ? segments[1] : EMPTY_STRING) {
                        case SEGMENT_FREEWHEEL:
                            loadPlayerIntent(context, deepLink, intentStack, deepLinkCallback, SEGMENT_FREEWHEEL);
                            break;
                        case SEGMENT_DCGID:
                            loadPlayerIntent(context, deepLink, intentStack, deepLinkCallback, SEGMENT_DCGID);
                            break;
                        default:
                            deepLinkCallback.onError("Unknown segment for authority " + DeepLinkUtility.AUTHORITY_VIDEO_FULL_EPISODE);
                    }
                    break;
                case AUTHORITY_UNIVERSAL_SIMPSONS:
                    String [] universalSegments =  deepLink.getPath().split(SLASH_CHARACTER_REGEX);

                    intentStack.addNextIntent(new Intent(context, MainActivity.class));

                    // Only "/video/..." paths trigger a lookup; any other path leaves just
                    // MainActivity on the stack.
                    if(universalSegments.length > 1 && universalSegments[1].equals(ENDPOINT_VIDEO)){
                        filterUniversalSimpsonDeepLink(context, deepLink, intentStack, deepLinkCallback);
                    }
                    break;
                default:
                    deepLinkCallback.onError("Unknown authority");
                    break;
            }
        }
    }

    /**
     * Method for parsing deeplinks being clicked WITHIN the app
     *
     * @param deepLink      Incoming deep link to be parsed
     */
    public String parseInternalDeepLink(@Nullable Uri deepLink) {
        String cleansedDeepLink = EMPTY_STRING;

        if (deepLink != null) {
            String deepLinkstr = deepLink.getPath();
            if (deepLinkstr != null) {
                // Every slash is removed, not just the leading one, so "/abc/def" becomes
                // "abcdef".
                cleansedDeepLink = deepLinkstr.replace(SLASH_CHARACTER_REGEX, EMPTY_STRING);
            } else {
                Timber.d("Internal path is null, make sure your path is valid.");
            }
        } else {
            Timber.d("Internal deep link URI is null");
        }

        return cleansedDeepLink;
    }

    /**
     * Adds a MainActivity intent loaded with home panel as well as home screen id/universal id
     *
     * @param context       Context used for resource retrieval
     * @param homeScreenId  Universal ID that maps to a screen in the home panel
     * @param intentStack   TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadHomeIntent(@NonNull Context context,
                                @NonNull String homeScreenId,
                                @NonNull TaskStackBuilder intentStack,
                                @NonNull DeepLinkUtility.DeepLinkCallback deepLinkCallback) {
        Resources resources = context.getResources();
        Intent intent = new Intent(context, MainActivity.class);

        // The universal id "home-local" is rewritten to the screen id "local-affiliates". Every
        // other id passes through unchanged.
        HomeDeepLink homeDeepLink = new HomeDeepLink(homeScreenId.equals(HOME_LOCAL_UNIVERSAL_ID) ? HOME_LOCAL_SCREEN_ID : homeScreenId, null);

        intent.putExtra(resources.getString(R.string.ARG_PANEL), AUTHORITY_HOME);
        intent.putExtra(resources.getString(R.string.ARG_HOME_DEEPLINK), homeDeepLink);
        intentStack.addNextIntent(intent);

        deepLinkCallback.onIntentsLoaded(intentStack);
    }

    /**
     * Adds a MainActivity intent loaded with home panel as well as home deep link
     *
     * @param context       Context used for resource retrieval
     * @param deepLink      Deep link containing homeScreenID and collection
     * @param intentStack   TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadHomeIntent(@NonNull Context context,
                                @NonNull Uri deepLink,
                                @NonNull TaskStackBuilder intentStack,
                                @NonNull DeepLinkUtility.DeepLinkCallback deepLinkCallback) {
        String homeScreenId = deepLink.getLastPathSegment();

        Resources resources = context.getResources();
        Intent intent = new Intent(context, MainActivity.class);

        //Only parse the collection query parameter for the home deeplink if there is a screen identifier
        String collectionId = !TextUtils.isEmpty(homeScreenId) ? deepLink.getQueryParameter(QUERY_COLLECTION) : null;

        // A null last segment is passed through as a null screen id and also suppresses the
        // collection parameter.
        HomeDeepLink homeDeepLink = new HomeDeepLink(homeScreenId != null && homeScreenId.equals(HOME_LOCAL_UNIVERSAL_ID) ? HOME_LOCAL_SCREEN_ID : homeScreenId, collectionId);

        intent.putExtra(resources.getString(R.string.ARG_PANEL), AUTHORITY_HOME);
        intent.putExtra(resources.getString(R.string.ARG_HOME_DEEPLINK), homeDeepLink);
        intentStack.addNextIntent(intent);

        deepLinkCallback.onIntentsLoaded(intentStack);
    }

    /**
     * Adds a MainActivity intent loaded with downloads panel as well as video url and landing
     *
     * @param context      Context used for resource retrieval
     * @param deepLink     Deep link containing the landing and video url query parameters
     * @param intentStack  TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadDownloadsIntent(@NonNull Context context,
                                     @NonNull Uri deepLink,
                                     @NonNull TaskStackBuilder intentStack,
                                     @NonNull DeepLinkUtility.DeepLinkCallback deepLinkCallback) {
        Resources resources = context.getResources();
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra(resources.getString(R.string.ARG_PANEL), AUTHORITY_DOWNLOADS);

        String landingValue = deepLink.getQueryParameter(QUERY_LANDING);
        String videoUrlValue = deepLink.getQueryParameter(QUERY_VIDEO_URL);

        // Both query parameters must be present. Otherwise the intent carries only the downloads
        // panel and no download deep link.
        if (!TextUtils.isEmpty(landingValue) && !TextUtils.isEmpty(videoUrlValue)) {
            try {
                // If decoding fails, the raw still-encoded value is kept.
                videoUrlValue = URLDecoder.decode(videoUrlValue, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Timber.e(e);
            }

            DownloadDeepLink downloadDeepLink = new DownloadDeepLink(landingValue, videoUrlValue, "");
            intent.putExtra(ARG_DOWNLOAD_DEEP_LINK, downloadDeepLink);
        }

        intentStack.addNextIntent(intent);

        deepLinkCallback.onIntentsLoaded(intentStack);
    }


    /**
     * Adds a MainActivity intent loaded with find panel as well as search query or category
     *
     * @param context     Context used to process the intent
     * @param findEncodedPath Search query used for search
     * @param intentStack TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadFindScreenIntent(Context context, @Nullable String findEncodedPath, @Nullable String customView, TaskStackBuilder intentStack,
                                      DeepLinkCallback deepLinkCallback) {

        Resources resources = context.getResources();
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        // All slashes are stripped from the still-encoded path, so "/super%20bowl" becomes
        // "super%20bowl".
        FindDeepLink findDeepLink = new FindDeepLink(findEncodedPath != null ? findEncodedPath.replace(SLASH_CHARACTER_REGEX, "") : EMPTY_STRING, EMPTY_STRING, customView == null ? EMPTY_STRING : customView);

        bundle.putString(resources.getString(R.string.ARG_PANEL), DeepLinkUtility.AUTHORITY_FIND);
        bundle.putParcelable(ARG_FIND_DEEP_LINK, findDeepLink);
        intent.putExtras(bundle);
        intentStack.addNextIntent(intent);

        deepLinkCallback.onIntentsLoaded(intentStack);
    }

    /**
     * Adds a MainActivity intent loaded with find panel from universal link as well as search query or category
     *
     * @param context     Context used to process the intent
     * @param uri Universal link containing the category and query path segments
     * @param intentStack TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadFindScreenIntentFromUniversalLink(Context context, Uri uri, TaskStackBuilder intentStack,
                                                       DeepLinkCallback deepLinkCallback) {
        Resources resources = context.getResources();
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        // Segments are read by fixed position: index 2 is the category and index 3 is the query.
        // Any missing index becomes an empty string.
        List<String> pathSegments = uri.getPathSegments();
        /*
        valid deep links:
        find/category/
        find/category/shows
        find/search/super%20bowl/
        find/search/super%20bowl/nfl or ncaa/
        */
        String category = CollectionUtils.getOrNull(pathSegments, 2);
        String query = CollectionUtils.getOrNull(pathSegments, 3);
        FindDeepLink findDeepLink = new FindDeepLink(EMPTY_STRING, category == null ? EMPTY_STRING : category, query == null ? EMPTY_STRING : query);

        bundle.putString(resources.getString(R.string.ARG_PANEL), DeepLinkUtility.AUTHORITY_FIND);
        bundle.putParcelable(ARG_FIND_DEEP_LINK, findDeepLink);
        intent.putExtras(bundle);
        intentStack.addNextIntent(intent);

        deepLinkCallback.onIntentsLoaded(intentStack);
    }

    /**
     * Adds a MainActivity intent loaded with live panel as well as optional channel id
     *
     * @param context     Context used to process the intent
     * @param uri         Deep link containing the channel path segment
     * @param fromUniversalLink whether the deep link is a universal link
     * @param intentStack TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadLiveScreenIntent(Context context, @NonNull Uri uri, boolean fromUniversalLink, TaskStackBuilder intentStack,
                                      DeepLinkCallback deepLinkCallback) {

        Resources resources = context.getResources();
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        LiveDeepLink liveDeepLink;
        List<String> pathSegments = uri.getPathSegments();
        int segmentToGet = 0;

        if (pathSegments.size() == 3) {
            segmentToGet = 2;
        } else if (fromUniversalLink) {
            segmentToGet = 1;
        }
        // A missing segment gives an empty channel name, so the live panel still opens.
        String channelName = CollectionUtils.getOrNull(pathSegments, segmentToGet);
        if (channelName == null) {
            channelName = EMPTY_STRING;
        }
        liveDeepLink = new LiveDeepLink(channelName);

        bundle.putString(resources.getString(R.string.ARG_PANEL), DeepLinkUtility.AUTHORITY_LIVE);
        bundle.putParcelable(ARG_LIVE_DEEP_LINK, liveDeepLink);
        intent.putExtras(bundle);
        intentStack.addNextIntent(intent);

        deepLinkCallback.onIntentsLoaded(intentStack);
    }

    /**
     * Adds a MainActivity intent loaded with settings panel
     *
     * @param context     Context used to process the intent
     * @param intentStack TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadSettingsScreenIntent(Context context, TaskStackBuilder intentStack,
                                          DeepLinkCallback deepLinkCallback) {
        Resources resources = context.getResources();
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString(resources.getString(R.string.ARG_PANEL), DeepLinkUtility.AUTHORITY_SETTINGS);
        intent.putExtras(bundle);
        intentStack.addNextIntent(intent);

        deepLinkCallback.onIntentsLoaded(intentStack);

    }

    /**
     * Adds a MainActivity intent loaded with the detail screen panel and the given URL
     *
     * @param context     Context used to process the intent
     * @param detailUrl   Detail url used to load series/special
     * @param intentStack TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     * @param isFav       Boolean used to determine if the intent is for favorite feature
     */
    private void loadDetailScreenIntent(Context context, String detailUrl, TaskStackBuilder intentStack, DeepLinkCallback deepLinkCallback, boolean isFav) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        Resources resources = context.getResources();

        bundle.putString(resources.getString(R.string.ARG_PANEL), AUTHORITY_DETAIL_SCREEN);
        bundle.putBoolean(resources.getString(R.string.ARG_IS_DEEPLINK), true);
        bundle.putBoolean(resources.getString(R.string.ARG_IS_FAVORITE_DEEPLINK), isFav);

        // The detail URL is carried as the intent data, not as an extra.
        intent.setData(Uri.parse(detailUrl));
        intent.putExtras(bundle);
        intentStack.addNextIntent(intent);
        deepLinkCallback.onIntentsLoaded(intentStack);
    }

    /**
     * Adds a MainActivity intent flagged for TV provider selection
     *
     * @param context     Context used to process the intent
     * @param intentStack TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadProviderIntent(Context context, TaskStackBuilder intentStack,
                                    DeepLinkCallback deepLinkCallback) {

        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT, TVPROVIDER_SELECT);
        intent.putExtras(bundle);
        intentStack.addNextIntent(intent);

        deepLinkCallback.onIntentsLoaded(intentStack);

    }

    /**
     * Adds an onboarding or sign up intent depending on the profile type
     *
     * @param context     Context used to process the intent
     * @param profileType type of intent to be loaded
     * @param intentStack TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadProfileIntents(Context context, Class className, TaskStackBuilder intentStack, int profileType,
                                    DeepLinkCallback deepLinkCallback) {

        Intent intent;
        Bundle bundle;

        if (PROFILE_INTRO == profileType) {
            intent = new Intent(context, className);
            bundle = new Bundle();
        } else {
            // For PROFILE_CREATE, the passed class is ignored and the intent comes from the
            // SignUpActivity factory; className is used only for the intro.
            intent = SignUpActivity.getStartIntent(context, "deeplink", false);
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        intentStack.addNextIntent(intent);

        deepLinkCallback.onIntentsLoaded(intentStack);

    }

    /**
     * Adds a DetailActivity intent loaded with the appropriate URL parsed
     *
     * @param context     Context used to process the intent
     * @param detailUrl   Detail url used to load series/special
     * @param intentStack TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     * @param isFav       Boolean used to determine if the intent is for favorite feature
     */
    private void loadDetailIntent(Context context, String detailUrl, TaskStackBuilder intentStack, DeepLinkCallback deepLinkCallback, boolean isFav) {
        Intent intent = new Intent(context, DetailActivity.class);
        Resources resources = context.getResources();

        intent.setData(Uri.parse(detailUrl));
        intent.putExtra(resources.getString(R.string.ARG_IS_DEEPLINK), true);
        intent.putExtra(resources.getString(R.string.ARG_IS_FAVORITE_DEEPLINK), isFav);
        intentStack.addNextIntent(intent);
        deepLinkCallback.onIntentsLoaded(intentStack);
    }

    /**
     * Adds a DetailActivity intent loaded with the appropriate URL parsed, loading the designated season at the series screen
     * @param context     Context used to process the intent
     * @param detailUrl   Detail url used to load series/special
     * @param intentStack TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     * @param isFav       Boolean used to determine if the intent is for favorite feature
     * @param seasonNum   Int representing season number to load
     */
    private void loadSeriesDetailIntentWithSeason(Context context, String detailUrl, TaskStackBuilder intentStack, DeepLinkCallback deepLinkCallback, boolean isFav, int seasonNum) {
        Intent intent = new Intent(context, DetailActivity.class);
        Resources resources = context.getResources();

        intent.setData(Uri.parse(detailUrl));
        intent.putExtra(resources.getString(R.string.ARG_IS_DEEPLINK), true);
        // The season number travels under a literal key; 0 means no season was found.
        intent.putExtra("DEEPLINK_HAS_SEASON", seasonNum);
        intent.putExtra(resources.getString(R.string.ARG_IS_FAVORITE_DEEPLINK), isFav);
        intentStack.addNextIntent(intent);
        deepLinkCallback.onIntentsLoaded(intentStack);
    }

    /**
     * Function that parses an endpoint and returns a string with the proper URL and segment appended
     *
     * @param endpoints       Incoming apiData object to parse
     * @param endpointType    The url endpoint to parse from the apiData object
     * @param specificSegment The specific segment to use when parsing the URL
     * @return String URL with the appropriate components inserted
     */
    private String getEndpoint(@Nullable Api endpoints, String endpointType, String specificSegment) {

        if (endpoints == null) {
            // Without API data the URL is empty, and callers pass it on to Uri.parse and the
            // intent unchanged.
            return EMPTY_STRING;
        }

        String endpoint = endpoints.getBaseUrl() + endpoints.getEndpoint(endpointType).getEndpoint();

        return endpoint.replaceAll(ENDPOINT_REPLACEMENT_REGEX, Matcher.quoteReplacement(specificSegment));

    }

    /**
     * Loads the external video item and adds a player intent for it
     *
     * @param type         Incoming type of the video utilize for proper endpoint parsing
     * @param deepLink     Uri that contains the deeplink path
     * @param context      Context used to get the intent
     * @param intentStack  TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadPlayerIntent(final Context context, final Uri deepLink, final TaskStackBuilder intentStack, final DeepLinkUtility.DeepLinkCallback deepLinkCallback, String type) {
        // The lookup runs on the io scheduler and the callback fires on the main thread. An empty
        // member list or a first member that is not a VideoItem becomes an error, which reaches
        // deepLinkCallback.onError. Only the first member is ever used.
        DataManagerImpl.getExternalItems(type, deepLink.getLastPathSegment())
                .subscribeOn(Schedulers.io())
                .map(items -> {
                    if (items.getMembers() == null || items.getMembers().isEmpty()) {
                        Timber.e("The video response had no videos in it. items = %s", items);
                        throw Exceptions.propagate(new IllegalStateException("The video response had no videos in it"));
                    } else {
                        AbstractItem abstractItem = items.getMembers().get(0);
                        if (abstractItem instanceof VideoItem) {
                            return getDeepLinkAuthIntent(context, (VideoItem) abstractItem, deepLink, intentStack);
                        } else {
                            Timber.e("The item we expected was not a video. item = %s", abstractItem);
                            throw Exceptions.propagate(new IllegalStateException("The item we expected was not a video"));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskStackBuilder>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(TaskStackBuilder stack) {
                        deepLinkCallback.onIntentsLoaded(stack);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "There was an error getting the intent prepared.");
                        deepLinkCallback.onError("There was an error linking to the video content");
                    }

                    @Override
                    public void onComplete() {
                        // The subscription is disposed once the single result has completed.
                        if(disposable != null && !disposable.isDisposed())
                           disposable.dispose();
                    }
                });


    }

    /**
     * Retrieves the freewheel video item for a universal link and loads its player intent
     *
     * @param context      Context used to get resources
     * @param deepLink     Deep link that contains the video name
     * @param intentStack  TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void filterUniversalSimpsonDeepLink(final Context context,final Uri deepLink, final TaskStackBuilder intentStack, final DeepLinkUtility.DeepLinkCallback deepLinkCallback ) {
        // Lookups for this host always use the freewheel id type, keyed by the last path segment.
        DataManagerImpl.getExternalItems(SEGMENT_FREEWHEEL, deepLink.getLastPathSegment())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Items>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Items items) {
                        if(items.getMembers() == null || items.getMembers().isEmpty()){
                            Timber.e("The video response had no content in it. items = %s", items);
                            deepLinkCallback.onError("The video response had no content in it");
                        } else {
                            AbstractItem abstractItem =  items.getMembers().get(0);
                            if(abstractItem instanceof VideoItem){
                                loadSwSeasonVideo(context, deepLink, (VideoItem)abstractItem, intentStack, deepLinkCallback);
                            } else {
                                Timber.e("The item we expected was not a video. item = %s", abstractItem);
                                deepLinkCallback.onError("The item we expected was not a video");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "There was an error getting the intent prepared.");
                        deepLinkCallback.onError("There was an error linking to the content");
                    }

                    @Override
                    public void onComplete() {
                        if(disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }
                });
    }

    /**
     * Constructs universal video task stack builder
     *
     * @param context      Context used to get resources
     * @param deepLink     Deep link that contains the video name
     * @param video        Video to play
     * @param intentStack  TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void loadSwSeasonVideo(final Context context, Uri deepLink, VideoItem video, TaskStackBuilder intentStack, DeepLinkCallback deepLinkCallback) {
        Intent intent = new Intent(context, DeepLinkAuthCheckActivity.class);
        DataManagerImpl.saveVideo(video);
        intent.setData(Uri.parse(video.getPlayerScreenUrl()));
        intent.putExtra("source_type", "deeplink");
        intent.putExtra("source_name", deepLink.toString());
        PlaybackTypeWithData.OnDemand.OnDemandWatch onDemandWatch = new PlaybackTypeWithData.OnDemand.OnDemandWatch(
                video.getPlayerScreenUrl(), video.isAudioOnly(), video.getNetwork(), null, null, video.getId());
        intent.putExtra("EXTRA_PLAYBACK_TYPE_WITH_DATA", onDemandWatch);
        intentStack.addNextIntent(intent);
        deepLinkCallback.onIntentsLoaded(intentStack);
    }

    /**
     * Adds a deep link auth check intent or DetailActivity intent depending on video content labels from items call
     *
     * @param context      Context used to get resources
     * @param deepLink     Deep link that contains the video name
     * @param intentStack  TaskStackBuilder to add intents to
     * @param deepLinkCallback callback for handling the generated TaskStackBuilder
     */
    private void filterUniversalDeepLink(final Context context, final Uri deepLink, final TaskStackBuilder intentStack, final DeepLinkUtility.DeepLinkCallback deepLinkCallback){
        DataManagerImpl.getExternalItems(SEGMENT_DCGID, deepLink.getLastPathSegment())
                .subscribeOn(Schedulers.io())
                .map(items -> {
                    if(items.getMembers() == null || items.getMembers().isEmpty()){
                        Timber.e("The video response had no content in it. items = %s", items);
                        throw Exceptions.propagate(new IllegalStateException("The video response had no content in it"));
                    } else {
                        AbstractItem abstractItem =  items.getMembers().get(0);
                        if(abstractItem instanceof VideoItem) {
                            VideoItem video = (VideoItem) abstractItem;
                            List<String> contentLabelList = video.getContentLabel();
                            if (contentLabelList != null) {
                                // Specials and movies open their series detail screen instead of
                                // the player. The map then falls through and returns the stack
                                // with that DetailActivity added.
                                if (contentLabelList.contains(DeepLinkUtility.CONTENT_LABEL_SPECIAL) || contentLabelList.contains(DeepLinkUtility.CONTENT_LABEL_MOVIE)) {
                                    Intent intent = new Intent(context, DetailActivity.class);
                                    intent.setData(Uri.parse(video.getSeriesScreenUrl()));
                                    intent.putExtra(context.getResources().getString(R.string.ARG_IS_DEEPLINK), true);
                                    intentStack.addNextIntent(intent);
                                } else {
                                    return getDeepLinkAuthIntent(context, video, deepLink, intentStack);
                                }
                            } else {
                                // A video with no content labels is treated like an episode and
                                // goes to the auth check.
                                return getDeepLinkAuthIntent(context, video, deepLink, intentStack);
                            }
                        } else {
                            throw Exceptions.propagate(new IllegalStateException("Item returned was not a video"));
                        }
                    }

                    return intentStack;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskStackBuilder>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(TaskStackBuilder stackBuilder) {
                        deepLinkCallback.onIntentsLoaded(stackBuilder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "There was an error getting the intent prepared.");
                        deepLinkCallback.onError("There was an error linking to the content");
                    }

                    @Override
                    public void onComplete() {
                        if(disposable != null && !disposable.isDisposed())
                           disposable.dispose();

                    }
                });
    }

    /**
     * Builds the player route. The stored video and the playback data share the same player screen
     * URL, and the original link is recorded as the source name.
     */
    private TaskStackBuilder getDeepLinkAuthIntent(Context context, VideoItem video, Uri deepLink, TaskStackBuilder intentStack){
        Intent intent = new Intent(context, DeepLinkAuthCheckActivity.class);
        DataManagerImpl.saveVideo(video);
        intent.setData(Uri.parse(video.getPlayerScreenUrl()));
        intent.putExtra("source_type", "deeplink");
        intent.putExtra("source_name", deepLink.toString());
        PlaybackTypeWithData.OnDemand.OnDemandWatch onDemandWatch = new PlaybackTypeWithData.OnDemand.OnDemandWatch(
                video.getPlayerScreenUrl(), video.isAudioOnly(), video.getNetwork(), null, null, video.getId());
        intent.putExtra("EXTRA_PLAYBACK_TYPE_WITH_DATA", onDemandWatch);
        intentStack.addNextIntent(intent);
        return intentStack;
    }


    /**
     * Maps the first universal path segment to a home screen id. Both "home" and "featured" open
     * the featured screen, and "local" maps straight to "local-affiliates". A null result means
     * the segment is not a home screen, so the caller tries its other routes.
     */
    private String getHomeUniversalLinkScreenMapping(String deepLinkSegment) {
        if (SEGMENT_HOME.equals(deepLinkSegment) || SEGMENT_FEATURED.equals(deepLinkSegment)) {
            return HOME_FEATURED_SCREEN_ID;
        }

        if (SEGMENT_SHOWS.equals(deepLinkSegment)) {
            return HOME_SHOWS_SCREEN_ID;
        }

        if (SEGMENT_PERSONALITIES.equals(deepLinkSegment)) {
            return HOME_PERSONALITIES_SCREEN_ID;
        }

        if (SEGMENT_LISTEN.equals(deepLinkSegment)) {
            return HOME_LISTEN_SCREEN_ID;
        }

        if (SEGMENT_SPORTS.equals(deepLinkSegment)) {
            return HOME_SPORTS_SCREEN_ID;
        }

        if (SEGMENT_NEWS.equals(deepLinkSegment)) {
            return HOME_NEWS_SCREEN_ID;
        }

        if (SEGMENT_LOCAL.equals(deepLinkSegment)) {
            return HOME_LOCAL_SCREEN_ID;
        }

        return null;
    }

    /**
     * Parses out only an int from a given string (for use with the season fragment of a series page deeplink)
     *
     * @param dirty Untrimmed string to be parsed
     * @return the number made of the digits in the given string, or 0 if it cannot be parsed
     */
    public int parseSeasonInt(String dirty) {
        // All non-digits are removed before parsing. "season-12" gives 12, and "s1e2" gives 12 as
        // well. With no digits the string is empty and parses to 0, and a value too large for an
        // int also falls back to 0.
        int seasonNum = 0;
        try {
            String strNum = dirty.replaceAll(SEASON_PARSING_REGEX, "");
            seasonNum = Integer.parseInt(strNum);
        } catch (NumberFormatException e) {
            Timber.e("There was an error parsing the season number: " + e);
        }

        return seasonNum;
    }

}
