/*
 * Wraps the StreamProperties built from either a PlaybackDataResponse or a ConsumableContent in a
 * ParcelableStreamTrackingData, passing null as the first and third constructor arguments. Each
 * call creates a new StreamPropertiesAdapter bound to the given configuration. The properties
 * argument is itself null when the source has no tracking data.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.velsavio.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.args.ParcelableStreamTrackingData
import com.valroto.android.video.player.args.StreamTrackingData

fun getTrackingData(
    playbackDataResponse: PlaybackDataResponse,
    clientConfiguration: ClientConfiguration?
): StreamTrackingData =
    ParcelableStreamTrackingData(
        null,
        StreamPropertiesAdapter(clientConfiguration).convertToStreamProperties(playbackDataResponse),
        null
    )

fun getTrackingData(
    consumableContent: ConsumableContent,
    clientConfiguration: ClientConfiguration?
): StreamTrackingData =
    ParcelableStreamTrackingData(
        null,
        StreamPropertiesAdapter(clientConfiguration).convertToStreamProperties(consumableContent),
        null
    )
