/*
 * Combines the ad provider and six param sources into an AnalyticsDispatcher, wraps that in a
 * VideoParamsCache, and answers getParamsFor by delegating to it. The sources are passed on in the
 * order the constructor receives them.
 */
package playback.params

import com.privoza.delta.network.model.shared.item.VideoItem

class VideoParamsSource(
    ads: VideoParamsProvider,
    extras: ParamStreamSource,
    cast: ParamStreamSource,
    analytics: ParamStreamSource,
    uuiAndAdId: ParamStreamSource,
    authStatus: ParamStreamSource,
    bandwidthMeter: ParamStreamSource
) : VideoParamsProvider {

    private val getParams = VideoParamsCache(
        AnalyticsDispatcher(ads, extras, cast, analytics, uuiAndAdId, authStatus, bandwidthMeter)
    )

    override fun getParamsFor(video: VideoItem) = getParams.getParamsFor(video)
}
