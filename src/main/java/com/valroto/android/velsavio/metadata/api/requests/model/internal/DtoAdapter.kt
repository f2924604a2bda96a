/*
 * Converts a public playback data request into its internal transfer object by copying each field
 * across by name.
 */
package com.valroto.android.velsavio.metadata.api.requests.model.internal

import com.valroto.android.velsavio.metadata.api.requests.PlaybackDataRequest

/**
 * Each value is passed unchanged. The only rename is sitesection, which becomes siteSection on the
 * DTO. Because the function is internal, only this module can perform the conversion.
 */
internal fun adapt(playbackDataRequest: PlaybackDataRequest) = PlaybackDataRequestDto(
    deviceHeight = playbackDataRequest.deviceHeight,
    deviceWidth = playbackDataRequest.deviceWidth,
    os = playbackDataRequest.os,
    osv = playbackDataRequest.osv,
    streamType = playbackDataRequest.streamType,
    streamId = playbackDataRequest.streamId,
    maxRes = playbackDataRequest.maxRes,
    latitude = playbackDataRequest.latitude,
    longitude = playbackDataRequest.longitude,
    capabilities = playbackDataRequest.capabilities,
    privacy = playbackDataRequest.privacy,
    siteSection = playbackDataRequest.sitesection,
    playlist = playbackDataRequest.playlist,
    provider = playbackDataRequest.provider,
    debug = playbackDataRequest.debug,
    xid = playbackDataRequest.xid
)
