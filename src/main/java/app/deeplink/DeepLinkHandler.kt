/*
 * Turns an incoming deep link into a Builder of screens to launch, either right away or after an
 * asynchronous content lookup. parseDeepLink is the entry point. It unwraps links from the
 * attribution provider, records analytics, and passes the real link to resolveAuthority.
 * resolveAuthority dispatches on the link's authority to one of the open* helpers, which add an
 * Intent or Activity class to the shared Builder. Video links first query DataManager and start
 * playback as a side effect inside the returned Single, so that work happens only when a caller
 * subscribes.
 */
package app.deeplink

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.analytics6.ConfigSetter
import app.analytics8.AnalyticsDataProvider
import app.collection.NavHeader
import app.content2.DataManager
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.getFeatureVariable
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import app.mylist.MyListDeepLink
import app.resources15.StringResources
import authority.AuthorityAdapter
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.main.MainScreen
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.onboarding.foundation.view.activity.FakeOnboardingActivity
import deeplinkdata.DeepLinkDataProvider
import io.reactivex.Single
import links.Link
import log.AppLog
import logging.Logger2
import playback.session.PlaybackOptions
import playback.session.VideoSessionInteractor
import reporting.ReportConfig
import ui.DownloadDeepLink
import ui.FindDeepLink
import ui.HomeDeepLink
import ui.LiveDeepLink
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Every route builds its intents through deepLinkTaskBuilderProvider, which also supplies the
 * af_dp extraction. The three Supplier-wrapped dependencies are read with get() at the moment of
 * use, not when the handler is built. context is needed only to query the package manager for
 * browser activities.
 */
class DeepLinkHandler(
    private val deepLinkTaskBuilderProvider: CollectionItemModel,
    private val redirectHandler: MpfFragment,
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val authorityAdapter: AuthorityAdapter,
    private val stringProvider: StringProvider,
    private val deepLinkDataProvider: Supplier<DeepLinkDataProvider>,
    private val dataManager: DataManager,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val analyticsReportProvider: Supplier<ConfigSetter>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val context: Context
) : DeepLinkResolver {

    companion object

    /**
     * Any failure, including an unmatched authority, comes back as Single.error rather than a
     * thrown exception, so the caller gets one error channel. A null Uri fails at once, before
     * anything is logged to analytics.
     */
    override fun parseDeepLink(deepLinkUri: Uri?, api: Api?): Single<Builder> {
        AppLog.info("parseDeepLink deepLinkUri = $deepLinkUri authority = ${deepLinkUri?.authority}")

        return when {
            deepLinkUri == null -> Single.error(IllegalStateException("Passed in a null Uri"))

            // For this authority the real target comes only from the asynchronous redirect, which
            // yields a URL string. That URL is parsed and resolved with no trackDeepLink call on
            // this path.
            deepLinkUri.authority == stringProvider.getString(StringResources.appsflyer_deeplink_email_authority) -> {
                redirectHandler.redirect(deepLinkUri).flatMap { url ->
                    resolveAuthority(Uri.parse(url), api)
                }
            }

            // The real link is carried in the af_dp query parameter. The wrapper Uri is what gets
            // tracked, while the extracted Uri is what gets routed.
            deepLinkUri.authority == stringProvider.getString(StringResources.appsflyer_deeplink_url_authority) -> {
                val uri = deepLinkTaskBuilderProvider.extractParameter(deepLinkUri, "af_dp")
                trackDeepLink(deepLinkUri)
                resolveAuthority(uri, api)
            }

            else -> {
                trackDeepLink(deepLinkUri)
                resolveAuthority(deepLinkUri, api)
            }
        }
    }

    /**
     * Branches that only call an open* helper fall through to the final Single.just, so their
     * Builder is ready at once. Branches that return early either fail or hand back an
     * asynchronous lookup that fills the same Builder later.
     */
    private fun resolveAuthority(deepLinkUri: Uri, api: Api?): Single<Builder> {
        val tasks = deepLinkTaskBuilderProvider.createBuilder()
        when (deepLinkUri.authority ?: "") {
            "home" -> openHome(deepLinkUri, tasks)
            "profile" -> {
                // Only the last path segment is read, so "/x/create" and "/create" route the same
                // way.
                when (deepLinkUri.lastPathSegment) {
                    "create" -> {
                        openCreateProfile(tasks)
                    }
                    "introduction" -> {
                        openProfileIntroduction(tasks)
                    }
                    else -> {
                        return Single.error(IllegalStateException("Profile Authority Incorrect $deepLinkUri"))
                    }
                }
            }
            "tvprovider" -> {
                when (deepLinkUri.lastPathSegment) {
                    "select" -> {
                        openTvProviderSelect(tasks)
                    }
                    else -> {
                        return Single.error(IllegalStateException("Provider Select Authority Incorrect $deepLinkUri"))
                    }
                }
            }
            "detail",
            "show",
            "movieDetail",
            "seriesDetail",
            "specialDetail",
            "seriesCollectionDetail" -> {
                // The authority adapter maps the link to a detail endpoint. It returns
                // "unidentified", compared without case, when it cannot.
                val endpoint = authorityAdapter.resolveAuthorityUrl(deepLinkUri, api)
                if (endpoint.equals("unidentified", ignoreCase = true)) {
                    return Single.error(IllegalStateException("Unknown Detail Url: $deepLinkUri "))
                }
                openDetailScreen(endpoint, false, tasks);
            }
            "favorite" -> {
                // The path is split on "/", so the leading slash yields an empty first element.
                // "/show/123" becomes ["", "show", "123"], and the endpoint is looked up with key
                // "showDetail" and id "123". With a null api the detail screen gets an empty URL.
                val segments = (deepLinkUri.path ?: "").split("/")
                if (segments.size < 3) {
                    return Single.error(IllegalStateException("Favorites Authority Incorrect Size $deepLinkUri"))
                }
                openDetailScreen(
                    api?.getEndpointForDeepLink("${segments[1]}Detail", segments[2])
                        ?: "",
                    true,
                    tasks
                )
            }
            "channel" -> openChannel(deepLinkUri, api, tasks)
            "watch" -> return fetchDetailForWatch(deepLinkUri, tasks)
            "video_clip",
            "video_fullepisode" -> {
                // Only the first real path segment picks the source. "/freewheel/abc" loads clip
                // "abc" from "freewheel", and "/dcgid/abc" loads it from "dcgid". Any other path
                // falls through to the error below.
                deepLinkUri.also { uri ->
                    uri.path?.run {
                        val segments = split("/")
                        when {
                            segments.getOrNull(1) == "freewheel" ->
                                return loadVideoClip(uri, "freewheel", tasks)
                            segments.getOrNull(1) == "dcgid" ->
                                return loadVideoClip(uri, "dcgid", tasks)
                        }
                    }
                }
                return Single.error(IllegalStateException("Video Clip/Full Episode Authority Incorrect $deepLinkUri"))
            }
            "live" -> openLive(deepLinkUri, false, tasks)
            "watchlist" -> openWatchlist(deepLinkUri, tasks)
            "watch-live" -> openLive(deepLinkUri, false, tasks)
            "www.valroto.com" -> return handleFoxDomain(deepLinkUri, api, tasks)
            "nation.foxnews.com" -> return handleFoxDomain(deepLinkUri, api, tasks)
            "www.nation.foxnews.com" -> return handleFoxDomain(deepLinkUri, api, tasks)
            "www.simpsonsworld.com" -> {
                // Only paths whose first real segment is "video" are handled. The clip id is then
                // the last path segment, looked up in "freewheel".
                deepLinkUri.also { uri ->
                    uri.path?.run {
                        val segments = split("/")
                        when {
                            segments.size > 1 && segments[1] == "video" ->
                                return handleFreewheel(uri, tasks)
                        }
                    }
                }
                return Single.error(IllegalStateException("Simpson's Authority Incorrect $deepLinkUri"))
            }
            "downloads" -> openDownloads(deepLinkUri, tasks)
            "settings" -> openSettings(tasks)
            "continue-watching" -> openContinueWatching(deepLinkUri, tasks)
            "find" -> openFind(deepLinkUri.encodedPath, deepLinkUri.getQueryParameter("customView"), tasks)
            "live-news" -> openLive(deepLinkUri, false, tasks)
            "live_event" -> return loadLiveEventDestination(deepLinkUri, "live_event", tasks)
            else -> return Single.error(IllegalStateException("No Authorities Match $deepLinkUri"))
        }
        return Single.just(tasks)
    }

    /**
     * The same Link value goes to both the campaign report and the deep-link data provider, while
     * analytics gets the raw Uri. A null Uri records nothing.
     */
    private fun trackDeepLink(deepLinkUri: Uri?) {
        deepLinkUri?.let {
            val link = Link(deepLinkUri.toString())
            analyticsDataProvider.track(deepLinkUri)
            analyticsReportProvider.get().setCampaignLink(ReportConfig.DeepLinkOpened(link))
            deepLinkDataProvider.get().process(link)
        }
    }

    /**
     * Only the first emission of getItems is used. If the stream completes empty, firstOrError
     * turns that into an error. If the first member is missing or not a VideoItem, the thrown
     * exception becomes the Single's error, and playback is never requested.
     */
    private fun loadVideoClip(uri: Uri, authority: String, builder: Builder): Single<Builder> {
        return dataManager.getItems(authority, uri.lastPathSegment ?: "")
            .firstOrError()
            .map { items ->
                val video = items.members.firstOrNull()
                if (video is VideoItem) {
                    requestVideoPlayback(video, uri, builder)
                } else throw IllegalStateException("No Video Data")
                builder
            }
    }

    /**
     * Items whose content label contains "Special" or "Movie" open their series screen URL as a
     * detail page instead of playing. All other VideoItems start playback directly.
     */
    private fun fetchDetailForWatch(uri: Uri, builder: Builder): Single<Builder> {
        return dataManager.getItems("dcgid", uri.lastPathSegment ?: "")
            .firstOrError()
            .map { items ->
                val video = items.members.firstOrNull()
                if (video is VideoItem) {
                    val contentLabels = video.contentLabel.orEmpty()
                    if (!contentLabels.contains("Special") && !contentLabels.contains("Movie")) {
                        requestVideoPlayback(video, uri, builder)
                    } else openDetailScreen(video.seriesScreenUrl ?: "", false, builder)
                    builder
                } else throw IllegalStateException("No Video Data")
            }
    }

    /**
     * Unlike loadVideoClip, the EPG response itself is checked as the VideoItem rather than the
     * first member of a list.
     */
    private fun loadLiveEventDestination(uri: Uri, authority: String, builder: Builder): Single<Builder> {
        return dataManager.getEpgItems(authority, uri.lastPathSegment ?: "")
            .firstOrError()
            .map {
                Logger2.info("EpgListing RESPONSE : ", it.toString())
                val member = it
                if (member is VideoItem) {
                    requestVideoPlayback(member, uri, builder)
                } else throw IllegalStateException("No Video Data")
                builder
            }
    }

    /**
     * Playback is requested here as a side effect while the Builder only gains MainScreen. The
     * options mark the session as started from a deep link.
     */
    private fun requestVideoPlayback(item: VideoItem, uri: Uri, builder: Builder) {
        builder
            .addClass(MainScreen::class.java)
        AppLog.debug("Deeplink video ${item.id} by requesting playback")
        videoSessionInteractor.requestPlayback(
            item = item,
            playbackOptions = PlaybackOptions(
                fromDeeplink = true
            )
        )
    }

    private fun handleFreewheel(uri: Uri, builder: Builder): Single<Builder> {
        return loadVideoClip(uri, "freewheel", builder)
    }

    /**
     * The last path segment is both the header title and the "categoryByName" lookup key. The
     * panel name and NavHeader are passed as intent extras for MainScreen.
     */
    private fun openChannel(deepLinkUri: Uri, api: Api?, builder: Builder) {
        val lastPathSegment = deepLinkUri.lastPathSegment.toString()
        val url = api?.getEndpointForDeepLink("categoryByName", lastPathSegment) ?: ""
        val navHeader = NavHeader("", lastPathSegment, url)
        val intent = builder.createIntent(MainScreen::class.java)
        intent.putExtra(stringProvider.getString(StringResources.ARG_PANEL), "channel")
        intent.putExtra("CHANNEL_DEEP_LINK", DeepLinkExtra(navHeader))
        builder.addIntent(intent)
    }

    /**
     * The order of checks matters. A first segment that maps to a home section wins over every
     * other rule, so "home" or "news" never reach handleEndpoint. Any other unmatched non-null
     * first segment is treated as a series slug. An empty path is the only error case here.
     */
    private fun handleFoxDomain(deepLinkUri: Uri, api: Api?, builder: Builder): Single<Builder> {
        return deepLinkUri.run {
            val pathSegments = pathSegments
            val firstPathSegment = pathSegments.firstOrNull()
            val mappedSection = mapHomeSection(firstPathSegment)
            when {
                mappedSection != null -> openHomeSection(mappedSection, builder)

                firstPathSegment == "live-news" || firstPathSegment == "live" || firstPathSegment == "watch-live" ->
                    openLive(deepLinkUri, true, builder)

                firstPathSegment == "channel" -> openChannel(deepLinkUri, api, builder)

                firstPathSegment == "watch" -> return fetchDetailForWatch(this, builder)

                firstPathSegment == "find" -> openFindFromSegments(this, builder)

                firstPathSegment == "tv-provider" -> openTvProviderSelect(builder)

                firstPathSegment != null -> handleEndpoint(firstPathSegment, deepLinkUri, api, builder)

                else -> return Single.error(IllegalStateException("Universal Authority Incorrect $deepLinkUri"))
            }
            Single.just(builder)
        }
    }

    /**
     * The path is checked against every prefix in the remotely configured exclusion list, which
     * defaults to empty. Any match sends the link to an external browser chooser instead of a
     * detail screen.
     */
    private fun handleEndpoint(firstPathSegment: String, deepLinkUri: Uri, api: Api?, builder: Builder) {
        var firstPathSegment1 = firstPathSegment
        val exclusionList = featureFlagReader.get().getFeatureVariable(FeatureVariableRequest(FeatureFlagKey.EXCLUDED_DEEPLINK_LIST, FeatureFlagKey.EXCLUDED_DEEPLINK_LIST.value, emptyList<String>()))
        val matched = mutableListOf<String>()
        exclusionList.map {
            if (deepLinkUri.path?.startsWith(it) == true) {
                matched.add(it)
            }
        }

        if (matched.isEmpty()) {
            // A season fragment without a season number makes the last path segment the series endpoint
            deepLinkUri.fragment?.let { fragment ->
                if (fragment.startsWith("season")) {
                    // The number is the fragment's digits run together. "season-2" gives 2, so the
                    // first segment is kept. "season" alone gives 0, so the last path segment is
                    // used instead.
                    val seasonId = extractNumber(fragment)
                    firstPathSegment1 = deepLinkUri.lastPathSegment?.takeIf { seasonId == 0} ?: firstPathSegment1
                }
            }
            val url = api?.getEndpointForDeepLink("seriesDetail", firstPathSegment1)
            openDetailScreen(url ?: "", false, builder)
        } else openBrowserChooser(deepLinkUri, builder)
    }

    /**
     * All non-digits are dropped before parsing. "s1e12" becomes "112" and gives 112. A string
     * with no digits, or digits too long for an Int, gives 0.
     */
    private fun extractNumber(str: String): Int = str.replace("[^0-9]".toRegex(), "").toIntOrNull() ?: 0

    /**
     * The chooser is built only from activities in other packages, so this app cannot pick its own
     * link again. The first targeted intent becomes the chooser's main choice and the rest go in
     * EXTRA_INITIAL_INTENTS. When no other app can handle the link, no intent is added and the
     * Builder stays empty.
     */
    private fun openBrowserChooser(deepLinkUri: Uri, builder: Builder) {
        val intent = Intent(Intent.ACTION_VIEW, deepLinkUri)
        intent.putExtra("INTENT_TYPE", "BROWSER")
        val baseIntent = Intent()
        baseIntent.action = Intent.ACTION_VIEW
        baseIntent.setDataAndType(intent.data, intent.type)
        val resInfo = context.packageManager.queryIntentActivities(baseIntent, 0)
        val intentList = mutableListOf<Intent>()

        val packageName = context.applicationContext.packageName
        for (resolveInfo in resInfo) {
            val packageToBeAdded = resolveInfo.activityInfo.packageName
            if (packageName!=packageToBeAdded) {
                val targeted = Intent("android.intent.action.VIEW")
                targeted.setDataAndType(baseIntent.data, baseIntent.type)
                targeted.`package` = baseIntent.`package`
                targeted.component = ComponentName(packageToBeAdded, resolveInfo.activityInfo.name)
                intentList.add(targeted)
            }
        }

        if (intentList.size > 0) {
            val chooserIntent = Intent.createChooser(intentList.removeAt(0), ResourceStrings.getString(StringResources.open_with))
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
            builder.addIntent(chooserIntent)
        }
    }

    /**
     * Several web paths collapse onto one section, for example both "home" and "featured" map to
     * "home". A null or unknown segment returns null, which lets handleFoxDomain try its other
     * rules.
     */
    private fun mapHomeSection(firstPathSegment: String?): String? = when (firstPathSegment) {
        "home" -> "home"
        "featured" -> "home"
        "shows" -> "home-shows"
        "listen" -> "home-listen"
        "news" -> "home-news"
        "local" -> "local-affiliates"
        "sports" -> "sports-home"
        "personalities" -> "home-personalities"
        else -> null
    }

    /**
     * The segment holding the live id depends on the link's shape. With three segments the third
     * is used: "/live/channel/abc" gives "abc". For web-domain links with another count the second
     * is used. For app-scheme links the first is used, as in "live" authority with "/abc". A
     * missing segment gives an empty id.
     */
    private fun openLive(deepLinkUri: Uri, isFoxDomain: Boolean, builder: Builder) {
        val pathSegments = deepLinkUri.pathSegments
        val index = when {
            pathSegments.size == 3 -> 2
            isFoxDomain -> 1
            else -> 0
        }

        val liveDeepLink = LiveDeepLink(pathSegments.getOrNull(index) ?: "")

        val intent = builder.createIntent(MainScreen::class.java)
        val bundle = builder.createExtras()
        bundle.putString(stringProvider.getString(StringResources.ARG_PANEL), "live")
        bundle.putParcelable("ARG_LIVE_DEEP_LINK", liveDeepLink)
        intent.putExtras(bundle)
        builder.addIntent(intent)
    }

    private fun openWatchlist(deepLinkUri: Uri, builder: Builder) {
        // subPanel is the link's authority, which is "watchlist" when reached from
        // resolveAuthority.
        val subPanel = deepLinkUri.authority
        val intent = builder.createIntent(MainScreen::class.java)
        val bundle = builder.createExtras()
        bundle.putString(stringProvider.getString(StringResources.ARG_PANEL), "watchlist")
        intent.putExtra("arg_my_list_link", MyListDeepLink(subPanel))
        intent.putExtras(bundle)
        builder.addIntent(intent)
    }

    /**
     * Every "/" is removed from the encoded path, not just the leading one. "/movies" becomes
     * "movies" and "/a/b" becomes "ab". The customView query value fills the filter slot, and the
     * middle field stays empty.
     */
    private fun openFind(segments: String?, featuredPeriod: String?, builder: Builder) {
        val deepLinkCollection = segments?.replace("/", "") ?: ""
        val deepLinkFilter = featuredPeriod ?: ""
        val intent = builder.createIntent(MainScreen::class.java)
        val bundle = builder.createExtras()
        bundle.putString(stringProvider.getString(StringResources.ARG_PANEL), "find")
        bundle.putParcelable("ARG_FIND_DEEP_LINK", FindDeepLink(deepLinkCollection, "", deepLinkFilter))
        intent.putExtras(bundle)
        builder.addIntent(intent)
    }

    private fun openFindFromSegments(deepLinkUri: Uri, builder: Builder) {
        val segments = deepLinkUri.pathSegments
        // For a path like "find/category/<filter>/<network>" the third and fourth segments are
        // used; missing ones become empty.
        val filter = segments.getOrNull(2) ?: ""
        val deepLinkeNetwork = segments.getOrNull(3) ?: ""
        val findDeepLink = FindDeepLink("", filter, deepLinkeNetwork)
        val intent = builder.createIntent(MainScreen::class.java)
        val bundle = builder.createExtras()
        bundle.putString(stringProvider.getString(StringResources.ARG_PANEL), "find")
        bundle.putParcelable("ARG_FIND_DEEP_LINK", findDeepLink)
        intent.putExtras(bundle)
        builder.addIntent(intent)
    }

    /**
     * The endpoint URL travels as the intent's data, not as an extra. The flags tell MainScreen
     * that the detail screen came from a deep link and whether it came through the favorite route.
     */
    private fun openDetailScreen(url: String, isFavorite: Boolean, builder: Builder) {
        val intent = builder.createIntent(MainScreen::class.java)
        val bundle = builder.createExtras()
        bundle.putString(stringProvider.getString(StringResources.ARG_PANEL), "detailScreen")
        bundle.putBoolean(stringProvider.getString(StringResources.ARG_IS_DEEPLINK), true)
        bundle.putBoolean(stringProvider.getString(StringResources.ARG_IS_FAVORITE_DEEPLINK), isFavorite)
        intent.data = Uri.parse(url)
        intent.putExtras(bundle)
        builder.addIntent(intent)
    }

    /**
     * This route sets only an ACCOUNT extra and no ARG_PANEL value.
     */
    private fun openTvProviderSelect(builder: Builder) {
        val intent = builder.createIntent(MainScreen::class.java)
        val bundle = builder.createExtras()
        bundle.putString("ACCOUNT", "TVPROVIDER_SELECT")
        intent.putExtras(bundle)
        builder.addIntent(intent)
    }

    /**
     * Classes are added in order, so MainScreen comes before the onboarding activity.
     */
    private fun openProfileIntroduction(builder: Builder) {
        builder
            .addClass(MainScreen::class.java)
            .addClass(FakeOnboardingActivity::class.java)
    }

    private fun openCreateProfile(builder: Builder) {
        builder
            .addClass(MainScreen::class.java)
            .addSignUpIntent()
    }

    /**
     * A blank or missing last segment is passed through as the section and leaves collection null.
     * "/home-local?collection=x" gives section "local-affiliates" and collection "x". Any other
     * segment is used unchanged.
     */
    private fun openHome(deepLinkUri: Uri, builder: Builder) {
        val lastPathSegment = deepLinkUri.lastPathSegment
        var section = lastPathSegment
        var collection: String? = null
        if (!lastPathSegment.isNullOrBlank()) {
            section = when (lastPathSegment) {
                "home-local" -> "local-affiliates"
                else -> lastPathSegment
            }
            collection = deepLinkUri.getQueryParameter("collection")
        }

        val intent = builder.createIntent(MainScreen::class.java)
        intent.putExtra(stringProvider.getString(StringResources.ARG_PANEL), "home")
        intent.putExtra("ARG_HOME_DEEP_LINK", HomeDeepLink(section, collection))
        builder.addIntent(intent)
    }


    private fun openHomeSection(section: String, builder: Builder) {
        val normalizedSection = when (section) {
            "home-local" -> "local-affiliates"
            else -> section
        }
        val intent = builder.createIntent(MainScreen::class.java)
        intent.putExtra(stringProvider.getString(StringResources.ARG_PANEL), "home")
        intent.putExtra("ARG_HOME_DEEP_LINK", HomeDeepLink(normalizedSection))
        builder.addIntent(intent)
    }

    /**
     * The download extra is attached only when both landing and videoUrl are non-blank. Otherwise
     * the downloads panel opens with no target.
     */
    private fun openDownloads(deepLinkUri: Uri, builder: Builder) {
        var landing = deepLinkUri.getQueryParameter("landing")
        var videoUrl = deepLinkUri.getQueryParameter("videoUrl")
        val intent = builder.createIntent(MainScreen::class.java)
        if (!landing.isNullOrBlank() && !videoUrl.isNullOrBlank()) {
            try {
                // The value is URL-decoded as UTF-8, so "a%2Fb" becomes "a/b". If decoding fails,
                // the error is logged and the still-encoded value is kept.
                videoUrl = URLDecoder.decode(videoUrl, StandardCharsets.UTF_8.name())
            } catch (e: UnsupportedEncodingException) {
                Logger2.error(e)
            } catch (e: IllegalArgumentException) {
                Logger2.error(e)
            }
            intent.putExtra("ARG_DOWNLOAD_DEEP_LINK", DownloadDeepLink(landing, videoUrl ?: "", ""))
        }
        intent.putExtra(stringProvider.getString(StringResources.ARG_PANEL), "downloads")
        builder.addIntent(intent)
    }


    private fun openSettings(builder: Builder) {
        val intent = builder.createIntent(MainScreen::class.java)
        val bundle = builder.createExtras()
        bundle.putString(stringProvider.getString(StringResources.ARG_PANEL), "settings")
        intent.putExtras(bundle)
        builder.addIntent(intent)
    }

    private fun openContinueWatching(deepLinkUri: Uri, builder: Builder) {
        // subPanel is the link's authority, "continue-watching" when reached from
        // resolveAuthority. It reuses the same MyListDeepLink extra key as openWatchlist.
        val subPanel = deepLinkUri.authority
        val intent = builder.createIntent(MainScreen::class.java)
        val bundle = builder.createExtras()
        bundle.putString(stringProvider.getString(StringResources.ARG_PANEL), "continue-watching")
        intent.putExtra("arg_my_list_link", MyListDeepLink(subPanel))
        intent.putExtras(bundle)
        builder.addIntent(intent)
    }
}
