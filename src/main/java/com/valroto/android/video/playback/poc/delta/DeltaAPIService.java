/*
 * Fetches screen layouts from a JSON API through a shared request queue and turns each response's
 * panel list into ScreenPanel objects holding EPG listings, videos and series. GetScreenPanels and
 * GetSeriesDetail build GET requests carrying a cookie and a token, then enqueue them. Their
 * response handlers walk the panels JSON and pass each panel's member array to parseMember, which
 * maps every member by its "@type" and preloads its chosen image. Results and failures go to the
 * one ScreensEventListener set through setScreensEventListener, which is read only when each
 * callback runs. GetSeriesDetail can start a follow-up request per season, so one call may report
 * results several times as those responses arrive.
 */
package com.valroto.android.video.playback.poc.delta;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.auth0.android.jwt.JWT;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valroto.android.video.playback.poc.EPGListing;
import com.valroto.android.video.playback.poc.EpgMediaSource;
import com.valroto.android.video.playback.poc.ScreenPanel;
import com.valroto.android.video.playback.poc.Series;
import com.valroto.android.video.playback.poc.Singleton;
import com.valroto.android.video.playback.poc.Video;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state apart from the listener; each request's working data lives in the
 * lambdas that handle its response.
 */
class DeltaAPIService {

    private static final String MEMBER = "member";
    private static final String MEMBER_IMAGES = "images";
    private static final String MEMBER_IS_VOD_AVAILABLE = "isVodAvailable";
    private static final String MEMBER_ID = "@id";
    private static final String MEMBER_MEDIA_ID = "id";
    private static final String MEMBER_NAME = "name";
    private static final String MEMBER_HEADLINE = "headline";
    private static final String MEMBER_RELATIVE_URL = "relativeUrl";
    private static final String MEMBER_EPISODE_NUMBER = "episodeNumber";
    private static final String MEMBER_DESCRIPTION = "description";
    private static final String MEMBER_LABEL = "contentLabel";
    private static final String MEMBER_PERCENT_WATCHED = "percentWatched";
    private static final String MEMBER_ITEM_TYPE = "@type";
    private static final String MEMBER_PLAYER_SCREEN_URL = "playerScreenUrl";
    private static final String MEMBER_LIVE_PLAYER_SCREEN_URL = "livePlayerScreenUrl";
    private static final String MEMBER_IMAGES_VIDEO_LIST = "videoList";
    private static final String MEMBER_IMAGES_SERIES_LIST = "seriesList";
    private static final String MEMBER_IMAGES_SERIES_POSTER = "dcg-mark-poster";
    private static final String MEMBER_IMAGES_FHD = "FHD";
    private static final String MEMBER_REQUIRES_MVPD_AUTH = "requiresMVPDAuth";

    private static final String MEMBER_NETWORK = "network";
    private static final String MEMBER_MEDIA_SOURCE = "mediaSource";
    private static final String MEMBER_MEDIA_SOURCE_GAM_ACCOUNT_ID = "gamAccountID";
    private static final String MEMBER_MEDIA_SOURCE_GAM_ASSET_ID = "gamAssetID";

    private static final String PANELS = "panels";
    private static final String PANEL_ID = "@id";
    private static final String PANEL_ITEMS = "items";
    private static final String PANEL_EPISODES = "episodes";
    private static final String PANEL_ITEM_LATEST_MOVIE = "latestMovie";
    private static final String PANEL_ITEM_OLDEST_EPISODE = "oldestEpisode";
    private static final String PANEL_ITEM_LATEST_EPISODE = "latestEpisode";
    private static final String PANEL_TYPE = "panelType";
    private static final String PANEL_TYPE_SERIES = "Series";
    private static final String PANEL_TYPE_SERIES_COLLECTION = "seriesCollection";
    private static final String PANEL_TYPE_SHOW_BRANDING = "showBranding";
    private static final String PANEL_ITEM_TYPE = "@type";
    private static final String PANEL_ITEM_TYPE_SEASON = "Season";
    private static final String PANEL_ITEM_TYPE_VIDEO_LIST = "VideoList";
    private static final String PANEL_SERIES_NAME = "seriesName";
    private static final String PANEL_SEASON_NUMBER = "seasonNumber";
    private static final String CONTENT_TYPE_EPG_LISTING = "EPGListing";
    private static final String CONTENT_TYPE_VIDEO = "Video";
    private static final String CONTENT_TYPE_SERIES = "Series";
    private static final String PUBLISHED_KEY = "publishedKey";
    static final String PUBLISHED_KEY_HOME_SHOWS = "home";
    static final String PUBLISHED_KEY_LIVE_FSDIGITAL = "fs-digital";
    static final String PUBLISHED_KEY_SERIES_DETAIL = "series-detail";
    static final String PUBLISHED_KEY_SPECIAL_DETAIL = "special-detail";
    static final String PUBLISHED_KEY_MOVIE_DETAIL = "movie-detail";
    static final String PUBLISHED_KEY_PBC_PPV = "pbc-ppv-33";
    static final String PUBLISHED_KEY_PBC_LANDING = "pbc-landing";
    static final String PUBLISHED_KEY_LIVE_WEATHER = "foxweather-live";
    static final String PUBLISHED_KEY_LIVE = "live";
    static final String PUBLISHED_KEY_LIVE_FSAPP = "fsapp-live";
    static final String PUBLISHED_KEY_LIVE_FOXNATION = "foxnation-live";
    static final String PUBLISHED_KEY_LIVE_SPORTS = "sports-live";
    static final String PUBLISHED_KEY_REPLAYS_FSAPP = "sports-home";

    private static final String ARG_GEO_LAT = "geoLatitude";
    private static final String ARG_GEO_LONG = "geoLongitude";
    /**
     * Pattern for the listing start and end dates: milliseconds are required and the pattern has
     * no zone, which is why parseJsonDate forces UTC.
     */
    private static final String ARG_JSON_UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    private static final String ARG_DATE_RANGE = "dateRange";
    private static final String ARG_TIMEZONE_UTC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String ARG_ENCODING_UTF8 = "UTF-8";
    public static final String ARG_TIMEZONE_UTC = "UTC";
    /**
     * Keys of an EPG listing's airing window, read by parseMember.
     */
    private final String START_DATE = "startDate";
    private final String END_DATE = "endDate";

    /**
     * The single receiver of every result and error; while it is null, all outcomes are dropped
     * silently, since each callback checks it first.
     */
    private ScreensEventListener onScreensEventListener = null;

    public interface ScreensEventListener {
        /**
         * route is the response's publishedKey. GetSeriesDetail may pass the same results list
         * several times as it grows.
         */
        void onScreenPanelsReceived(String route, ArrayList<ScreenPanel> results);

        /**
         * Receives the exception or request error message, which may be null.
         */
        void onError(String error);
    }

    /**
     * Replaces any earlier listener. Because callbacks read the field when they run, setting it
     * after a request is queued but before its response arrives still delivers that response.
     */
    void setScreensEventListener(ScreensEventListener listener) {
        onScreensEventListener = listener;
    }

    /**
     * Returns before any network work completes; the outcome arrives later through the listener.
     * Geolocation, when given, is added to the URL before the request is built.
     */
    void GetScreenPanels (final Context context,
                                 @Nullable Location geo,
                                 String fnCookie,
                                 String tokenString,
                                 String url) {

        try {
            //Append geolocation data to the request
            if (geo != null) {
                // Appends the location as a query string that starts with "?", e.g. latitude 40.5
                // and longitude -73.9 give "?geoLatitude=40.5&geoLongitude=-73.9".
                url += String.format("?%s=%s&%s=%s", ARG_GEO_LAT, geo.getLatitude(), ARG_GEO_LONG, geo.getLongitude());
            }
            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET,
                    url,
                    fnCookie,
                    tokenString,
                    null,
                    response -> {
                        try {
                            // The response must carry publishedKey, panels.member and
                            // responseTime; if any is missing, the JSONException below turns into
                            // onError and no panels are reported.
                            String panelKey = response.getString(PUBLISHED_KEY);
                            JSONObject panelsData = response.getJSONObject(PANELS);
                            JSONArray jsonScreenPanelArray = panelsData.getJSONArray(MEMBER);

                            ArrayList<ScreenPanel> screenPanels = new ArrayList<>();
                            for (int i = 0; i < jsonScreenPanelArray.length(); i++) {
                                JSONObject itemPanel = jsonScreenPanelArray.getJSONObject(i);

                                // responseTime is passed down so that EPG listings can work out
                                // how far they have aired. A panel that fails to parse comes back
                                // null and is skipped, so one malformed panel does not fail the
                                // whole screen.
                                ScreenPanel s = parseScreenPanel(context, itemPanel, response.getLong("responseTime"));
                                if (s != null) {
                                    screenPanels.add(s);
                                }
                            }
                            // Panels keep response order; the list may be empty if every panel was
                            // skipped.
                            if (onScreensEventListener != null) {
                                onScreensEventListener.onScreenPanelsReceived(panelKey, screenPanels);
                            }

                        } catch (JSONException e) {
                            if (onScreensEventListener != null) {
                                onScreensEventListener.onError(e.getMessage());
                            }

                        }
                    },
                    error -> {
                        if (onScreensEventListener != null) {
                            onScreensEventListener.onError(error.getMessage());
                        }
                    });
            // The request runs on the app-wide queue held by Singleton, which is reached through
            // the given context.
            Singleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            // Anything thrown while building or enqueueing the request is reported through onError
            // instead of escaping to the caller.
            if (onScreensEventListener != null) {
                onScreensEventListener.onError(e.getMessage());
            }
        }
    }

    /**
     * Takes the panel title from "headline" when present, otherwise "name"; with neither, the
     * title keeps ScreenPanel's default. items.member is required, and its absence yields null so
     * the caller skips the panel.
     */
    private ScreenPanel parseScreenPanel (Context context,
                                          JSONObject item,
                                          long responseTime) {
        ScreenPanel screenPanel = new ScreenPanel();
        JSONObject items;
        JSONArray panelMember;

        try {
            if (item.has(MEMBER_HEADLINE)) {
                screenPanel.name = item.getString(MEMBER_HEADLINE);
            } else if (item.has(MEMBER_NAME)) {
                screenPanel.name = item.getString(MEMBER_NAME);
            }

            items = item.getJSONObject(PANEL_ITEMS);
            panelMember = items.getJSONArray(MEMBER);

            return parseMember(context, screenPanel, panelMember, responseTime);
        } catch (JSONException e) {
            return null;
        }
    }

    private ScreenPanel parseMember (Context context,
                                     ScreenPanel screenPanel,
                                     JSONArray panelMember,
                                     long responseTime) {
        try {
            for (int i = 0; i < panelMember.length(); i++) {

                JSONObject itemMember = panelMember.getJSONObject(i);

                String type = itemMember.getString(MEMBER_ITEM_TYPE);
                String id = itemMember.getString(MEMBER_ID);
                // Optional text fields fall back to "" and a missing contentLabel to null, so
                // later code only needs to check label for null.
                String name = itemMember.has(MEMBER_NAME) ? itemMember.getString(MEMBER_NAME) : "";
                String mediaId = itemMember.getString(MEMBER_MEDIA_ID);
                JSONArray label = itemMember.has(MEMBER_LABEL) ? itemMember.getJSONArray(MEMBER_LABEL) : null;
                String description = itemMember.has(MEMBER_DESCRIPTION) ? itemMember.getString(MEMBER_DESCRIPTION) : "";
                // isNull is true both for an absent key and for a JSON null, so playerScreenUrl is
                // null in either case.
                String playerScreenUrl = !itemMember.isNull(MEMBER_PLAYER_SCREEN_URL) ? itemMember.getString(MEMBER_PLAYER_SCREEN_URL) : null;
                boolean isVodAvailable = itemMember.optBoolean(MEMBER_IS_VOD_AVAILABLE, false);

                // Authentication is assumed to be required unless the member explicitly says
                // otherwise.
                boolean requiresMVPDAuth = itemMember.has("requiresMVPDAuth") ? itemMember.getBoolean("requiresMVPDAuth") : true;

                String videoImageUrl = null;

                // The image source depends on type: EPG listings and videos prefer videoList and
                // fall back to seriesList, while series prefer seriesList and fall back to the
                // poster set. Any other type gets no image.
                if (itemMember.has(MEMBER_IMAGES)) {
                    JSONObject itemMemberImages = itemMember.getJSONObject(MEMBER_IMAGES);
                    JSONObject imageList;

                    if((type.equals(CONTENT_TYPE_EPG_LISTING) || type.equals(CONTENT_TYPE_VIDEO))) {
                        if (!itemMemberImages.isNull(MEMBER_IMAGES_VIDEO_LIST)) {
                            imageList = itemMemberImages.getJSONObject(MEMBER_IMAGES_VIDEO_LIST);
                        } else if (!itemMemberImages.isNull(MEMBER_IMAGES_SERIES_LIST)) {
                            imageList = itemMemberImages.getJSONObject(MEMBER_IMAGES_SERIES_LIST);
                        } else {
                            imageList = null;
                        }

                    }  else if (type.equals(CONTENT_TYPE_SERIES)) {
                        if (!itemMemberImages.isNull(MEMBER_IMAGES_SERIES_LIST)) {
                            imageList = itemMemberImages.getJSONObject(MEMBER_IMAGES_SERIES_LIST);
                        } else if (!itemMemberImages.isNull(MEMBER_IMAGES_SERIES_POSTER)) {
                            imageList = itemMemberImages.getJSONObject(MEMBER_IMAGES_SERIES_POSTER);
                        } else {
                            imageList = null;
                        }
                    } else {
                        imageList = null;
                    }

                    // Only the FHD entry is used. Glide preloads it into both disk caches so the
                    // later display can come from cache.
                    if (imageList != null && imageList.has(MEMBER_IMAGES_FHD)) {
                        videoImageUrl = imageList.getString(MEMBER_IMAGES_FHD);

                        //Pre-fetch the images
                        Glide.with(context).load(videoImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                    }
                }

                // Builds the listing fully even when the airing check at the end leaves it out of
                // the panel.
                if (type.equals(CONTENT_TYPE_EPG_LISTING)) {
                    EPGListing epgListing = new EPGListing();
                    epgListing.id = id;
                    epgListing.name = name;
                    epgListing.description = description;
                    epgListing.playerScreenUrl = playerScreenUrl;
                    epgListing.imageUrl = videoImageUrl;
                    epgListing.mediaId = mediaId;

                    if (itemMember.has(MEMBER_MEDIA_SOURCE)) {
                        JSONObject mediaSourceObject = itemMember.getJSONObject(MEMBER_MEDIA_SOURCE);
                        // A media source is set only when both the account and the asset ids are
                        // present; otherwise mediaSource keeps its default.
                        if (mediaSourceObject.has(MEMBER_MEDIA_SOURCE_GAM_ACCOUNT_ID) && mediaSourceObject.has(MEMBER_MEDIA_SOURCE_GAM_ASSET_ID)) {
                            String account = mediaSourceObject.getString(MEMBER_MEDIA_SOURCE_GAM_ACCOUNT_ID);
                            String asset = mediaSourceObject.getString(MEMBER_MEDIA_SOURCE_GAM_ASSET_ID);
                            EpgMediaSource epgMediaSource = new EpgMediaSource(null, account, asset);
                            epgListing.mediaSource = epgMediaSource;
                        }
                    }

                    if (itemMember.has(MEMBER_NETWORK)) {
                        Drawable networkLogo = ImageUtil.LoadDrawable(context, itemMember.getString(MEMBER_NETWORK));
                        epgListing.NetworkLogo = networkLogo;
                    }

                    epgListing.requiresMVPDAuth = requiresMVPDAuth;

                    // Epoch milliseconds of the window; they stay null when a date is absent or
                    // fails to parse.
                    Long startDate = null;
                    Long endDate = null;

                    if (itemMember.has(START_DATE)) {
                        // On a bad format, parseJsonDate reports onError but returns null, so
                        // parsing continues and this listing will not pass the airing check.
                        Date start = parseJsonDate(itemMember.getString(START_DATE));
                        epgListing.startDate = start;

                        if (epgListing.startDate != null && !epgListing.startDate.toString().isEmpty()) {
                            startDate = epgListing.startDate.getTime();
                        }
                    }

                    if (itemMember.has(END_DATE)) {
                        Date end = parseJsonDate(itemMember.getString(END_DATE));
                        epgListing.endDate = end;

                        if (epgListing.endDate != null && !epgListing.endDate.toString().isEmpty()) {
                            endDate = epgListing.endDate.getTime();
                        }

                        // Share of the listing already aired at the response time
                        if (startDate != null && endDate != null) {
                            // Example: start 10:00, end 11:00 and responseTime 10:15 give 900000 /
                            // 3600000 * 100 = 25, so percentWatched is 25 and isLive is true. A
                            // response before the start yields a negative value, which leaves both
                            // fields unset. startDate must already be filled by the block above,
                            // which is why start is handled before end.
                            float percentConsumed = ((float) (responseTime - startDate) / (endDate - startDate)) * 100;
                            if (percentConsumed > 0) {
                                epgListing.percentWatched = (int) percentConsumed;
                                epgListing.isLive = true;
                            }
                        }
                    }

                    if (!itemMember.isNull(MEMBER_LIVE_PLAYER_SCREEN_URL)) {
                        // Kept only for a non-null value; absent or JSON null leaves the field
                        // unchanged.
                        epgListing.livePlayerScreenUrl = itemMember.getString(MEMBER_LIVE_PLAYER_SCREEN_URL);
                    }

                    // Only keep listings that are airing right now
                    if (startDate != null && endDate != null) {
                        // Uses the device clock rather than responseTime, with strict bounds: a
                        // listing is dropped when the current millisecond equals its start or end,
                        // and also when either date is missing.
                        Long currentDate = Calendar.getInstance().getTimeInMillis();
                        if (currentDate < endDate && currentDate > startDate) {
                            screenPanel.Content.add(epgListing);
                        }
                    }
                }

                if (type.equals(CONTENT_TYPE_VIDEO)) {
                    // Unlike EPG listings, videos are always added to the panel once their fields
                    // parse.
                    Video video = new Video();
                    video.id = id;
                    video.description = description;
                    video.name = name;
                    video.isVodAvailable = isVodAvailable;
                    video.mediaId = mediaId;

                    if (itemMember.has(MEMBER_NETWORK)) {
                        Drawable networkLogo = ImageUtil.LoadDrawable(context, itemMember.getString(MEMBER_NETWORK));
                        video.NetworkLogo = networkLogo;
                    }

                    // Each label is turned into a string and then upper-cased in place with the
                    // default locale, e.g. "new" becomes "NEW".
                    if (label != null) {
                        ArrayList<String> labels = new ArrayList<>();
                        for (int j = 0; j < label.length(); j++) {
                            labels.add(label.get(j).toString());
                            labels.set(j, labels.get(j).toUpperCase());
                        }
                        video.labels = labels;
                    }

                    // Videos take their watched share from the server, whereas EPG listings
                    // compute theirs from the airing window.
                    if (itemMember.has(MEMBER_PERCENT_WATCHED)) {
                        video.percentWatched = itemMember.getInt(MEMBER_PERCENT_WATCHED);
                    }

                    video.playerScreenUrl = playerScreenUrl;

                    if (itemMember.has(MEMBER_EPISODE_NUMBER)) {
                        video.episodeNumber = itemMember.getString(MEMBER_EPISODE_NUMBER);
                    }

                    video.imageUrl = videoImageUrl;
                    video.requiresMVPDAuth = requiresMVPDAuth;

                    screenPanel.Content.add(video);
                }

                if (type.equals(CONTENT_TYPE_SERIES)) {
                    Series series = new Series();
                    series.id = id;
                    series.description = description;
                    series.name = name;
                    series.imageUrl = videoImageUrl;
                    // relativeUrl is required for series; if it is missing, the exception discards
                    // the whole panel.
                    series.relativeUrl = itemMember.getString(MEMBER_RELATIVE_URL);
                    series.requiresMVPDAuth = requiresMVPDAuth;

                    screenPanel.Content.add(series);
                }
            }

            // Returns the same object that was passed in, now filled, so callers can use either
            // reference.
            return screenPanel;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Handles two panel types: seriesCollection, whose seasons each trigger a second request for
     * their episodes, and showBranding, whose series entries are turned into a small episode or
     * movie panel. Panels without a panelType, or with another type, are ignored.
     */
    void GetSeriesDetail (final Context context,
                                 String fnCookie,
                                 String url,
                                 JWT jwt) {
        try {
            DeltaAPIRequest request = new DeltaAPIRequest(Request.Method.GET,
                    url,
                    fnCookie,
                    jwt != null ? jwt.toString() : null,
                    null,
                    response -> {
                        try {
                            // Declared final so that the season lambdas below can capture it.
                            final String panelKey = response.getString(PUBLISHED_KEY);
                            JSONObject panelsData = response.getJSONObject(PANELS);
                            // Shared by every callback of this call, including the later season
                            // responses, which add to it after the outer handler has already
                            // reported it.
                            ArrayList<ScreenPanel> screenPanels = new ArrayList<>();
                            JSONArray jsonScreenPanelArray = panelsData.getJSONArray(MEMBER);

                            for (int j = 0; j < jsonScreenPanelArray.length(); j++) {
                                JSONObject itemPanel = jsonScreenPanelArray.getJSONObject(j);
                                String seriesName;
                                String seasonNumber;

                                if (itemPanel.has(PANEL_TYPE)) {
                                    String panelType = itemPanel.getString(PANEL_TYPE);
                                    if (panelType.equals(PANEL_TYPE_SERIES_COLLECTION)) {
                                        JSONObject panelItems = itemPanel.getJSONObject(PANEL_ITEMS);
                                        JSONArray panelItemMember = panelItems.getJSONArray(MEMBER);
                                        for (int k = 0; k < panelItemMember.length(); k++) {
                                            JSONObject item = panelItemMember.getJSONObject(k);
                                            String type = item.getString(PANEL_ITEM_TYPE);
                                            if (type.equals(PANEL_ITEM_TYPE_SEASON)) {
                                                // The season's episodes object supplies the URL
                                                // ("@id") of the second request.
                                                JSONObject episodesObject = item.getJSONObject(PANEL_EPISODES);
                                                String episodesId = episodesObject.getString(PANEL_ID);

                                                seriesName = item.getString(PANEL_SERIES_NAME);
                                                seasonNumber = item.getString(PANEL_SEASON_NUMBER);

                                                // Example: series "Show" and season "2" give the
                                                // title "Show - Season 2 Episodes". The title is
                                                // fixed now, so each lambda keeps its own season's
                                                // name.
                                                String panelName = String.format("%s - Season %s Episodes", seriesName, seasonNumber);
                                                // Uses the same cookie and token as the outer
                                                // request.
                                                DeltaAPIRequest episodesRequest = new DeltaAPIRequest(Request.Method.GET,
                                                        episodesId,
                                                        fnCookie,
                                                        jwt != null ? jwt.toString() : null,
                                                        null,
                                                        r -> {
                                                            try {
                                                                // The episodes response carries its member array at
                                                                // the top level and its own responseTime, which
                                                                // drives the EPG airing share.
                                                                JSONArray seasonsEpisodes = r.getJSONArray(MEMBER);
                                                                ScreenPanel p = new ScreenPanel();
                                                                p.name = panelName;
                                                                // Season responses finish in network order, so panel
                                                                // order across seasons is not fixed. A null result
                                                                // from parseMember is skipped.
                                                                ScreenPanel parsed = parseMember(context, p, seasonsEpisodes, r.getLong("responseTime"));
                                                                if (parsed != null) {
                                                                    screenPanels.add(parsed);
                                                                }
                                                                if (onScreensEventListener != null) {
                                                                    // Reports the whole shared list again after each
                                                                    // season, so the listener sees it grow by one panel
                                                                    // per season response.
                                                                    onScreensEventListener.onScreenPanelsReceived(panelKey, screenPanels);
                                                                }
                                                            } catch (JSONException e) {
                                                                if (onScreensEventListener != null) {
                                                                    onScreensEventListener.onError(e.getMessage());
                                                                }
                                                            }
                                                        },
                                                        e -> {
                                                            if (onScreensEventListener != null) {
                                                                // A failed season request reports onError but does
                                                                // not remove panels already delivered.
                                                                onScreensEventListener.onError(e.getMessage());
                                                            }
                                                        });
                                                Singleton.getInstance(context).addToRequestQueue(episodesRequest);
                                            } else if (type.equals(PANEL_ITEM_TYPE_VIDEO_LIST)) {
                                                // A VideoList item is parsed like a top-level panel
                                                // and added at once, in item order.
                                                ScreenPanel s = parseScreenPanel(context, item, response.getLong("responseTime"));
                                                if (s != null) {
                                                    screenPanels.add(s);
                                                }
                                            }
                                        }
                                    } else if (panelType.equals(PANEL_TYPE_SHOW_BRANDING)) {
                                        JSONObject panelItems = itemPanel.getJSONObject(PANEL_ITEMS);
                                        JSONArray panelItemMember = panelItems.getJSONArray(MEMBER);

                                        for (int k = 0; k < panelItemMember.length(); k++) {
                                            JSONObject item = panelItemMember.getJSONObject(k);
                                            String type = item.getString(PANEL_ITEM_TYPE);
                                            // Builds a synthetic member array from the oldest
                                            // episode, then the latest episode, then the latest
                                            // movie, and parses it as one panel.
                                            if (type.equals(PANEL_TYPE_SERIES)) {
                                                JSONArray members = new JSONArray();
                                                JSONObject episode;
                                                if (item.has(PANEL_ITEM_OLDEST_EPISODE)) {
                                                    episode = item.getJSONObject(PANEL_ITEM_OLDEST_EPISODE);
                                                    if (episode != null) {
                                                        members.put(episode);
                                                    }
                                                }

                                                if (item.has(PANEL_ITEM_LATEST_EPISODE)) {
                                                    episode = item.getJSONObject(PANEL_ITEM_LATEST_EPISODE);
                                                    if (episode != null) {
                                                        members.put(episode);
                                                    }
                                                }

                                                ScreenPanel p = new ScreenPanel();
                                                // The default title applies unless a latest movie is
                                                // present, in which case the whole panel is titled
                                                // "Movies" even though it may also hold episodes.
                                                p.name = "Latest & Oldest Episodes";
                                                if (item.has(PANEL_ITEM_LATEST_MOVIE)) {
                                                    episode = item.getJSONObject(PANEL_ITEM_LATEST_MOVIE);
                                                    members.put(episode);
                                                    p.name = "Movies";
                                                }
                                                // Uses the outer response's responseTime, because
                                                // these members come embedded in the series detail
                                                // response.
                                                ScreenPanel parsed = parseMember(context, p, members, response.getLong("responseTime"));
                                                if (parsed != null) {
                                                    screenPanels.add(parsed);
                                                }

                                                if (onScreensEventListener != null) {
                                                    // Fires once for each series item in a showBranding
                                                    // panel, before the final report below.
                                                    onScreensEventListener.onScreenPanelsReceived(panelKey, screenPanels);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The final report of the outer response; season panels are not in it
                            // yet and appear only in the reports that follow their own responses.
                            if (onScreensEventListener != null) {
                                onScreensEventListener.onScreenPanelsReceived(panelKey, screenPanels);
                            }

                        } catch (JSONException e) {
                            if (onScreensEventListener != null) {
                                onScreensEventListener.onError(e.getMessage());
                            }
                        }
                    },
                    error -> {
                        if (onScreensEventListener != null) {
                            onScreensEventListener.onError(error.getMessage());
                        }
                    });
            Singleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            if (onScreensEventListener != null) {
                onScreensEventListener.onError(e.getMessage());
            }
        }
    }

    /**
     * Returns null for text that does not match the pattern, after telling the listener; callers
     * treat null as an unknown date.
     */
    private Date parseJsonDate (String date) {
        try {
            // A new formatter on each call means that no formatter state is shared between calls.
            SimpleDateFormat sdfInput = new SimpleDateFormat(ARG_JSON_UTC_FORMAT);
            // This ensures that date is parsed as UTC
            sdfInput.setTimeZone(TimeZone.getTimeZone(ARG_TIMEZONE_UTC));

            // parse reads only the leading text it needs, so characters after the milliseconds,
            // such as a zone letter, do not cause a failure.
            return sdfInput.parse(date);
        } catch (ParseException e) {
            // A date failure reaches the listener as an error even though the rest of the panel
            // may still be reported afterwards.
            if (onScreensEventListener != null) {
                onScreensEventListener.onError(e.getMessage());
            }

            return null;
        }
    }
}
