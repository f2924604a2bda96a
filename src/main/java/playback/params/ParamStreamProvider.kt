/*
 * Turns a DefaultParamStream into a VideoParamsProvider by seeding it with its own paramStream.
 */
package playback.params

import app.rx2.Single
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.playback.model.QueryParamSet

class ParamStreamProvider(private val baseProvider: DefaultParamStream) : VideoParamsProvider {

    /**
     * Passes the video through to the base provider and wraps the resulting plain set as a
     * QueryParamSet.
     */
    override fun createStream(video: VideoItem): Single<QueryParamSet> {
        return baseProvider.createStream(
            paramStream = baseProvider.paramStream,
            video = video
        ).map { QueryParamSet(it) }
    }
}
