/*
 * Once app launch completes, and only for the D2C front door, two independent streams store
 * subscription status and dalvoLio status in shared analytics data. Each stream then re-identifies
 * the user in Segment after every update. Both subscriptions are wrapped in one disposable that is
 * returned to the caller.
 */
package com.privoza.delta.analytics

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.datamanager.D2CScreenRepository
import com.segment.analytics.Traits
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

/**
 * Watches for specific async data events and, once they occur, will identify the current user.
 */
class D2cIdentityPolicy @Inject constructor(
    private val frontDoorPlugin: FrontDoorPlugin,
    private val dcgConfigManager: DcgConfigManager,
    private val d2CScreenRepository: D2CScreenRepository,
    private val segmentWrapper: SegmentWrapper,
    private val appLaunchInteractor: AppLaunchInteractor
) : Policy {

    /**
     * Non-D2C apps get an already disposed handle, so callers can dispose the result the same way
     * without special cases.
     */
    override fun apply(): Disposable = if (frontDoorPlugin.isD2C) {
        CompositeDisposable(
            appLaunchInteractor.onLaunchComplete()
                .flatMapObservable { d2CScreenRepository.getSubscriptionStatusWhenReady() }
                .subscribe({ hasSubscriptionStatus ->
                    SharedAnalyticsData.cachedHasSubscriptionStatus = hasSubscriptionStatus
                    // Runs on every emission from the status stream, not only the first, and
                    // always after the new value has been stored; an empty Traits is passed each
                    // time.
                    segmentWrapper.identify(Traits())
                }, { throwable ->
                    AnalyticsLogger.e(throwable, "Unable to retrieve HasSubscriptionStatus")
                }),
            appLaunchInteractor.onLaunchComplete().flatMap {
                // Because this is a flatMap on the launch signal, the config is requested only
                // after launch completes; an error in either step goes to the logger.
                dcgConfigManager.dalvoLio
            }.subscribe({ dalvoLioStatus ->
                SharedAnalyticsData.dalvoLioStatus = dalvoLioStatus
                segmentWrapper.identify(Traits())
            }, { throwable ->
                AnalyticsLogger.e(throwable, "Unable to retrieve DalvoLio")
            }))
    } else {
        Disposables.disposed()
    }
}
