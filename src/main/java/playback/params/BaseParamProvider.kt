package playback.params

import app.rx2.Single
import playback.preplay.QueryPart

abstract class BaseParamProvider {

    /**
     * Deferred by fromCallable, so each subscriber starts from a fresh empty set.
     */
    val paramStream: Single<Set<QueryPart>> = Single.fromCallable { emptySet<QueryPart>() }

    abstract fun createParamStream(upstream: Single<out Set<QueryPart>>): Single<out Set<QueryPart>>
}
