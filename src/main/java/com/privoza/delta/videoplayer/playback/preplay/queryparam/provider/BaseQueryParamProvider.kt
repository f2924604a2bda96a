/*
 * Gives each provider an empty starting set and the createStream hook, which builds its params
 * from that start.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.videoplayer.playback.model.QueryParam
import io.reactivex.Single

abstract class BaseQueryParamProvider {

    internal val paramStream: Single<Set<QueryParam>> = Single.fromCallable {
        setOf<QueryParam>()
    }

    internal abstract fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>>
}
