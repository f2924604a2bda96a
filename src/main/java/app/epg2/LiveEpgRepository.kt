package app.epg2

import app.coroutine.SchedulerProvider
import app.livescreen.LiveScreenRefresher
import app.logging.Logger2
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.modeladaptation.epg.model.EpgScreen
import com.privoza.delta.network.model.shared.AbstractScreen
import config.mapping.DcgConfigRepository
import lv0.m_2

class LiveEpgRepository constructor(private val dcgConfigRepository: DcgConfigRepository,
                                    private val schedulerProvider: SchedulerProvider) : LiveEpgSource {

    /**
     * Config is read on the io scheduler, then each config is turned into a live screen stream
     * combined with its look-ahead hours.
     */
    override fun observeLiveEpgScreen(): m_2<EpgScreen> {
        return dcgConfigRepository.getConfigSingle()
                .x(schedulerProvider.io())
                .Q()
                .flatMap { EpgScreenStreamFactory.liveScreenStream(it) }
                .subscribeOn(schedulerProvider.computation())
    }

    /**
     * Refresh reads the current config first so the refresher gets its refetch buffer and
     * look-ahead hours, and logs the buffer before requesting.
     */
    override fun requestRefresh(forceRefresh: Boolean, requestId: Int) {
        dcgConfigRepository.getConfigSingle()
                .x(schedulerProvider.io())
                .m { RefreshEpgLogger.logRefreshConfig(it) }
                .F { dcgConfig ->
                    LiveScreenRefresher.requestEpgScreenRefresh(
                            forceRefresh,
                            dcgConfig.liveRefetchBufferInMinutes,
                            dcgConfig.liveScheduleLookAheadInHours,
                            requestId
                    )
                }
    }

    private object EpgScreenStreamFactory {
        fun liveScreenStream(dcgConfig: DcgConfig): m_2<EpgScreen> {
            val liveScreenStream = LiveScreenRefresher.observeLiveScreen(dcgConfig.liveRefetchBufferInMinutes)
            // The look-ahead stream emits once, so combineLatest emits a new screen for each live
            // screen update paired with that fixed value.
            val liveScheduleLookAheadHoursStream = m_2.just(dcgConfig.liveScheduleLookAheadInHours)
            return m_2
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
