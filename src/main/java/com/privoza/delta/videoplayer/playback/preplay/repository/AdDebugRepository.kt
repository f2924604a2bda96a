/*
 * Asynchronous ad debug data source plus a parameter-name prefix constant.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

import io.reactivex.Single

public const val PARAM_REPLACEMENT_EXTRA: String = "extra=&"

public interface AdDebugRepository {

    public fun getAdDebugInfo(): Single<AdDebugData>
}
