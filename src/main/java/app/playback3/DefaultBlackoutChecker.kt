/*
 * Decides whether playback is blocked by a DMA blackout once the config Single resolves. If the
 * caller turns the check off or the config disables it, the result is NONE; otherwise the lookup
 * result is passed on, or turned into a BlackoutException error when it says to black out.
 */
package app.playback3

import android.content.Context
import blackout.BlackoutException
import com.privoza.delta.configuration.models.DcgConfig
import dma.DmaDataManager
import io.reactivex.Single

class DefaultBlackoutChecker(
    private val context: Context,
    private val dcgConfig: Single<DcgConfig>
) : BlackoutChecker {

    override fun checkDmaBlackout(
        videoType: String,
        regionName: String?,
        doCheck: Boolean
    ): Single<DmaDataManager.BlackoutObject> {
        return dcgConfig.flatMap {
            // A null blackout section counts as disabled, so the lookup runs only when both flags
            // are true.
            if (doCheck && it.blackout?.enabled == true) {
                fetchBlackout(it, videoType, regionName)
            } else {
                Single.just(DmaDataManager.BlackoutObject.NONE)
            }
        }
    }

    private fun fetchBlackout(
        it: DcgConfig,
        videoType: String,
        regionName: String?,
    ): Single<DmaDataManager.BlackoutObject> {
        return DmaDataManager.checkBlackout(
            context,
            it,
            videoType,
            regionName
        ).flatMap { blackoutObject ->
            if (blackoutObject.shouldBlackout) {
                Single.error<DmaDataManager.BlackoutObject>(BlackoutException(blackoutObject))
            } else {
                Single.just(blackoutObject)
            }
        }
    }
}
