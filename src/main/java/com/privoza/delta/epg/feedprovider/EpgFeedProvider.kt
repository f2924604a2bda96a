/*
 * Reads the current configuration to drive live schedule loading. One path asks the shared
 * EpgRepository to refresh screen data using the config's refetch buffer and look-ahead hours. The
 * other streams EpgScreen values built from repository updates paired with the look-ahead hours.
 * Both paths read the config first and then move work to the io scheduler.
 */
package com.privoza.delta.epg.feedprovider

import android.annotation.SuppressLint

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.live.EpgRepository
import com.privoza.delta.modeladaptation.epg.model.EpgScreen

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

import timber.log.Timber

class EpgFeedProvider @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val schedulerProvider: SchedulerProvider
) : IEpgFeedProvider {

    /**
     * The returned subscription is discarded, so the refresh runs fire-and-forget and cannot be
     * cancelled from here; a config error is only logged.
     */
    @SuppressLint("CheckResult")
    override fun requestRefreshEpg(force: Boolean, page: Int) {
        dcgConfigRepository.config
            .observeOn(schedulerProvider.io())
            .doOnSuccess { Timber.d("requestRefreshEpg: liveReFetchBufferInMinutes = ${it.liveRefetchBufferInMinutes}") }
            .subscribe({
                EpgRepository.requestEpgScreenRefresh(
                    force = force,
                    liveReFetchBufferMins = it.liveRefetchBufferInMinutes,
                    scheduleLookAheadInHours = it.liveScheduleLookAheadInHours,
                    page = page
                )
            }, {
                Timber.e(it, "error in scheduling refresh")
            })
    }

    override fun getEpgFeed(): Observable<EpgScreen> {
        // Since the second source is a single Observable.just value, each repository emission
        // produces a new EpgScreen carrying the same look-ahead hours.
        return dcgConfigRepository.config
            .observeOn(schedulerProvider.io())
            .toObservable()
            .flatMap { dcgConfig ->
                Observable.combineLatest(EpgRepository.listenForEpgScreen(dcgConfig.liveRefetchBufferInMinutes),
                    Observable.just(dcgConfig.liveScheduleLookAheadInHours), BiFunction { schedule, timings ->
                        EpgScreen(schedule, timings)
                    }
                )
            }
            .subscribeOn(schedulerProvider.computation())
    }
}
