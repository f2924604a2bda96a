/*
 * Builds StreamProperties from one of two sources: a PlaybackDataResponse, whose tracking
 * properties are copied field by field, or a ConsumableContent, whose tracking data fills a
 * smaller subset. Both paths go through ParcelableStreamProperties.Builder and return null when
 * tracking data is absent. The ClientConfiguration given at construction supplies account values
 * such as MVPD, profile and token state, and decides whether raw response fields are attached.
 * When it is null, sentinel, false or null values are used instead.
 */
package com.valroto.android.video.player.api.adapters

import android.util.Log

import com.valroto.android.velsavio.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.velsavio.metadata.api.responses.common.Properties
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.args.ParcelableStreamProperties
import com.valroto.android.video.player.args.StreamProperties

/**
 * A null configuration is accepted, and each read from it falls back to a sentinel, false or null.
 */
class StreamPropertiesAdapter(private val clientConfiguration: ClientConfiguration?) {

    /**
     * Returns null when the response or its trackingData is null. Otherwise it copies values from
     * trackingData.properties and the configuration, so a null properties object still yields a
     * result whose strings are null and whose flags are false.
     */
    fun convertToStreamProperties(playbackDataResponse: PlaybackDataResponse?): StreamProperties? {
        if (playbackDataResponse?.trackingData == null) {
            return null
        }
        // Copies trackingData into a non-null local for the builder block; the check above has
        // already returned for a null value.
        val trackingData = playbackDataResponse.trackingData
            ?: throw NullPointerException("TrackingData cannot be null")
        return ParcelableStreamProperties.Builder().apply {
            setAdditionalFields(getAdditionalFields(playbackDataResponse, clientConfiguration))
            // Int.MIN_VALUE marks a missing configuration value rather than a real grace period,
            // because the setter receives a non-null Int.
            setAdGracePeriodInSeconds(clientConfiguration?.adGracePeriodInSeconds ?: Int.MIN_VALUE)
            setAffWin(trackingData.properties?.affWin)
            setAppName(trackingData.properties?.appName)
            setAssetName(trackingData.properties?.assetName)
            // Booleans default to false when absent, so an unknown audioOnly, authRequired or
            // isLive is reported the same as an explicit false.
            setAudioOnly(playbackDataResponse.audioOnly ?: false)
            setAuthRequired(trackingData.properties?.authRequired ?: false)
            setRegion(trackingData.properties?.region)
            setBrand(trackingData.properties?.brand)
            setCdn(trackingData.properties?.CDN)
            setContentId(trackingData.properties?.contentId)
            setContentType(trackingData.properties?.contentType)
            setDRM(trackingData.properties?.drm)
            setFreewheelId(trackingData.properties?.freewheelId)
            setFreewheelSiteSection(trackingData.properties?.freewheelSiteSection)
            setHdrSupport(trackingData.properties?.hdrSupport)
            setLive(trackingData.properties?.isLive ?: false)
            setLocalStation(trackingData.properties?.localStation)
            setMaxVideoBitrate(trackingData.properties?.maxAvailableBitrate)
            setMaxVideoFramerate(trackingData.properties?.maxAvailableFramerate)
            setMaxVideoResolution(trackingData.properties?.maxAvailableResolution)
            setMediaSourceDaiConfiguration(trackingData.properties?.mediaSourceDaiConfiguration)
            setMuxExperimentName(trackingData.properties?.muxExperimentName)
            setMuxPlayerName(trackingData.properties?.muxPlayerName)
            setMuxSubPropertyId(trackingData.properties?.muxSubPropertyId)
            setMuxVideoCdn(trackingData.properties?.muxVideoCdn)
            setMuxVideoSeries(trackingData.properties?.muxVideoSeries)
            setMuxVideoStreamType(trackingData.properties?.muxVideoStreamType)
            setMuxVideoTitle(trackingData.properties?.muxVideoTitle)
            setMuxViewerUserId(trackingData.properties?.muxViewerUserId)
            // MVPD, authentication, token expiration and viewer id come from the client
            // configuration rather than from the response.
            setMvpd(clientConfiguration?.mvpdDisplayName)
            setMvpdAuthenticated(clientConfiguration?.isMvpdAuthenticated ?: false)
            setNetwork(trackingData.properties?.network)
            setPlatform(trackingData.properties?.platform)
            // Long.MIN_VALUE stands for no known expiration when the configuration or its
            // expiration value is null.
            setTorleRioExpirationTime(clientConfiguration?.jwtAccessTokenExpiration ?: Long.MIN_VALUE)
            setProfileAuthenticated(clientConfiguration?.isProfileAuthenticated ?: false)
            setShow(trackingData.properties?.show)
            setuID(trackingData.properties?.uid)
            setViewerId(clientConfiguration?.profileId)
            setSessionID(trackingData.properties?.sessionID)
        }.build()
    }

    /**
     * Returns null unless a configuration is present with includeAdditionalFields set;
     * convertToStreamProperties passes that null straight to setAdditionalFields. When enabled,
     * the map holds raw response fields keyed by their property names. Entries are put even when
     * their value is null, so the map always has the same 33 keys.
     */
    fun getAdditionalFields(
        playbackDataResponse: PlaybackDataResponse,
        clientConfiguration: ClientConfiguration?,
    ): MutableMap<String, Any?>? =
        if (clientConfiguration != null && clientConfiguration.includeAdditionalFields) {
            mutableMapOf<String, Any?>()
                .apply {
                    put("_id", playbackDataResponse._id)
                    put("approved", playbackDataResponse.approved)
                    put("autoPlayStill", playbackDataResponse.autoPlayStill)
                    put("autoPlayVideo", playbackDataResponse.autoPlayVideo)
                    put("available", playbackDataResponse.available)
                    put("categoryTags", playbackDataResponse.categoryTags)
                    put("chapters", playbackDataResponse.chapters)
                    put("contentSku", playbackDataResponse.contentSku)
                    put("contentSkuResolved", playbackDataResponse.contentSkuResolved)
                    put("dateCreated", playbackDataResponse.dateCreated)
                    put("dateModified", playbackDataResponse.dateModified)
                    put("datePublished", playbackDataResponse.datePublished)
                    put("displayBrand", playbackDataResponse.displayBrand)
                    put("duration", playbackDataResponse.duration)
                    put("expires", playbackDataResponse.expires)
                    put("favoritableItems", playbackDataResponse.favoritableItems)
                    put("format", playbackDataResponse.format)
                    put("fullEpisodeCount", playbackDataResponse.fullEpisodeCount)
                    put("guid", playbackDataResponse.guid)
                    put("headline", playbackDataResponse.headline)
                    put("isEntitled", playbackDataResponse.isEntitled)
                    put("isLiveOnPreferredStation", playbackDataResponse.isLiveOnPreferredStation)
                    put("isPrimetime", playbackDataResponse.isPrimetime)
                    put("isVodAvailable", playbackDataResponse.isVodAvailable)
                    put("priority", playbackDataResponse.priority)
                    put("releaseTypes", playbackDataResponse.releaseTypes)
                    put("releaseTypesCount", playbackDataResponse.releaseTypesCount)
                    put("sameAs", playbackDataResponse.sameAs)
                    put("showNetworkBug", playbackDataResponse.showNetworkBug)
                    put("showTvRatingOverlay", playbackDataResponse.showTvRatingOverlay)
                    put("siteSection", playbackDataResponse.siteSection)
                    put("streamTypes", playbackDataResponse.streamTypes)
                    put("timeZone", playbackDataResponse.timeZone)
                }
        } else {
            null
        }

    /**
     * Fills a narrower set of fields from ConsumableContent tracking data, and logs and returns
     * null when that data is missing. Apart from the grace period, no configuration-derived fields
     * are set on this path.
     */
    fun convertToStreamProperties(consumableContent: ConsumableContent): StreamProperties? {
        val trackingData = consumableContent.trackingData
        if (trackingData == null) {
            Log.e("AndroidPlayer", "Tracking data is null")
            return null
        }
        // The match ignores case, so a streamType of "LIVE" or "Live" counts as live, while a null
        // streamType gives false.
        val isLive = trackingData.streamType.equals("live", true)
        return ParcelableStreamProperties.Builder().apply {
            setAdGracePeriodInSeconds(clientConfiguration?.adGracePeriodInSeconds ?: Int.MIN_VALUE)
            setAssetName(trackingData.name)
            setBrand(trackingData.partner)
            setPlatform(trackingData.appPlatform)
            setSessionID(trackingData.playbackSessionId)
            setCdn(trackingData.cdn)
            setRegion(trackingData.region)
            setMaxVideoResolution(trackingData.maxRes)
            setContentType(trackingData.contentType)
            setLive(isLive)
            // Some tracking values feed two builder fields: appPlatform sets both platform and Mux
            // player name, cdn sets both CDN and Mux CDN, and name sets both asset name and Mux
            // title.
            setMuxPlayerName(trackingData.appPlatform)
            setMuxSubPropertyId(trackingData.streamPlatform)
            setMuxVideoCdn(trackingData.cdn)
            setMuxVideoStreamType(trackingData.streamType)
            setMuxVideoTitle(trackingData.name)
            setNetwork(trackingData.network)
            setShow(trackingData.seriesName)
            setContentId(trackingData.assetId)
            // Only live streams get a series value, and it comes from the asset name rather than
            // seriesName, so for non-live content it stays unset.
            if (isLive) {
                setMuxVideoSeries(trackingData.name)
            }
        }.build()
    }
}
