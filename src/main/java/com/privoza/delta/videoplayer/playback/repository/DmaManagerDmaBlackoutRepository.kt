/*
 * Decides whether a video is blacked out, using the config from a Single. The check runs only when
 * auth is required and the config enables blackout. Otherwise it emits NONE. A positive result
 * arrives as a VideoBlackoutError, not as a value.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.content.Context
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.blackoutdma.DmaDataManager
import com.privoza.delta.network.blackoutdma.exception.VideoBlackoutError
import io.reactivex.Single

class DmaManagerDmaBlackoutRepository(val context: Context,
                                      val dcgConfig: Single<DcgConfig>) : DmaBlackoutRepository {

    override fun checkDmaBlackout(videoType: String, network: String?, requiresAuth: Boolean): Single<DmaDataManager.BlackoutObject> {
        return dcgConfig.flatMap<DmaDataManager.BlackoutObject> {
            // For example, requiresAuth false, or a config whose blackout is null, gives false and
            // emits NONE.
            val blackoutEnabled = if (requiresAuth) it.blackout?.enabled ?: false else false
            return@flatMap if (blackoutEnabled) {
                getBlackoutErrorOrContinue(it, videoType, network)
            } else {
                Single.just(DmaDataManager.BlackoutObject.NONE)
            }
        }
    }

    private fun getBlackoutErrorOrContinue(config: DcgConfig, videoType: String, network: String?): Single<DmaDataManager.BlackoutObject> {
        return DmaDataManager.shouldVideoItemBlackedOut(context, config, videoType, network)
                .flatMap {
                    return@flatMap when {
                        // A blackout becomes an error that carries the BlackoutObject, so callers
                        // must handle it in onError; other results pass through unchanged.
                        it.shouldBlackout -> Single.error<DmaDataManager.BlackoutObject>(VideoBlackoutError(it))
                        else -> Single.just(it)
                    }
                }
    }
}
