package app.auth.policy

import android.app.Application
import app.resources13.AuthManager
import app.blackout.BlackoutChecker
import blackout2.BlackoutHelper
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.pairWith
import config.mapping.ConfigRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.AppLogger
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.auth4.UserDataResult

/**
 * Keeps the blackout checker's MVPD id and DMA lookup in step with the auth state and the current
 * config, for as long as the returned disposable lives.
 */
class MvpdSyncPolicy(
    private val context: Application,
    private val authManager: AuthManager,
    private val dcgConfigRepository: ConfigRepository,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable {
        // 1. Keep track of the latest MVPD provider id from the auth state
        val trackedMvpds = authManager.authState.map { it.currentMvpdProviderId }
        // 2. Keep track of whether blackout is enabled for the latest dcg config
        val trackedDcgConfigs = dcgConfigRepository.configAsync.map { BlackoutHelper.isBlackoutEnabled(it) }.toObservable()

        // Stay in sync with MVPD
        val mvpdSubscription = trackedMvpds
            .pairWith(trackedDcgConfigs)
            .observeOn(schedulerProvider.ui())
            .subscribe { (mvpdId, isBlackoutEnabled) ->
                // Only set the MVPD ID if we have blackout enabled for the environment
                if (isBlackoutEnabled) {
                    // An empty provider id clears the checker's cache instead of storing a blank
                    // id.
                    if (mvpdId.isNotEmpty()) BlackoutChecker.setMvpdId(mvpdId) else BlackoutChecker.clearCache()
                }
            }

        // Stay in sync with tracked DMA Models
        val dmaSubscription = authManager.authState
            .map { it.userMetaData }
            .filter { it is UserDataResult.Success }
            .cast(UserDataResult.Success::class.java)
            .pairWith(dcgConfigRepository.configAsync.toObservable())
            // Only look up the DMA when blackout is enabled and a non-encrypted, non-empty zip is known
            .filter { (userDataResult, dcgConfig) ->
                when {
                    // Config is checked first, so nothing is read from user data while blackout is
                    // off.
                    !BlackoutHelper.isBlackoutEnabled(dcgConfig) -> false
                    userDataResult.data.hasZipEncrypted -> false
                    userDataResult.data.zip.isEmpty() -> false
                    // Only the first zip entry is used; an empty first entry skips the lookup.
                    userDataResult.data.zip.first().isNotEmpty() -> true
                    else -> false
                }
            }
            .map { (userDataResult, dcgConfig) -> userDataResult.data.zip.first() to dcgConfig }
            .flatMapSingle { (mvpdId, dcgConfig) -> BlackoutChecker.requestDmaForZip(context, dcgConfig, mvpdId) }
            .subscribeOn(schedulerProvider.io())
            .subscribe({
                // Each success is only logged; a failure goes to the error handler and ends the
                // stream.
                AppLogger.info("DmaModel is $it")
            }, {
                AppLogger.error(it, "error from DmaService")
            })

        // Disposing the result stops both the MVPD and the DMA subscriptions together.
        return CompositeDisposable(mvpdSubscription, dmaSubscription)
    }
}
