package com.privoza.delta.analytics.appsflyer

import android.app.Application

import com.appsflyer.AppsFlyerLib
import com.privoza.delta.common.policies.Policy

import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Monitors state of [AppsFlyerPrivacyInteractor] and apply the change to [AppsFlyerLib].
 */
class AppsFlyerPrivacyPolicy @Inject constructor(
    private val context: Application,
    private val interactor: AppsFlyerPrivacyInteractor,
    private val storage: AppsFlyerPrivacyStorage
) : Policy {
    override fun apply(): Disposable {
        // The relay replays its current value on subscribe, so the stored status and the tracking
        // flag are applied once at once, then again on each change.
        return interactor.state.subscribe { status ->
            // Save the current state in SharedPreferences.
            storage.savePrivacyStatus(status)

            // Opt in and opt out by calling AppsFlyerLib
            AppsFlyerLib.getInstance().stop(status == PrivacyStatus.OPT_OUT, context)
        }
    }
}
