/*
 * Exposes cast state by merging six facade streams into one CastData flowable, and forwards
 * device, session and availability queries to a single CastFacade. One process-wide instance is
 * built lazily from a Context through CastFacadeBuilder, and later calls reuse it without using
 * their context.
 */
package cast3

import android.content.Context
import cast.framework.SessionManagerImpl
import cast2.CastData
import castfacade.CastFacade
import castsession.CastSessionFacade
import castsetup.CastFacadeBuilder
import io.reactivex.rxkotlin.Flowables

class CastGateway(private var castFacade: CastFacade) : CastGatewayApi {

    /**
     * combineLatest emits nothing until each of the six sources has emitted once, then emits a new
     * CastData on every change; an upstream error is replaced by CastData.EMPTY, and the stream
     * then completes.
     */
    private val castData = Flowables.combineLatest(
        castFacade.getConnectedState(),
        castFacade.getNetwork(),
        castFacade.getApiContent(),
        castFacade.getVideoDetails(),
        castFacade.getDownloadState(),
        castFacade.playerStatus
    ) { connectedState, network, apiContentState, castState, downloadState, playerState ->
        CastData(
            connectedState = connectedState,
            networkState = network,
            apiContentState = apiContentState,
            castState = castState,
            downloadState = downloadState,
            playerState = playerState
        )
    }.onErrorReturnItem(CastData.EMPTY)

    override fun getPlayerState(): SessionManagerImpl? = castFacade.castSessionManager

    override fun getDevices() = castFacade.devices

    override fun getCastData() = castData

    /**
     * Casting is judged by the facade's runtime type, not by any session state.
     */
    override fun isCasting(): Boolean = castFacade is CastSessionFacade

    fun isCastAvailable(): Boolean = castFacade.isCastAvailable

    companion object {
        private const val TAG = "scrubber thumbnail"

        @Volatile
        private var instance: CastGateway? = null

        // Double-checked locking so only one gateway is built
        @JvmStatic
        fun getInstance(context: Context): CastGateway {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = CastGateway(
                            CastFacadeBuilder(context).build()
                        )
                    }
                }
            }
            return instance as CastGateway
        }
    }
}
