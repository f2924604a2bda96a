/*
 * Builds the full query param set for playing a video by chaining param sources one after another.
 * createStream starts from an upstream set, adds the fixed set from empty(), then flatMaps through
 * each ParamStreamSource in a fixed order and finally through the ad params for the item. Each
 * step unions its result into the running set, so a param that two sources both return appears
 * only once.
 */
package playback.params

import app.rx2.Single
import app.util3.logStepStarted
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.playback.model.QueryParam
import playback.preplay.empty

class CombinedParamProvider(private val ads: VideoParamsProvider,
                            private val extras: ParamStreamSource,
                            private val cast: ParamStreamSource,
                            private val analytics: ParamStreamSource,
                            private val uuiAndAdId: ParamStreamSource,
                            private val authStatus: ParamStreamSource,
                            private val bandwidthMeter: ParamStreamSource)
    : DefaultParamStream() {

    /**
     * Computed once at construction and added to every stream this instance creates.
     */
    private val paramsHolder = empty()

    // Adds the params of the source to the params already collected
    private fun Single<Set<QueryParam>>.mergeParams(
            source: ParamStreamSource
    ): Single<Set<QueryParam>> = flatMap { params ->
        source.createStream().map { params + it }
    }

    // Adds the ad params for the item to the params already collected
    private fun Single<Set<QueryParam>>.mergeAdParams(
            adsSource: VideoParamsProvider,
            item: VideoItem
    ): Single<Set<QueryParam>> = flatMap { params ->
        adsSource.createStream(item).map { params + it }
    }

    /**
     * Each source is asked for its params only inside the previous step's flatMap. The ad params
     * come last because they are the only step that needs the video.
     */
    override fun createStream(
        paramStream: Single<Set<QueryParam>>, video: VideoItem): Single<Set<QueryParam>> =
            paramStream.logStepStarted("create initial params")
                    .map { it + paramsHolder }
            .mergeParams(uuiAndAdId)
            .mergeParams(cast)
            .mergeParams(analytics)
            .mergeParams(authStatus)
            .mergeParams(bandwidthMeter)
            .mergeParams(extras)
            .mergeAdParams(ads, video)
}
