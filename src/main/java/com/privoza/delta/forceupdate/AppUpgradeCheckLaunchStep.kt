/*
 * Exposes the forced-update check as a launch step whose state stream emits Loading, then Error
 * wrapping ForceUpgradeException when an update is forced, or Success otherwise.
 */
package com.privoza.delta.forceupdate

import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

class AppUpgradeCheckLaunchStep @Inject constructor(
    private val appUpdateInteractor: AppUpdateInteractor,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : LaunchStep {

    override val name: String
        get() = "Force Upgrade"

    /**
     * Each read builds a new cold stream, so each subscriber triggers its own check.
     */
    override val state: Observable<LaunchState>
        get() = performAppUpdate()

    private fun performAppUpdate(): Observable<LaunchState> {
        // The coroutine starts on the main dispatcher and completes the single with exactly one
        // state, which follows Loading in the stream.
        return rxSingle(coroutineDispatcherProvider.main()) {
            if (appUpdateInteractor.shouldForceUpdate()) {
                LaunchState.Error(
                    ForceUpgradeException("The version of the app or OS is outdated")
                )
            } else {
                LaunchState.Success
            }
        }
            .toObservable()
            .startWith(LaunchState.Loading)
    }
}
