/*
 * Prepares and checks data around media loading. It strips ads whose API framework is vpaid from
 * pre-play ad breaks, copies asset info from a legacy response or a Watch API response into a
 * StreamMedia, and fills gaps in a legacy live response from an existing StreamMedia. It also
 * validates the Context and ClientConfiguration, decides whether the legacy requests are used, and
 * builds user agent and application name strings. The mapping methods mostly keep the current
 * value when the incoming one is null. Small private converters turn the args model types into the
 * epg delta types.
 */
package com.valroto.android.video.player.api.services.utils

import android.content.Context
import android.os.Build

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.dtos.network.response.AssetInfoDto
import com.valroto.android.video.player.api.dtos.network.response.WatchApiResponseDto
import com.valroto.android.video.player.api.models.AssetInfoResponse
import com.valroto.android.video.player.api.models.PrePlayResponse
import com.valroto.android.video.player.api.utils.getStringDateInDateFormat
import com.valroto.android.video.player.api.utils.nullIfBlank
import com.valroto.android.video.player.api.utils.parseCreditCuePointForMilliSeconds
import com.valroto.android.video.player.args.ParcelableStreamCurtainRiser
import com.valroto.android.video.player.args.StreamActor
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamDocumentRelease
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.epg.delta.Ad
import com.valroto.android.video.player.epg.delta.Break
import com.valroto.android.video.player.epg.delta.Image
import com.valroto.android.video.player.epg.delta.Location
import com.valroto.android.video.player.epg.delta.Media
import com.valroto.android.video.player.epg.delta.Properties
import com.valroto.android.video.player.epg.delta.TrackingData
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.logging.FoxLogUtil

import androidx.preference.PreferenceManager

import java.util.Locale

/**
 * Stateless singleton. Every method works only on its arguments, the StreamMedia it extends, or
 * the default shared preferences of the given Context.
 */
internal object MediaLoaderUtils {

    /**
     * Mutates the ad breaks of the given response in place and returns the same instance, or null
     * when given null. Passing a null logger turns off the metric logging.
     */
    @JvmStatic
    fun filterVpaidAds(
        prePlay: PrePlayResponse?,
        foxLogger: FoxLogUtil.FoxLogger? = FoxLogUtil.FoxLogger

    ): PrePlayResponse? {

        // Both messages are logged even when prePlay is null, so the metrics show the step was
        // reached.
        foxLogger?.trackVstMetrics(
            message = "PrePlay interceptor finished, prePlay response received",
        )
        foxLogger?.trackVstMetrics(message = "Begin filterVpaid ads")

        // Example: a break with ads of 15 s (vpaid), 30 s and 15 s ends with the two non-vpaid ads
        // and a duration of 45.0. Breaks are never removed from the list, only their ads.
        prePlay?.ads?.breaks?.let { adBreakList ->
            val filterApiFramework = "vpaid"
            val iter = adBreakList.iterator()
            var totDur: Double = 0.0
            while (iter.hasNext()) {
                var adBreak: Break = iter.next()
                // The total is reset for each break, so one break's duration never leaks into the
                // next.
                totDur = 0.0
                adBreak.duration = totDur //Initializing to 0
                val iterAds = adBreak.ads.iterator()
                var adsList = mutableListOf<Ad>()

                while (iterAds.hasNext()) {
                    var ad: Ad = iterAds.next() as Ad
                    // The check ignores case, so "VPAID" and "Vpaid" are dropped too. Ads with a
                    // null apiFramework are kept.
                    if (ad.apiFramework != null && ad.apiFramework.equals(filterApiFramework, ignoreCase = true)) {
                        continue
                    }
                    adsList.add(ad)
                    // The break's duration is rebuilt only from the kept ads. Any duration the
                    // response sent for the break is discarded.
                    totDur += ad.duration.toDouble()
                }
                // If every ad in the break is vpaid, the break is left with an empty ad list and a
                // duration of 0.0.
                adBreak.ads = adsList
                adBreak.duration = totDur
            }
        }
        foxLogger?.trackVstMetrics(message = "End filterVpaid ads")

        return prePlay
    }

    /**
     * Private helper to get the IsSlate status from Asset Info
     * @param assetInfo AssetInfoResponse
     * @return Boolean
     */
    private fun getIsSlateHelper(
        assetInfo: AssetInfoResponse
    ): Boolean {
        // The slate check is false when assetInfo, meta or slateType is null, and also when
        // slateType equals unknown.
        return assetInfo.assetInfo?.meta?.slateType?.let {
            it != StreamAssetInfo.AssetType.unknown
        } ?: false
    }

    /**
     * Private helper to build the tracking data, falling back to the one of the [StreamMedia]
     */
    private fun getTrackingData(
        config: ClientConfiguration,
        existingTrackingData: TrackingData?,
        streamMedia: StreamMedia
    ): TrackingData? = if (existingTrackingData == null) {
        // Built from the StreamMedia tracking data only when the response has none. An existing
        // tracking data object is kept as it is.
        toTrackingData(
            streamMedia.trackingData,
            config
        )
    } else {
        existingTrackingData
    }.also { td ->
        td?.properties?.let {
            // Fills muxSubPropertyId from the StreamMedia contentPlatform only when the properties
            // object exists and the id is still null.
            td.properties?.muxSubPropertyId = td
                ?.properties
                ?.muxSubPropertyId
                ?: streamMedia.contentPlatform
        }
    }

    /**
     * A helper function to determine if either the Shared Pref or the config asks for the legacy
     * API requests.
     */
    @JvmStatic
    fun isMetadataSdkFeatureFlagEnabled(
        context: Context,
        clientConfiguration: ClientConfiguration
    ): Boolean = when {
        // Either the shared preference flag (default false) or the configuration flag turns this
        // on. The preference is checked first.
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("metadata_sdk_legacy", false) -> true
        clientConfiguration.useLegacyApiRequests -> true
        else -> false
    }

    /**
     * Populates the [StreamMedia] Object with any legacy network request data that has been found
     * @param[assetInfoResponse] The Data that has been pulled from the Legacy Asset Info Network Request
     */
    @JvmStatic
    fun StreamMedia.mapAssetInfoInto(assetInfoResponse: AssetInfoResponse) {

        // The slate check must come before any copying. A slate only sets isSlate and leaves every
        // other field of the StreamMedia as it was.
        val mediaInfo = assetInfoResponse.mediaInfo

        // If its a slate, we return here
        if (getIsSlateHelper(assetInfoResponse)) {
            isSlate = true
            return
        }

        apply {

            // The "x ?: x" pattern keeps the current StreamMedia value when the response field is
            // null. Fields assigned without it, such as bookmarkSeconds, are always overwritten.
            mediaType = mediaInfo.mediaType ?: mediaType

            id = mediaInfo.id ?: id

            setActorListHelper(this, mediaInfo)

            additionalFields = mediaInfo.additionalFields ?: additionalFields

            bookmarkSeconds = mediaInfo.bookmarkSeconds

            callSign = mediaInfo.callSign ?: callSign

            castKeyArtImageUrl = mediaInfo.castKeyArtImageUrl ?: castKeyArtImageUrl

            contentRating = mediaInfo.contentRating ?: contentRating

            // Overwritten unconditionally, unlike the Watch API mapping, which keeps the old cue
            // point when the incoming one is blank.
            creditCuePoint = mediaInfo.creditCuePoint

            setCurtainRiserHelper(this, mediaInfo)

            description = mediaInfo.description ?: description

            displaySeasonAndEpisodeCounts = mediaInfo.displaySeasonAndEpisodeCounts

            setDocumentReleaseListHelper(this, mediaInfo)

            // Zero or negative durations keep the existing value. For example, 0 keeps 1800, while
            // 2400 replaces it.
            durationInSeconds = mediaInfo.durationInSeconds.let {
                // Only accept a positive duration
                if (it > 0) it else durationInSeconds
            }

            endDate = mediaInfo.endDate ?: endDate

            episodeNumber = mediaInfo.episodeNumber ?: episodeNumber

            eventShowType = mediaInfo.eventShowType ?: eventShowType

            genres = mediaInfo.genres ?: genres

            // There is no fallback here: a null images map from the response sets images to null.
            images = setImagesHelper(
                mediaInfo.images
            )

            isAudioOnly = mediaInfo.audioOnly

            setIsLiveNow(mediaInfo.isLiveNow)

            isScrubbingEnabled = mediaInfo.scrubbingEnabled

            isSlate = getIsSlateHelper(assetInfoResponse)

            keyArtImageUrl = mediaInfo.keyArtImageUrl ?: keyArtImageUrl

            linkPlatformUrl = mediaInfo.linkPlatformUrl ?: linkPlatformUrl

            livePlayerScreenUrl = mediaInfo.livePlayerScreenUrl ?: livePlayerScreenUrl

            mpaaRating = mediaInfo.mpaaRating ?: mpaaRating

            mpaaRatingReason = mediaInfo.mpaaRatingReason ?: mpaaRatingReason

            name = mediaInfo.name ?: name

            network = mediaInfo.network ?: network

            networkLogoImageUrl = mediaInfo.networkLogoImageUrl ?: networkLogoImageUrl

            originalAirDate = mediaInfo.originalAirDate ?: originalAirDate

            playerScreenUrl = mediaInfo.playerScreenUrl ?: playerScreenUrl

            releaseType = mediaInfo.releaseType ?: releaseType

            releaseYear = mediaInfo.releaseYear ?: releaseYear

            restartEnabled = mediaInfo.restartEnabled

            requiresAuth = mediaInfo.requiresAuth

            requiresAuthLive = mediaInfo.requiresAuthLive

            requiresMVPDAuth = mediaInfo.requiresMVPDAuth

            // restartId takes the response's videoId, not its id.
            restartId = mediaInfo.videoId ?: restartId

            seasonNumber = mediaInfo.seasonNumber ?: seasonNumber

            secondaryTitle = mediaInfo.secondaryTitle ?: secondaryTitle

            seriesName = mediaInfo.seriesName ?: seriesName

            seriesScreenUrl = mediaInfo.seriesScreenUrl ?: seriesScreenUrl

            seriesType = mediaInfo.seriesType ?: seriesType

            showCode = mediaInfo.showCode ?: showCode

            sportTag = mediaInfo.sportTag ?: sportTag

            startDate = mediaInfo.startDate ?: startDate

            stationID = mediaInfo.stationID ?: stationID

            subRatings = mediaInfo.subRatings ?: subRatings

            setTitleHelper(
                this,
                mediaInfo
            )

            timeShiftedLiveRestart = mediaInfo.timeShiftedLiveRestart

            tmsId = mediaInfo.tmsId ?: tmsId

            // Tracking data is replaced only when the conversion yields a non-null value.
            setSessionIDAndTrackingData(
                this,
                mediaInfo
            )

            upNextUrl = mediaInfo.upNextUrl ?: upNextUrl

            videoType = mediaInfo.videoType ?: videoType
        }
    }

    /**
     * Private helper function to map the Actor data into the Stream Media model
     */
    private fun setActorListHelper(
        streamMedia: StreamMedia,
        media: Media
    ) {
        // An empty or null actor list in the response keeps the current actors, because the new
        // list is assigned only when non-empty.
        media.actors?.let {
            mutableListOf<StreamActor>().apply {
                it.forEach { actor -> add(actor.toStreamActor()) }
                if (isNotEmpty()) {
                    streamMedia.actors = this
                }
            }
        }
    }

    /**
     * Private helper function to map the Curtain Riser from the Main Media Object, no need for a
     * null check
     */
    private fun setCurtainRiserHelper(
        streamMedia: StreamMedia,
        media: Media
    ) {
        // Always replaces the curtain riser, even when both image URLs are null.
        streamMedia.curtainRiser = ParcelableStreamCurtainRiser
            .Builder()
            .setNetworkImageUrl(media.networkLogoImageUrl)
            .setKeyArtImageUrl(media.keyArtImageUrl)
            .build()
    }

    /**
     * Private helper function to map all the Document Releases
     */
    private fun setDocumentReleaseListHelper(
        streamMedia: StreamMedia,
        media: Media
    ) {
        // Same rule as the actors: the current document releases are replaced only by a non-empty
        // mapped list.
        media.documentReleases?.let {
            mutableListOf<StreamDocumentRelease>().apply {
                it.forEach { documentRelease ->
                    add(documentRelease.toStreamDocumentRelease())
                }
                if (isNotEmpty()) {
                    streamMedia.documentReleases = this
                }
            }
        }
    }

    /**
     * Private helper function to map the images into stream images
     */
    private fun setImagesHelper(
        images: Map<String, Image>?
    ) = images?.mapValues {
        // Returns null for a null map. Otherwise it keeps every key and converts each value.
        it.value.toStreamImage()
    }

    /**
     * Private helper function to map the Session ID and the Tracking Data to the global Data Model
     */
    private fun setSessionIDAndTrackingData(
        streamMedia: StreamMedia,
        media: Media
    ) {
        // Called with the StreamMedia itself so the conversion can use its current state.
        streamMedia.trackingData = media.trackingData.toStreamTrackingData(streamMedia)
            ?: streamMedia.trackingData
    }

    private fun setTitleHelper(
        streamMedia: StreamMedia,
        media: Media
    ) {

        // Title priority is seriesName, then name, then the current title. Blank values, as judged
        // by nullIfBlank, fall through to the next choice.
        streamMedia.title = media.seriesName
            ?.nullIfBlank()
            ?: media.name
                ?.nullIfBlank()
            ?: streamMedia.title

        // Example: seriesName "Show" and secondaryTitle "Ep 2" give title "Show" and subtitle "Ep
        // 2". If secondaryTitle equals the new title, the subtitle is cleared to null.
        streamMedia.subTitle = if (streamMedia.title != media.secondaryTitle) {
            media.secondaryTitle
                ?.nullIfBlank()
                ?: streamMedia.subTitle
        } else null
    }

    /**
     * Always returns a Context object, even for null input; missing ip and timeZone become empty
     * strings.
     */
    private fun toContext(
        streamContext: com.valroto.android.video.player.args.StreamContext?
    ) = com.valroto.android.video.player.epg.delta.Context().apply {
        ip = streamContext?.ip ?: ""
        // The location stays null when the stream context or its location is null.
        location = toLocation(streamContext?.location)
        timeZone = streamContext?.timeZone ?: ""
    }

    private fun toImage(
        streamImage: com.valroto.android.video.player.args.StreamImage?
    ): Image? = if (streamImage == null) {
        null
    } else {
        // Missing image sizes become empty strings rather than null.
        Image().apply {
            FHD = streamImage.fhd ?: ""
            HD = streamImage.hd ?: ""
            SD = streamImage.sd ?: ""
            raw = streamImage.raw ?: ""
        }
    }

    private fun toImages(
        streamImages: Map<String, com.valroto.android.video.player.args.StreamImage?>?
    ): Map<String, Image?> = streamImages?.mapValues {
        // A null map becomes an empty map, so the caller's images field is never left null by this
        // step.
        toImage(it.value)
    } ?: emptyMap()

    private fun toLocation(
        streamLocation: com.valroto.android.video.player.args.StreamLocation?
    ): Location? = if (streamLocation == null) {
        null
    } else {
        Location().apply {
            // A null dma becomes an empty string.
            dma = streamLocation.dma ?: ""
        }
    }

    private fun toProperties(
        streamProperties: com.valroto.android.video.player.args.StreamProperties?,
        config: ClientConfiguration
    ): Properties? = if (streamProperties == null) {
        null
    } else {
        // A field-by-field copy of the stream properties.
        Properties().apply {
            CDN = streamProperties.cdn
            adGracePeriodInSeconds = streamProperties.adGracePeriodSecs
            additionalFields = streamProperties.additionalFields
            affWin = streamProperties.affWin
            appName = streamProperties.appName
            assetName = streamProperties.assetName
            audioOnly = streamProperties.audioOnly
            authRequired = streamProperties.authRequired
            brand = streamProperties.brand
            contentId = streamProperties.contentId
            contentType = streamProperties.contentType
            freewheelId = streamProperties.freewheelId
            freewheelSiteSection = streamProperties.freewheelSiteSection
            hdrSupport = streamProperties.hdrSupport
            isContinuous = streamProperties.isContinuous
            isLive = streamProperties.isLive
            isMvpdAuthenticated = streamProperties.isMvpdAuthenticated
            isOffLine = streamProperties.isOffline
            isProfileAuthenticated = streamProperties.isProfileAuthenticated
            localStation = streamProperties.localStation
            maxVideoBitrate = streamProperties.maxVideoBitrate
            maxVideoFramerate = streamProperties.maxVideoFramerate
            maxVideoResolution = streamProperties.maxVideoResolution
            mediaSourceDaiConfiguration = streamProperties.mediaSourceDaiConfiguration
            muxExperimentName = streamProperties.muxExperimentName
            muxPlayerName = streamProperties.muxPlayerName
            muxSubPropertyId = streamProperties.muxSubPropertyId
            muxVideoCdn = streamProperties.muxVideoCdn
            muxVideoSeries = streamProperties.muxVideoSeries
            muxVideoStreamType = streamProperties.muxVideoStreamType
            muxVideoTitle = streamProperties.muxVideoTitle
            muxViewerUserId = streamProperties.muxViewerUserId
            // mvpd comes from the client configuration, not from the stream properties.
            mvpd = config.mvpdDisplayName
            network = streamProperties.network
            nielsenClientId = streamProperties.nielsenClientId
            nielsenSubBrand = streamProperties.nielsenSubBrand
            pageCollectionTitle = streamProperties.pageCollectionTitle
            platform = streamProperties.platform
            // torleRioExpirationTime is also taken from the configuration, from the JWT access
            // token expiration.
            torleRioExpirationTime = config.jwtAccessTokenExpiration
            show = streamProperties.show
            uID = streamProperties.uid
            viewerId = streamProperties.viewerId
            sessionID = streamProperties.sessionID
        }
    }

    private fun toTrackingData(
        streamTrackingData: StreamTrackingData?,
        config: ClientConfiguration
    ): TrackingData? = if (streamTrackingData == null) {
        null
    } else {
        TrackingData().apply {
            // The context is always non-null here, because toContext never returns null, while
            // properties can still be null.
            context = toContext(streamTrackingData.context)
            properties = toProperties(
                streamTrackingData.properties,
                config
            )
            userId = streamTrackingData.userId ?: ""
        }
    }


    /**
     * Mutates and returns the same response. When streamMedia is null, nothing changes.
     */
    @JvmStatic
    fun updateLiveAssetInfoResponseLegacy(
        streamMedia: StreamMedia?,
        assetInfoResponse: AssetInfoResponse,
        config: ClientConfiguration
    ): AssetInfoResponse = assetInfoResponse.apply {
        if (streamMedia != null) {
            // A missing mediaInfo is created so that the StreamMedia values below have somewhere
            // to go.
            if (mediaInfo == null) {
                mediaInfo = Media()
            }
            mediaInfo?.apply {
                // Unlike the StreamMedia mapping, this keeps existing response values and only
                // fills the nulls from the StreamMedia. additionalFields always ends up non-null.
                additionalFields = additionalFields
                    ?: streamMedia.getAdditionalFields()
                    ?: emptyMap()
                asset = asset
                    ?: streamMedia.getAsset()
                callSign = callSign
                    ?: streamMedia.getCallSign()
                castKeyArtImageUrl = castKeyArtImageUrl
                    ?: streamMedia.getCastKeyArtImageUrl()
                contentAdType = contentAdType
                    ?: streamMedia.getContentAdType()
                contentRating = contentRating
                    ?: streamMedia.getContentRating()
                description = description
                    ?: streamMedia.getDescription()
                endDate = endDate
                    ?: streamMedia.getEndDate()
                episodeNumber = episodeNumber
                    ?: streamMedia.getEpisodeNumber()
                eventShowType = eventShowType
                    ?: streamMedia.getEventShowType()
                genres = genres
                    ?: streamMedia.getGenres()
                id = id
                    ?: streamMedia.getId()
                images = images
                    ?: toImages(streamMedia.getImages())
                livePlayerScreenUrl = livePlayerScreenUrl
                    ?: streamMedia.getLivePlayerScreenUrl()
                name = name
                    ?: streamMedia.getName()
                network = network
                    ?: streamMedia.getNetwork()
                networkLogoImageUrl = networkLogoImageUrl
                    ?: streamMedia.getNetworkLogoImageUrl()
                originalAirDate = originalAirDate
                    ?: streamMedia.getOriginalAirDate()
                playerScreenUrl = playerScreenUrl
                    ?: streamMedia.getPlayerScreenUrl()
                releaseType = releaseType
                    ?: streamMedia.getReleaseType()
                releaseYear = releaseYear
                    ?: streamMedia.getReleaseYear()
                seasonNumber = seasonNumber
                    ?: streamMedia.getSeasonNumber()
                secondaryTitle = secondaryTitle
                    ?: streamMedia.getSecondaryTitle()
                seriesName = seriesName
                    ?: streamMedia.getSeriesName()
                seriesScreenUrl = seriesScreenUrl
                    ?: streamMedia.getSeriesScreenUrl()
                sportTag = sportTag
                    ?: streamMedia.getSportTag()
                stationID = stationID
                    ?: streamMedia.getStationID()
                tmsId = tmsId
                    ?: streamMedia.getTmsId()
                videoId = videoId
                    ?: streamMedia.getVideoId()
                videoType = videoType
                    ?: streamMedia.getVideoType()
                // The response's own tracking data wins; otherwise it is built from the
                // StreamMedia and configuration, using the helper above.
                trackingData = getTrackingData(config, trackingData, streamMedia)
                // Always overwritten from the StreamMedia, regardless of what the response held.
                retryAllowed = streamMedia.getRetryAllowed()
            }
        }
    }

    /**
     * Returns null when valid. Otherwise it returns the message paired with an
     * IllegalStateException carrying the same text. Only the first failing check in the order
     * below is reported.
     */
    @JvmStatic
    fun validateClientConfiguration(clientConfiguration: ClientConfiguration?): Pair<String, Throwable>? {
        val message = when {
            clientConfiguration == null -> {
                "ClientConfiguration cannot be null"
            }

            // A blank token, API key or base URL counts as missing, the same as null.
            clientConfiguration.jwtAccessToken.isNullOrBlank() -> {
                "JWT Token cannot be null, empty, or blank"
            }

            clientConfiguration.apiKey.isNullOrBlank() -> {
                "API Key cannot be null, empty, or blank"
            }

            clientConfiguration.baseApiUrl.isNullOrBlank() -> {
                "Base API URL cannot be null, empty, or blank"
            }

            else -> {
                null
            }
        }
        // Any message produced above is non-blank, so a non-null message always becomes an error
        // pair.
        return if (message?.isNotBlank() == true) {
            return Pair(message, IllegalStateException(message))
        } else {
            null
        }
    }

    @JvmStatic
    fun validateContext(context: Context?): Pair<String, Throwable>? {
        return if (context == null) {
            Pair(
                "Context cannot be null",
                IllegalArgumentException("Context cannot be null")
            )
        } else {
            null
        }
    }

    /**
     * The Context is checked first. With both arguments invalid, only the Context error is
     * returned.
     */
    @JvmStatic
    fun validateContextAndClientConfiguration(context: Context?, clientConfiguration: ClientConfiguration?): Pair<String, Throwable>? {
        val contextErrorPair = validateContext(context)
        if (contextErrorPair != null) {
            return contextErrorPair
        }
        return validateClientConfiguration(clientConfiguration)
    }

    /**
     * Example: an appName of "My App" with osName "Android" gives "myapp-android". A missing API
     * key, no matching client override, a null appName or "unknown" all give the fixed unknown
     * name.
     */
    fun buildApplicationName(
        cloudConfig: CloudConfigBody,
        apiKey: String?,
        osName: String
    ): String {
        // Lower-cases the name, removes spaces and appends the lower-cased OS name after a hyphen.
        val formatStringNameFromOS = { appName: String?, os: String ->
            if (appName == null || appName == "unknown") {
                "fox-unknown"
            } else {
                "${appName.lowercase().replace(" ", "")}-${
                    os.lowercase()
                }"
            }
        }
        // The first client override whose apiKey equals the given key is used. Later duplicates
        // are ignored.
        return apiKey?.let { key ->
            cloudConfig.clientOverrides.firstOrNull {
                key == it.apiKey
            }?.clientSettings?.analyticsCloudConfig?.convivaDataCloudConfig?.appName
        }.let { appNameValue ->
            formatStringNameFromOS(appNameValue, osName)
        }
    }

    /**
     * Generates the user agent in the stricter format used for Google requests, this is NOT the
     * same format as for all other requests
     */
    fun generateGoogleUserAgent(
        versionName: String,
        buildVersion: String,
        applicationName: String
    ): String = if (versionName.isBlank() || buildVersion.isBlank() || applicationName.isBlank()) {
        // Throws instead of building a partial string when any argument is blank. Example output:
        // "app/1.0 (Android 13; <locale>; <model>; Build/<id>)", with the locale, model and build
        // id read from the device.
        throw IllegalArgumentException(
            "All parameters must be non empty and non blank."
        )
    } else {
        "$applicationName/$versionName (Android $buildVersion; ${Locale.getDefault()}; ${Build.MODEL}; Build/${Build.ID})"
    }

    /**
     * Generates the general user agent, it does NOT follow the strict formatting of the Android
     * User Agent
     */
    fun generateUserAgent(
        versionName: String,
        buildVersion: String,
        deviceModel: String,
        exoPlayerLibVersion: String,
        applicationName: String
    ): String = if (
        versionName.isBlank() ||
        buildVersion.isBlank() ||
        deviceModel.isBlank() ||
        exoPlayerLibVersion.isBlank() ||
        applicationName.isBlank()
    ) {
        // Same blank check as above. Example: "app", "1.0", "13", "M1", "L1" gives "app/1.0
        // (Linux:Android 13:M1) L1".
        throw IllegalArgumentException(
            "All parameters must be non empty and non blank."
        )
    } else {
        "$applicationName/$versionName (Linux:Android $buildVersion:$deviceModel) $exoPlayerLibVersion"
    }

    /**
     * Uses the wrapped exception's localized message, then its cause's, and finally a fixed
     * fallback text. The result is therefore never null.
     */
    fun getThrowableMessageFromVelsaVioResponse(
        velsaVioFailure: VelsaVioResponse.Failure<PlaybackDataResponse>
    ): String = velsaVioFailure
        .exception
        .exception
        .localizedMessage ?: velsaVioFailure
        .exception
        .exception
        .cause
        ?.localizedMessage ?: "An Unknown Metadata Loading Error Has Occurred"

    /**
     * Determines whether the legacy API requests are used.
     *
     * If the legacy flag is enabled, a player screen url is required. Otherwise the legacy
     * requests are only used for sports clip player screen urls.
     */
    fun useLegacyApiRequests(context: Context, clientConfiguration: ClientConfiguration, playerScreenUrl: String?): Boolean {
        // When the legacy flag from the preference or the configuration is on, a usable player
        // screen URL is mandatory.
        val isKillSwitchOn = isMetadataSdkFeatureFlagEnabled(context, clientConfiguration)

        return if (isKillSwitchOn) {
            // A null, empty or blank URL throws a NullPointerException rather than returning
            // false.
            if (playerScreenUrl.isNullOrBlank()) {
                throw NullPointerException("PSU/LPSU cannot be null, blank or empty")
            } else {
                true
            }
        } else {
            // With the flag off, the result is true only for URLs containing
            // "vodplayer/sportsclip" in any letter case, and false for a null URL.
            playerScreenUrl?.let {
                it.lowercase(Locale.ENGLISH).contains("vodplayer/sportsclip")
            } ?: false
        }
    }

    /**
     * Overload for the Watch API asset. The subtitle here comes from name, not secondaryTitle.
     */
    private fun setTitleHelper(
        streamMedia: StreamMedia,
        media: AssetInfoDto
    ) {

        streamMedia.title = media.seriesName
            ?.nullIfBlank()
            ?: media.name
                ?.nullIfBlank()
            ?: streamMedia.title

        // Example: seriesName "Show" and name "Ep" give title "Show" and subtitle "Ep". With no
        // seriesName, the title becomes "Ep", which equals name, so the subtitle is cleared to
        // null.
        streamMedia.subTitle = if (streamMedia.title != media.name) {
            media.name
                ?.nullIfBlank()
                ?: streamMedia.subTitle
        } else null
    }

    /**
     * Populates the [StreamMedia] Object with the asset data of the Watch API response
     * @param[assetInfoResponse] The Data that has been pulled from the Watch API Network Request
     */
    @JvmStatic
    fun StreamMedia.mapAssetInfoInto(
        assetInfoResponse: WatchApiResponseDto
    ) {
        // A response without an asset leaves the StreamMedia unchanged.
        assetInfoResponse.asset?.let { asset ->
            apply {
                id = asset.id ?: id
                callSign = asset.callSign ?: callSign
                // A blank cue point keeps the current value. Otherwise the string is parsed into
                // milliseconds by the shared utility.
                creditCuePoint = asset.creditCuePoint
                    ?.nullIfBlank()
                    ?.parseCreditCuePointForMilliSeconds() ?: creditCuePoint
                contentRating = asset.contentRating ?: contentRating
                datePublished = asset.datePublished ?: datePublished
                description = asset.description ?: description
                // A null or non-positive duration keeps the current one. For example, null or 0
                // keeps 1800, while 2400 replaces it.
                durationInSeconds = asset.durationInSeconds.let {
                    // Only accept a positive duration
                    if ((it ?: 0L) > 0L) {
                        asset.durationInSeconds
                    } else {
                        durationInSeconds
                    }
                }
                episodeNumber = asset.episodeNumber ?: episodeNumber
                genres = asset.genres ?: genres
                name = asset.name ?: name
                network = asset.network ?: network
                originalAirDate = asset.originalAirDate ?: originalAirDate

                // The restart / scrubbing flags are only updated when the incoming alt / tms ids
                // match none of the current ones.
                if (
                    asset.altId == assetAltId ||
                    asset.altId == tmsId ||
                    asset.tmsId == assetAltId ||
                    asset.tmsId == tmsId
                ) {
                    // A matching id keeps the current flags untouched
                } else {
                    // This runs only when no incoming altId or tmsId equals the current assetAltId
                    // or tmsId. Example: current tmsId "A" and incoming altId "A" leave both flags
                    // untouched. The comparison must run before tmsId and assetAltId are
                    // overwritten below.
                    restartEnabled = asset.restartEnabled ?: restartEnabled
                    isScrubbingEnabled = asset.scrubbingEnabled ?: isScrubbingEnabled
                }

                seasonNumber = asset.seasonNumber ?: seasonNumber
                seriesName = asset.seriesName ?: seriesName
                seriesType = asset.seriesType ?: seriesType
                showCode = asset.showCode ?: showCode

                setTitleHelper(
                    this,
                    asset
                )

                // The ids are updated only after the flag check, so that check compares against
                // the previous values.
                tmsId = asset.tmsId ?: tmsId
                assetAltId = asset.altId ?: assetAltId
                // Start and end dates are reformatted by the shared date utility. A null date
                // keeps the current value.
                startDate = asset.startDate
                    ?.getStringDateInDateFormat() ?: startDate
                endDate = asset.endDate
                    ?.getStringDateInDateFormat() ?: endDate
            }
        }
    }
}
