/*
 * Exposes a live EPG screen stream and refresh requests, both driven by the configuration that
 * ConfigRepository supplies. The observe path reads the config once, then switches to
 * LiveScreenRefresher's live screen stream for that config's refetch buffer and wraps each live
 * screen with the config's schedule look-ahead hours. The refresh path reads the config again and
 * passes the force flag, the buffer, the look-ahead and the request id on to LiveScreenRefresher.
 * The class keeps no state of its own.
 */
package app.epg2

import com.privoza.delta.common.scheduler.SchedulerProvider
import app.livescreen.LiveScreenRefresher
import logging.Logger2
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.modeladaptation.epg.model.EpgScreen
import com.privoza.delta.network.model.shared.AbstractScreen
import config.mapping.ConfigRepository
import io.reactivex.Observable

class LiveEpgRepository constructor(private val dcgConfigRepository: ConfigRepository,
                                    private val schedulerProvider: SchedulerProvider) : LiveEpgSource {

    /**
     * subscribeOn puts the config fetch on the computation scheduler; observeOn moves the flatMap
     * and everything after it onto the io scheduler.
     */
    override fun observeLiveEpgScreen(): Observable<EpgScreen> {
        return dcgConfigRepository.getConfigSingle()
                .observeOn(schedulerProvider.io())
                .toObservable()
                .flatMap { EpgScreenStreamFactory.liveScreenStream(it) }
                .subscribeOn(schedulerProvider.computation())
    }

    /**
     * The subscription's Disposable is not kept, so a caller cannot cancel it; a config failure is
     * only logged, and no refresh is requested.
     */
    override fun requestRefresh(forceRefresh: Boolean, requestId: Int) {
        dcgConfigRepository.getConfigSingle()
                .observeOn(schedulerProvider.io())
                .doOnSuccess { RefreshEpgLogger.logRefreshConfig(it) }
                .subscribe({ dcgConfig ->
                    LiveScreenRefresher.requestEpgScreenRefresh(
                            forceRefresh,
                            dcgConfig.liveRefetchBufferInMinutes,
                            dcgConfig.liveScheduleLookAheadInHours,
                            requestId
                    )
                }, { error ->
                    Logger2.logger.log("requestRefreshEpg: config unavailable: ${error.message}")
                })
    }

    private object EpgScreenStreamFactory {
        fun liveScreenStream(dcgConfig: DcgConfig): Observable<EpgScreen> {
            val liveScreenStream = LiveScreenRefresher.observeLiveScreen(dcgConfig.liveRefetchBufferInMinutes)
            // just emits one value, so combineLatest pairs every later live screen with this same
            // look-ahead value until the live screen stream ends.
            val liveScheduleLookAheadHoursStream = Observable.just(dcgConfig.liveScheduleLookAheadInHours)
            return Observable
                    .combineLatest(liveScreenStream, liveScheduleLookAheadHoursStream,
                            EpgScreenStreamFactory::createEpgScreen
                    )
        }

        private fun createEpgScreen(liveScreen: AbstractScreen, liveScheduleLookAheadHours: Int): EpgScreen {
            return EpgScreen(liveScreen, liveScheduleLookAheadHours)
        }
    }

    private object RefreshEpgLogger {
        fun logRefreshConfig(dcgConfig: DcgConfig) {
            Logger2.logger
                    .log("requestRefreshEpg: liveReFetchBufferInMinutes = ${dcgConfig.liveRefetchBufferInMinutes}")
        }
    }
}
