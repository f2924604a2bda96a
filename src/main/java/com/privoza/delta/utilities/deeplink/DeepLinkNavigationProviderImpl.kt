/*
 * Turns an incoming deep link or web link Uri into a stack of activity intents, returned as an
 * RxJava Single of the builder wrapper. parseDeepLink first unwraps redirect-style links and
 * records the link for analytics, then passes the final Uri to loadIntentsFromDeepLink. That
 * method switches on the Uri authority, and for web hosts on the first path segment, to pick one
 * of the load helpers. Each helper writes extras into an intent for MainActivity, or another
 * activity, and pushes it onto the one builder wrapper created for that call. Helpers that need
 * video data fetch it through DataManager and fill the wrapper inside the Single's map step; the
 * others finish at once, and the wrapper is returned with Single.just.
 */
package com.privoza.delta.utilities.deeplink

import android.net.Uri
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.main.MainActivity
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.onboarding.foundation.view.activity.FakeOnboardingActivity
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import io.reactivex.Single
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject

/**
 * Keeps no mutable fields of its own; every parse works on a fresh wrapper from
 * deepLinkTaskBuilderProvider, so calls do not share intent state. The only side effect outside
 * the wrapper is the playback request sent to videoSessionInteractor.
 */
class DeepLinkNavigationProviderImpl @Inject constructor(
    private val deepLinkTaskBuilderProvider: DeepLinkTaskBuilderProvider,
    private val redirectHandler : DeepLinkRedirectHandler,
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val authorityAdapter : DetailAuthorityUriAdapter,
    private val stringProvider: StringProvider,
    private val dataManager: DataManager,
    private val videoSessionInteractor : VideoSessionInteractor
) : DeepLinkNavigationProvider {

    /**
     * Extra keys placed on the built intents, plus the authority, path segment, query and fragment
     * strings that the routing below compares against.
     */
    companion object {
        const val ARG_CUSTOM_VIEW = "ARG_CUSTOM_VIEW"
        const val ARG_HOME_DEEP_LINK = "ARG_HOME_DEEP_LINK"
        const val ARG_FIND_DEEP_LINK = "ARG_FIND_DEEP_LINK"
        const val ARG_LIVE_DEEP_LINK = "ARG_LIVE_DEEP_LINK"
        /**
         * The value lacks the ARG_ prefix that the other keys carry, so a reader must use this
         * exact constant rather than rebuild the string.
         */
        const val ARG_CHANNEL_DEEP_LINK = "CHANNEL_DEEP_LINK"
        const val ARG_PANEL_ID = "ARG_PANEL_ID"
        const val ARG_DOWNLOAD_DEEP_LINK = "ARG_DOWNLOAD_DEEP_LINK"

        /**
         * ACCOUNT is an extra key and TVPROVIDER_SELECT its value; only loadProviderIntent uses
         * them, in place of the ARG_PANEL extra that the other screens get.
         */
        const val ACCOUNT = "ACCOUNT"
        const val TVPROVIDER_SELECT = "TVPROVIDER_SELECT"

        /**
         * Matched with the "in" operator against a video item's contentLabel in
         * fetchDetailFromVideoInfo to choose the detail screen over playback.
         */
        const val CONTENT_LABEL_SPECIAL = "Special"
        const val CONTENT_LABEL_MOVIE = "Movie"

        /**
         * Screen IDs placed in HomeDeepLink. HOME_LOCAL_UNIVERSAL_ID is the one incoming value
         * that gets renamed, to HOME_LOCAL_SCREEN_ID.
         */
        const val HOME_FEATURED_SCREEN_ID = "home"
        const val HOME_LOCAL_SCREEN_ID = "local-affiliates"
        const val HOME_NEWS_SCREEN_ID = "home-news"
        const val HOME_SHOWS_SCREEN_ID = "home-shows"
        const val HOME_SPORTS_SCREEN_ID = "sports-home"
        const val HOME_LISTEN_SCREEN_ID = "home-listen"
        const val HOME_PERSONALITIES_SCREEN_ID = "home-personalities"
        const val HOME_LOCAL_UNIVERSAL_ID = "home-local"

        /**
         * Authorities whose second path element, after splitting on "/", must be SEGMENT_FREEWHEEL
         * or SEGMENT_DCGID; any other value fails.
         */
        const val AUTHORITY_VIDEO_CLIP = "video_clip"
        const val AUTHORITY_VIDEO_FULL_EPISODE = "video_fullepisode"

        /**
         * Detail-style authorities that are all resolved to an endpoint by
         * DetailAuthorityUriAdapter.
         */
        const val AUTHORITY_MOVIE_DETAIL = "movieDetail"
        const val AUTHORITY_SPECIAL_DETAIL = "specialDetail"
        const val AUTHORITY_SERIES_COLLECTION_DETAIL = "seriesCollectionDetail"
        const val AUTHORITY_DETAIL = "detail"
        const val AUTHORITY_SERIES_DETAIL = "seriesDetail"
        const val AUTHORITY_SHOW = "show"

        const val AUTHORITY_LIVE_NEWS = "live-news"
        const val AUTHORITY_WATCH_LIVE = "watch-live"
        const val AUTHORITY_LIVE = "live"
        const val AUTHORITY_HOME = "home"
        const val AUTHORITY_PROFILE = "profile"
        const val AUTHORITY_TV_PROVIDER = "tvprovider"
        const val AUTHORITY_DETAIL_SCREEN = "detailScreen"
        const val AUTHORITY_WATCHLIST = "watchlist"
        const val AUTHORITY_FAVORITE = "favorite"
        const val AUTHORITY_FIND = "find"
        const val AUTHORITY_DOWNLOADS = "downloads"
        const val AUTHORITY_CHANNEL = "channel"
        const val AUTHORITY_SETTINGS = "settings"

        //Universal Link Authorities
        const val AUTHORITY_UNIVERSAL_NATION = "newsclub.example"
        const val AUTHORITY_UNIVERSAL_WWW_NATION = "www.newsclub.example"
        /**
         * Unlike the three hosts above, this host does not go through loadUniversalAuthority; it
         * only accepts paths whose first element is ENDPOINT_VIDEO.
         */
        const val AUTHORITY_UNIVERSAL_SIMPSONS = "www.cartoonworld.example"
        const val AUTHORITY_UNIVERSAL_FOX= "www.streamsite.example"

        //URL Components
        const val SEGMENT_CREATE = "create"
        const val SEGMENT_SELECT = "select"
        const val SEGMENT_INTRO = "introduction"
        const val SEGMENT_WATCH = "watch"
        const val SEGMENT_HOME = "home"

        //DCGID
        const val SEGMENT_DCGID = "dcgid"
        //Execute Freewheel
        const val SEGMENT_FREEWHEEL ="freewheel"
        //Execute Live News
        const val SEGMENT_LIVE_NEWS ="live-news"
        //Execute Find
        const val SEGMENT_FIND ="find"
        //Execute TV Provider
        const val SEGMENT_TV_PROVIDER ="tv-provider"
        //Execute Category By Name
        const val SEGMENT_CATEGORIES = "categoryByName"

        /**
         * First path segments of web links that getHomeUniversalLinkScreenMapping turns into home
         * screen IDs; these are checked before every other web-link route.
         */
        const val SEGMENT_FEATURED = "featured"
        const val SEGMENT_NEWS = "news"
        const val SEGMENT_SHOWS = "shows"
        const val SEGMENT_SPORTS ="sports"
        const val SEGMENT_LISTEN ="listen"
        const val SEGMENT_PERSONALITIES ="personalities"
        const val SEGMENT_LOCAL = "local"

        //Endpoint Ids
        const val ENDPOINT_VIDEO = "video"

        //Fragments
        const val FRAGMENT_SEASON = "season"

        /**
         * Query parameter names: videoUrl and landing feed the downloads link, and collection is
         * only read for the home authority.
         */
        const val QUERY_VIDEO_URL = "videoUrl"
        const val QUERY_LANDING = "landing"
        const val QUERY_COLLECTION = "collection"
    }

    /**
     * A null Uri fails the Single instead of throwing, so callers see every failure through the
     * same error path.
     */
    override fun parseDeepLink(deepLinkUri: Uri?, endpointCollection: Api?): Single<DeepLinkTaskBuilderWrapper> {
        deepLinkUri ?: return Single.error(IllegalStateException("Passed in a null Uri"))

        // The two redirect authorities come from string resources, so they are compared at runtime
        // rather than as constants; every other authority goes straight to routing.
        return when (deepLinkUri.authority) {
            // The redirect handler resolves the real link asynchronously; its string result is
            // parsed and routed. Analytics is not given a Uri in this branch.
            stringProvider.getString(R.string.appsflyer_deeplink_email_authority) -> {
                redirectHandler.getDeepLinkFromRedirect(deepLinkUri).flatMap {
                    val redirectDeepLink = Uri.parse(it)
                    loadIntentsFromDeepLink(redirectDeepLink, endpointCollection)
                }
            }
            stringProvider.getString(R.string.appsflyer_deeplink_url_authority) -> {
                // The target link is pulled out of the "af_dp" parameter. Analytics still receives
                // the outer, unsanitized Uri, not the extracted one.
                val redirectDeepLink = deepLinkTaskBuilderProvider.sanitizeDeepLink(deepLinkUri, "af_dp")
                analyticsDataProvider.setDeepLinkUri(deepLinkUri)
                loadIntentsFromDeepLink(redirectDeepLink, endpointCollection)
            }
            else -> {
                analyticsDataProvider.setDeepLinkUri(deepLinkUri)
                loadIntentsFromDeepLink(deepLinkUri, endpointCollection)
            }
        }
    }

    /**
     * Loads different intents based on the destination of the deep link
     * @param destinationUri - the deep link uri
     */
    private fun loadIntentsFromDeepLink(destinationUri: Uri, endpointCollection: Api?): Single<DeepLinkTaskBuilderWrapper> {
        // One wrapper per call; every helper below adds its intents to this same object.
        val builderWrapper = deepLinkTaskBuilderProvider.generateDeepLinkTaskBuilder()
        // A missing authority becomes an empty string, which matches no branch and ends in the "No
        // Authorities Match" error.
        val authority = destinationUri.authority ?: ""

        // Branches that build synchronously fall through to Single.just at the end; branches that
        // fetch data or fail return their own Single early.
        when (authority) {
            AUTHORITY_LIVE, AUTHORITY_WATCH_LIVE, AUTHORITY_LIVE_NEWS -> {
                loadLiveScreenIntent(destinationUri, false, builderWrapper)
            }
            AUTHORITY_HOME -> {
                loadHomeIntent(destinationUri, builderWrapper)
            }
            AUTHORITY_UNIVERSAL_NATION, AUTHORITY_UNIVERSAL_WWW_NATION, AUTHORITY_UNIVERSAL_FOX -> {
                return loadUniversalAuthority(destinationUri, endpointCollection,builderWrapper)
            }
            AUTHORITY_VIDEO_CLIP, AUTHORITY_VIDEO_FULL_EPISODE -> {
                // For a path such as "/freewheel/123", split gives ["", "freewheel", "123"], so
                // index 1 holds the source, and the player uses lastPathSegment "123" as the item
                // id.
                val segments = destinationUri.path.orEmpty().split("/")
                when (segments.getOrNull(1)) {
                    SEGMENT_FREEWHEEL -> return loadPlayerIntent(destinationUri, SEGMENT_FREEWHEEL, builderWrapper)
                    SEGMENT_DCGID -> return loadPlayerIntent(destinationUri, SEGMENT_DCGID, builderWrapper)
                    else -> return Single.error(IllegalStateException("Video Clip/Full Episode Authority Incorrect $destinationUri"))
                }
            }
            AUTHORITY_UNIVERSAL_SIMPSONS -> {
                val segments = destinationUri.path.orEmpty().split("/")
                if (segments.size > 1 && segments[1] == ENDPOINT_VIDEO) {
                    return loadSimpsonPlayerIntent(destinationUri, builderWrapper)
                } else {
                    return Single.error(IllegalStateException("Simpson's Authority Incorrect $destinationUri"))
                }
            }
            AUTHORITY_TV_PROVIDER -> {
                if (destinationUri.lastPathSegment == SEGMENT_SELECT) {
                    loadProviderIntent(builderWrapper)
                } else {
                    return Single.error(IllegalStateException("Provider Select Authority Incorrect $destinationUri"))
                }
            }
            AUTHORITY_PROFILE -> {
                when (destinationUri.lastPathSegment) {
                    SEGMENT_CREATE -> loadProfileCreateIntent(builderWrapper)
                    SEGMENT_INTRO -> loadProfileIntroIntent(builderWrapper)
                    else -> {
                        return Single.error(IllegalStateException("Profile Authority Incorrect $destinationUri"))
                    }
                }
            }
            AUTHORITY_DETAIL, AUTHORITY_MOVIE_DETAIL, AUTHORITY_SPECIAL_DETAIL, AUTHORITY_SERIES_DETAIL, AUTHORITY_SERIES_COLLECTION_DETAIL, AUTHORITY_SHOW -> {
                // The adapter maps the Uri and endpoint collection to an endpoint string used as
                // the detail intent's data.
                val detailEndpoint = authorityAdapter.adapt(destinationUri, endpointCollection)

                // The comparison ignores case, so "Unidentified" also fails the Single rather than
                // opening an empty detail screen.
                if (detailEndpoint.equals("unidentified", true)) {
                    return Single.error(IllegalStateException("Unknown Detail Url: $destinationUri "))
                }
                loadDetailScreenIntent(detailEndpoint, false, builderWrapper)
            }
            AUTHORITY_FAVORITE -> {
                val segments = destinationUri.path.orEmpty().split("/")
                if (segments.size < 3) {
                    return Single.error(IllegalStateException("Favorites Authority Incorrect Size $destinationUri"))
                }
                val endpoint = "${segments[1]}Detail"
                val deepLinkDataObject = segments[2]
                // If endpointCollection is null the endpoint is an empty string, which still opens
                // the detail screen, flagged as a favorite link.
                loadDetailScreenIntent(endpointCollection?.getEndpointForDeepLink(endpoint, deepLinkDataObject).orEmpty(), true, builderWrapper)
            }
            AUTHORITY_CHANNEL -> {
                loadChannelIntent(destinationUri, endpointCollection, builderWrapper)
            }
            AUTHORITY_FIND -> {
                // The encoded path, slashes included, is passed on; loadFindScreenIntent strips
                // the slashes.
                val path = destinationUri.encodedPath.orEmpty()
                val customView =  destinationUri.getQueryParameter("customView")
                loadFindScreenIntent(path, customView, builderWrapper)
            }
            AUTHORITY_DOWNLOADS -> {
                loadDownloadsIntent(destinationUri, builderWrapper)
            }
            AUTHORITY_SETTINGS -> {
                loadSettingsScreenIntent(builderWrapper)
            }
            // A "watch" authority needs video data first, so it returns the fetch Single instead
            // of falling through.
            SEGMENT_WATCH -> return fetchDetailFromVideoInfo(destinationUri, builderWrapper)
            else -> {
                return Single.error(IllegalStateException("No Authorities Match $destinationUri"))
            }
        }

        // Reached only by the branches that added their intents synchronously above.
        return Single.just(builderWrapper)
    }

    private fun loadUniversalAuthority(destinationUri: Uri, endpointCollection: Api?, builderWrapper: DeepLinkTaskBuilderWrapper): Single<DeepLinkTaskBuilderWrapper> {
        val universalAdress = destinationUri.pathSegments
        val universalUrl = universalAdress.firstOrNull()
        // Mapping runs before the null check, which is harmless because a null segment maps to
        // null.
        val homeScreenId = getHomeUniversalLinkScreenMapping(universalUrl)
        // A link with no path segments at all cannot be routed.
        universalUrl ?: return Single.error(IllegalStateException("Universal Authority Incorrect $destinationUri"))

        when {
            // Home screen segments are tested first, so "home", "featured" and the like never
            // reach the detail fallback.
            homeScreenId != null -> loadHomeIntent(homeScreenId, builderWrapper)

            universalUrl == AUTHORITY_LIVE_NEWS || universalUrl == AUTHORITY_LIVE || universalUrl == AUTHORITY_WATCH_LIVE -> {
                // isUniversalLink = true makes loadLiveScreenIntent read the id one segment later,
                // past the leading "live" segment.
                loadLiveScreenIntent(destinationUri, true, builderWrapper)
            }
            universalUrl == SEGMENT_FIND -> {
                loadFindScreenIntentFromUniversalLink(destinationUri, builderWrapper)
            }
            universalUrl == SEGMENT_TV_PROVIDER -> {
                loadProviderIntent(builderWrapper)
            }
            universalUrl == SEGMENT_WATCH -> return fetchDetailFromVideoInfo(destinationUri, builderWrapper)
            universalUrl == AUTHORITY_CHANNEL -> {
                loadChannelIntent(destinationUri, endpointCollection, builderWrapper)
            }
            else -> {
                // Any web path not matched above is treated as a series name. The fragment only
                // matters when it contains "season".
                val segmentSeason =  destinationUri.fragment.takeIf { it?.contains(FRAGMENT_SEASON) == true }
                val universalUrlLabel =  when {
                    // A season fragment without digits, or with season 0, switches the label to
                    // the last path segment. For example "/myshow/episodes#season" uses
                    // "episodes", while "#season=season2" parses to 2 and keeps "myshow".
                    segmentSeason != null && parseSeasonInt(segmentSeason) == 0 -> {
                        destinationUri.lastPathSegment ?: universalUrl
                    }

                    else ->  universalUrl
                }

                // With no endpoint collection the endpoint is empty, and the detail intent is
                // still added with an empty data Uri.
                val endpoint = endpointCollection?.getEndpointForDeepLink(AUTHORITY_SERIES_DETAIL, universalUrlLabel).orEmpty()
                loadDetailScreenIntent(endpoint, false, builderWrapper)
            }
        }
        // Only the "watch" route above leaves early; every other route has filled the wrapper by
        // now.
        return Single.just(builderWrapper)
    }

    private fun loadDownloadsIntent(destinationUri: Uri, builderWrapper: DeepLinkTaskBuilderWrapper) {
        // getQueryParameter returns null when the parameter is absent, which the blank checks
        // below treat the same as empty.
        val landingDestination = destinationUri.getQueryParameter(QUERY_LANDING)
        var videoUrl = destinationUri.getQueryParameter(QUERY_VIDEO_URL)
        val intent = builderWrapper.createIntent(MainActivity::class.java)

        // The download payload is attached only when both parameters are present and non-blank;
        // otherwise the intent just opens the downloads panel.
        if (!landingDestination.isNullOrBlank() && !videoUrl.isNullOrBlank()) {
            // A malformed escape makes URLDecoder throw IllegalArgumentException; the error is
            // logged and the undecoded value is kept, so a bad URL never fails the Single.
            try {
                videoUrl = URLDecoder.decode(videoUrl, StandardCharsets.UTF_8.name());
            } catch (exception: UnsupportedEncodingException) {
                Timber.e(exception)
            } catch (exception: IllegalArgumentException) {
                Timber.e(exception)
            }
            // The third DownloadDeepLink argument is always empty here.
            intent.putExtra(ARG_DOWNLOAD_DEEP_LINK, DownloadDeepLink(landingDestination, videoUrl.orEmpty(), ""))
        }
        intent.putExtra(stringProvider.getString(R.string.ARG_PANEL), AUTHORITY_DOWNLOADS)
        builderWrapper.addIntentToStack(intent)
    }

    private fun loadFindScreenIntent(panelId: String?, customView: String?, builderWrapper: DeepLinkTaskBuilderWrapper) {
        // Every slash is removed, not just the leading one, so "/abc/def" becomes "abcdef".
        val idFixedValue = panelId.orEmpty().replace("/", "") //Removing slashes
        val customViewArgs = customView.orEmpty()

        val findIntent = builderWrapper.createIntent(MainActivity::class.java)
        val findIntentBundle = builderWrapper.createBundle()

        findIntentBundle.putString(stringProvider.getString(R.string.ARG_PANEL), AUTHORITY_FIND)
        // The path-derived id goes in the first FindDeepLink slot and the second slot stays empty,
        // the reverse of the web-link variant below.
        findIntentBundle.putParcelable(ARG_FIND_DEEP_LINK, FindDeepLink(idFixedValue, "", customViewArgs))
        findIntent.putExtras(findIntentBundle)
        builderWrapper.addIntentToStack(findIntent)
    }

    private fun loadFindScreenIntentFromUniversalLink(destinationUri: Uri, builderWrapper: DeepLinkTaskBuilderWrapper) {
        with(destinationUri.pathSegments) {
            // Index 2 holds the value and index 3 the custom view, as in "/find/category/v/c".
            // Missing positions become empty strings.
            val findDeepLinkData = FindDeepLink("", getOrNull(2).orEmpty(), getOrNull(3).orEmpty())
            val findIntent = builderWrapper.createIntent(MainActivity::class.java)
            val findIntentBundle = builderWrapper.createBundle()

            findIntentBundle.putString(stringProvider.getString(R.string.ARG_PANEL), AUTHORITY_FIND)
            findIntentBundle.putParcelable(ARG_FIND_DEEP_LINK, findDeepLinkData)
            findIntent.putExtras(findIntentBundle)
            builderWrapper.addIntentToStack(findIntent)
        }
    }

    private fun loadLiveScreenIntent(destinationUri: Uri, isUniversalLink : Boolean, builderWrapper: DeepLinkTaskBuilderWrapper) {
        val segments = destinationUri.pathSegments

        var segmentIndex = when {
            segments.size == 3 -> 2
            isUniversalLink -> 1
            else -> 0
        }

        // An index past the end yields an empty cmsId rather than an error.
        val cmsId : String = segments.getOrNull(segmentIndex).orEmpty()
        val liveDeepLinkData = LiveDeepLink(cmsId)
        val liveNewIntent = builderWrapper.createIntent(MainActivity::class.java)
        val liveNewIntentBundle = builderWrapper.createBundle()

        // All three live authorities open the same panel value, AUTHORITY_LIVE.
        liveNewIntentBundle.putString(stringProvider.getString(R.string.ARG_PANEL), AUTHORITY_LIVE)
        liveNewIntentBundle.putParcelable(ARG_LIVE_DEEP_LINK, liveDeepLinkData)
        liveNewIntent.putExtras(liveNewIntentBundle)
        builderWrapper.addIntentToStack(liveNewIntent)
    }

    private fun loadSettingsScreenIntent(builderWrapper: DeepLinkTaskBuilderWrapper) {
        val settingsIntent = builderWrapper.createIntent(MainActivity::class.java)
        val settingsIntentBundle = builderWrapper.createBundle()

        settingsIntentBundle.putString(stringProvider.getString(R.string.ARG_PANEL), AUTHORITY_SETTINGS)

        settingsIntent.putExtras(settingsIntentBundle)
        builderWrapper.addIntentToStack(settingsIntent)

    }

    /**
     * endPoint becomes the intent's data Uri, while the flags tell the receiving screen that it
     * came from a deep link and whether that was a favorite link.
     */
    private fun loadDetailScreenIntent(endPoint:String,  isFavorite: Boolean, builderWrapper: DeepLinkTaskBuilderWrapper) {
        val detailsIntent = builderWrapper.createIntent(MainActivity::class.java)
        val detailIntentBundle = builderWrapper.createBundle()

        detailIntentBundle.putString(stringProvider.getString(R.string.ARG_PANEL), AUTHORITY_DETAIL_SCREEN)
        detailIntentBundle.putBoolean(stringProvider.getString(R.string.ARG_IS_DEEPLINK), true)
        detailIntentBundle.putBoolean(stringProvider.getString(R.string.ARG_IS_FAVORITE_DEEPLINK), isFavorite)

        // Uri.parse accepts an empty string, so callers that pass an empty endpoint still produce
        // an intent.
        detailsIntent.data = Uri.parse(endPoint)
        detailsIntent.putExtras(detailIntentBundle)

        builderWrapper.addIntentToStack(detailsIntent)
    }

    private fun loadProviderIntent(builderWrapper: DeepLinkTaskBuilderWrapper) {
        val providerSelectIntent = builderWrapper.createIntent(MainActivity::class.java)
        val providerSelectIntentBundle = builderWrapper.createBundle()

        // This route sets the ACCOUNT extra instead of ARG_PANEL, so the receiving screen must
        // check that key.
        providerSelectIntentBundle.putString(ACCOUNT, TVPROVIDER_SELECT)
        providerSelectIntent.putExtras(providerSelectIntentBundle)
        builderWrapper.addIntentToStack(providerSelectIntent)
    }

    private fun loadProfileIntroIntent(builderWrapper: DeepLinkTaskBuilderWrapper) {
        // MainActivity is added before the onboarding activity, so it sits beneath it in the built
        // stack.
        builderWrapper
                .addIntentToStack(MainActivity::class.java)
                .addIntentToStack(FakeOnboardingActivity::class.java)
    }

    private fun loadProfileCreateIntent(builderWrapper: DeepLinkTaskBuilderWrapper) {
        // As with the intro, MainActivity is stacked first and the wrapper adds the sign-up intent
        // on top.
        builderWrapper
                .addIntentToStack(MainActivity::class.java)
                .addSignUpIntentToStack()
    }

    private fun loadPlayerIntent(deepLink: Uri, source: String, builderWrapper: DeepLinkTaskBuilderWrapper): Single<DeepLinkTaskBuilderWrapper> {
        // The last path segment is the item id; a missing one is sent as an empty string.
        // firstOrError takes only the first emission, and an empty stream fails with
        // NoSuchElementException.
        return dataManager.getExternalItems(source, deepLink.lastPathSegment
                ?: "")
                .firstOrError()
                .map {
                    // Only the first member is used, and it must be a VideoItem; anything else, or
                    // an empty list, fails the Single with "No Video Data".
                    val videoItem = it.members.firstOrNull() as? VideoItem
                            ?: throw IllegalStateException("No Video Data")
                    // Called inside map, so the playback request happens when the data arrives
                    // during subscription, not when this method is called.
                    getDeepLinkAuthIntent(videoItem, deepLink, builderWrapper)
                    builderWrapper
                }
    }

    private fun loadSimpsonPlayerIntent(deepLink: Uri, builderWrapper: DeepLinkTaskBuilderWrapper): Single<DeepLinkTaskBuilderWrapper> {
        // Links on this host always fetch through the freewheel source, whatever the path holds
        // beyond "/video".
        return loadPlayerIntent(deepLink, SEGMENT_FREEWHEEL, builderWrapper)
    }

    /**
     * Sets up the DeepLink playback
     * @param videoItem item to be played
     * @param builderWrapper builder to add the main activity to
     */
    private fun getDeepLinkAuthIntent(videoItem: VideoItem, deepLink: Uri, builderWrapper: DeepLinkTaskBuilderWrapper) {
        // Only MainActivity is stacked; the video itself is started through the session
        // interactor, not through an intent extra.
        builderWrapper.addIntentToStack(MainActivity::class.java)
        videoSessionInteractor.requestPlayback(videoItem)
    }

    private fun fetchDetailFromVideoInfo(deepLink: Uri, builderWrapper: DeepLinkTaskBuilderWrapper): Single<DeepLinkTaskBuilderWrapper> {
        // Always uses the dcgid source, with the last path segment as the id, for both the "watch"
        // authority and "/watch/..." web links.
        return dataManager.getExternalItems(SEGMENT_DCGID, deepLink.lastPathSegment ?: "")
                .firstOrError()
                .map {
                    val videoItem = it.members.firstOrNull() as? VideoItem
                            ?: throw IllegalStateException("No Video Data")

                    val contentLabelList = videoItem.contentLabel.orEmpty()
                    // Specials and movies open their series screen instead of playing. For
                    // example, a contentLabel containing "Movie" goes to the detail screen using
                    // seriesScreenUrl, or an empty string when that is null.
                    if (CONTENT_LABEL_SPECIAL in contentLabelList || CONTENT_LABEL_MOVIE in contentLabelList) {
                        loadDetailScreenIntent(videoItem.seriesScreenUrl.orEmpty(), false, builderWrapper)
                    } else {
                        getDeepLinkAuthIntent(videoItem, deepLink, builderWrapper)
                    }
                    builderWrapper
                }
    }

    private fun loadChannelIntent(destinationUri: Uri, endpointCollection: Api?, builderWrapper: DeepLinkTaskBuilderWrapper) {
        // The last segment is both the display name in NavHeader and the key for the
        // categoryByName endpoint lookup.
        val channelName = destinationUri.lastPathSegment.toString()
        val endpoint = endpointCollection?.getEndpointForDeepLink(SEGMENT_CATEGORIES, channelName).orEmpty()
        val navHeader = NavHeader("", channelName, endpoint)
        val homeIntent = builderWrapper.createIntent(MainActivity::class.java)

        homeIntent.putExtra(stringProvider.getString(R.string.ARG_PANEL), AUTHORITY_CHANNEL)
        homeIntent.putExtra(ARG_CHANNEL_DEEP_LINK, ChannelDeepLink(navHeader))

        builderWrapper.addIntentToStack(homeIntent)
    }

    private fun loadHomeIntent(destinationUri: Uri, builderWrapper: DeepLinkTaskBuilderWrapper) {
        var screenId : String? = destinationUri.lastPathSegment
        var collectionId : String? = null

        if (!screenId.isNullOrBlank()) {
            if (screenId == HOME_LOCAL_UNIVERSAL_ID) {
                screenId = HOME_LOCAL_SCREEN_ID
            }
            collectionId = destinationUri.getQueryParameter(QUERY_COLLECTION)
        }

        val homeIntent = builderWrapper.createIntent(MainActivity::class.java)

        homeIntent.putExtra(stringProvider.getString(R.string.ARG_PANEL), AUTHORITY_HOME)
        homeIntent.putExtra(ARG_HOME_DEEP_LINK, HomeDeepLink(screenId, collectionId))

        builderWrapper.addIntentToStack(homeIntent)
    }

    private fun loadHomeIntent(screenId: String, builderWrapper: DeepLinkTaskBuilderWrapper) {
        // Overload for web links; it never carries a collection id, unlike the Uri version above.
        val homeScreenId = if (screenId == HOME_LOCAL_UNIVERSAL_ID) HOME_LOCAL_SCREEN_ID else screenId
        val homeIntent = builderWrapper.createIntent(MainActivity::class.java)

        homeIntent.putExtra(stringProvider.getString(R.string.ARG_PANEL), AUTHORITY_HOME)
        homeIntent.putExtra(ARG_HOME_DEEP_LINK, HomeDeepLink(homeScreenId))

        builderWrapper.addIntentToStack(homeIntent)
    }

    /**
     * Maps the first web-link path segment to a home screen id, or returns null for anything
     * unmatched. Both "featured" and "home" map to the featured screen.
     */
    private fun getHomeUniversalLinkScreenMapping(homePathSegment : String?): String? {
        return when (homePathSegment) {
            null -> null
            SEGMENT_FEATURED, AUTHORITY_HOME -> HOME_FEATURED_SCREEN_ID
            SEGMENT_NEWS -> HOME_NEWS_SCREEN_ID
            SEGMENT_SHOWS -> HOME_SHOWS_SCREEN_ID
            SEGMENT_SPORTS -> HOME_SPORTS_SCREEN_ID
            SEGMENT_LISTEN -> HOME_LISTEN_SCREEN_ID
            SEGMENT_PERSONALITIES -> HOME_PERSONALITIES_SCREEN_ID
            SEGMENT_LOCAL -> HOME_LOCAL_SCREEN_ID
            else -> null
        }
    }

    /**
     * Parses and formats a valid  Int Season from a  string value.
     * @param segmentSeason a string with season and season number. e.g "season=season2"
     * @return an Int with the found season number. e.g "2"
     */
    private fun parseSeasonInt(segmentSeason: String): Int {
        // Every non-digit is removed and the rest parsed. "season=season2" gives "2", so 2.
        // "season" gives "", so 0. Digits spread across the text join up, so "s1e2" gives 12.
        val seasonString = segmentSeason.replace("[^0-9]".toRegex(), "")
        return seasonString.toIntOrNull() ?: 0
    }


}
