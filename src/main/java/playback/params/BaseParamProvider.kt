/*
 * Base for providers that extend an upstream Single of query params, with paramStream as an empty
 * starting set.
 */
package playback.params

import app.rx2.Single
import com.privoza.delta.videoplayer.playback.model.QueryParam

abstract class BaseParamProvider {

    val paramStream: Single<Set<QueryParam>> = Single.fromCallable { emptySet<QueryParam>() }

    abstract fun createParamStream(upstream: Single<out Set<QueryParam>>): Single<out Set<QueryParam>>
}
