/*
 * Chooses one CastFacade when the factory is constructed and exposes it through castFacade. The
 * init block calls createFacade exactly once, so the choice reflects the device's support checks
 * at that moment, and each branch logs which facade it returned. The Belsario branch gets the
 * Application from the cast client component. The Google branch maps the current boot config to
 * the Chromecast model for CastAppIdProvider. Otherwise a private stub is returned whose streams
 * each emit one inert value.
 */
package cast4

import android.app.Application
import android.content.Context
import app.boot.BootConfigHolder
import app.cast.belsario.BelsarioSupport
import app.cast.belsario.api.BelsarioApi
import app.cast.belsario.facade.BelsarioCastDeviceFacade
import config.mapping.ConfigMapper
import app.coroutine.RxSchedulerProvider
import app.di.AppComponents
import logging.Logger
import app.resources.ResourceProvider
import app.result.Status
import app.util6.ConnectivityChecker
import cast.config.CastAppIdProvider
import cast.device.CastContextResult
import cast.device.CastFacade
import cast.device.CastSessionResult
import cast.device.GoogleCastDeviceFacade
import cast.device.PendingPlayback
import cast.media.CastConnectedState
import cast.media.ProgressResult
import cast.player.PlayerStatus
import cast.remote.RemoteController
import com.privoza.delta.configuration.models.Chromecast
import io.reactivex.Flowable

class CastFacadeFactory(context: Context) {
    /**
     * This is assigned in init before the constructor returns, so reading it never meets an
     * uninitialized lateinit. The private setter limits writes to this class, and the shown code
     * writes it only once.
     */
    lateinit var castFacade: CastFacade
        private set

    init {
        castFacade = createFacade(context)
    }

    private fun createFacade(context: Context): CastFacade {
        // Order matters: when Belsario is supported it wins even if Play Services is available.
        // Google Cast is used only otherwise, and the no-op facade when neither applies.
        return when {
            BelsarioSupport.isSupported(context) -> {
                Logger.info("CastFacadeFactory: BelsarioCastDeviceFacade returned.")
                val application: Application = AppComponents.castClientComponent(context).application()
                BelsarioCastDeviceFacade(BelsarioApi(application), ResourceProvider(context))
            }

            ConnectivityChecker.isPlayServicesAvailable(context) -> {
                Logger.info("CastFacadeFactory: GoogleCastDeviceFacade returned.")

                // This reads whatever boot config is current when the factory is built and
                // converts it to the Chromecast type. CastAppIdProvider receives it along with the
                // shared Rx scheduler provider.
                val chromecastConfig = ConfigMapper.map(BootConfigHolder.provideBootServiceModuleFactory(context).provideBootConfigRepository().currentConfig(), Chromecast::class.java)
                val castAppIdManager = CastAppIdProvider(context, chromecastConfig, RxSchedulerProvider.instance)
                val resourceProvider = ResourceProvider(context)
                GoogleCastDeviceFacade(castAppIdManager, resourceProvider)
            }

            else -> {
                Logger.info("CastFacadeFactory: NoOperationCastDeviceFacade returned.")
                NoOpCastFacade()
            }
        }
    }

    /**
     * This facade is used when neither Belsario nor Play Services is available. Every stream is a
     * Flowable.just, so it emits a single value and then completes. Here that value means no
     * session, no cast context, no device and no pending playback, and remoteController is always
     * null.
     */
    private class NoOpCastFacade : CastFacade {
        override val pendingPlayback: Flowable<PendingPlayback> = Flowable.just(PendingPlayback.None)
        override val castContextResult: Flowable<CastContextResult> = Flowable.just(CastContextResult.NoCastContext)
        override val remoteController: RemoteController?
            get() = null
        /**
         * Progress, connectedDevice and playerStatus are getters, so each read builds a new
         * Flowable. The stored properties hand out the same instance on every read.
         */
        override val progress: Flowable<ProgressResult>
            get() = Flowable.just(ProgressResult(0L, 0L))
        override val isConnected: Boolean
            get() = false
        /**
         * This is the only stub stream that reports a failure: an Error status carrying a
         * NotImplementedError.
         */
        override val cacheStatus: Flowable<Status> = Flowable.just(Status.Error(NotImplementedError()))
        override val castState: Flowable<CastSessionResult> = Flowable.just(CastSessionResult.NoSession)
        override val connectedDevice: Flowable<CastConnectedState>
            get() = Flowable.just(CastConnectedState.NotInitialized)
        override val playerStatus: Flowable<PlayerStatus>
            get() = Flowable.just(PlayerStatus.unknown)
    }
}
