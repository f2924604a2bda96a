/*
 * Applies the current privacy status to the Localytics SDK once app launch completes and remote
 * config has Localytics enabled. After launch, each distinct status from the interactor is paired
 * with the enabled flag. When the flag is true, the status is saved, sent to both SDK opt-out
 * settings, and push is registered again. Errors are only logged.
 */
package com.privoza.delta.analytics.localytics

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.combineLatestWith
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.localytics.androidx.Localytics

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class LocalyticsPrivacyPolicy @Inject constructor(
    private val interactor: LocalyticsPrivacyInteractor,
    private val storage: LocalyticsPrivacyStorage,
    private val configRepo: DcgConfigRepository,
    private val appLaunchInteractor: AppLaunchInteractor
) : Policy {
    override fun apply(): Disposable {

        val appLaunchObservable = appLaunchInteractor.onLaunchComplete()
            .flatMapObservable { interactor.state }

        val dcgConfigObservable = configRepo.configWhenReady
            .map {
                // A missing localytics config block counts as disabled, so nothing is saved or
                // sent to the SDK.
                it.analytics.localytics?.enabled ?: false
            }
            .toObservable()

        return appLaunchObservable.combineLatestWith(dcgConfigObservable)
            .subscribe(
                { (status, localyticsEnabled) ->
                    if (localyticsEnabled) {
                        storage.savePrivacyStatus(status)
                        // UNKNOWN is treated as opted in here, since only OPT_OUT sets true.
                        val optOut = status == PrivacyStatus.OPT_OUT
                        Localytics.setPrivacyOptedOut(optOut)
                        Localytics.setOptedOut(optOut)

                        // Registers the device for push again after the privacy settings change.
                        Localytics.registerPush()
                    }
                },
                { error -> Timber.e(error) }
            )
    }

}
