/*
 * Abstract base for per-video parameter streams that offers an empty-set Single as a starting
 * stream. Single.fromCallable runs its block anew on each subscription.
 */
package playback.params

import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Single
import com.privoza.delta.videoplayer.playback.model.QueryParam

abstract class DefaultParamStream {

    val defaults: Single<Set<QueryParam>> = Single.fromCallable { setOf<QueryParam>() }

    abstract fun createStream(paramStream: Single<Set<QueryParam>>, video: VideoItem): Single<Set<QueryParam>>
}
