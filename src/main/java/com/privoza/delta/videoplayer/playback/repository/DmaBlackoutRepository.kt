/*
 * Declares the check for whether a video is blacked out, emitted asynchronously as a
 * BlackoutObject.
 */
package com.privoza.delta.videoplayer.playback.repository

import com.privoza.delta.network.blackoutdma.DmaDataManager
import io.reactivex.Single

interface DmaBlackoutRepository {
    fun checkDmaBlackout(videoType: String, network: String?, requiresAuth: Boolean) : Single<DmaDataManager.BlackoutObject>
}
