/*
 * Combines the interactor's launch state with a splash-completed flag into one view status. The
 * flag starts true when no splash is requested. Otherwise it stays false until onSplashCompleted
 * is called, and while it is false the splash state wins whatever the launch progress is.
 * Consecutive equal statuses are dropped, and a retry simply re-runs the launch through the
 * interactor.
 */
package com.privoza.delta.launch.ui

import androidx.lifecycle.ViewModel
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.model.toSuccess
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import javax.inject.Named

class AppLaunchViewModel @Inject constructor(
    private val appLaunchInteractor: AppLaunchInteractor,
    @Named("SHOW_SPLASH") showSplash: Boolean,
    private val configRepository: DcgConfigRepository
) : ViewModel(), ErrorRetryViewModel<AppLaunchViewState> {

    override val siteLocation = "Splash"
    /**
     * BehaviorRelay holds a starting value, so combineLatest can emit as soon as the launch state
     * emits. For example, showSplash=false seeds true and skips the splash entirely.
     */
    private val splashCompleted: Relay<Boolean> =
        BehaviorRelay.createDefault(!showSplash)

    override val state: Observable<Status<AppLaunchViewState>> = Observables.combineLatest(
        appLaunchInteractor.getLaunchState(),
        splashCompleted, { launchState, splashCompleted ->
            mapToStatus(launchState, splashCompleted)
        }).distinctUntilChanged()

    fun onSplashCompleted() {
        splashCompleted.accept(true)
    }

    fun performAppLaunch() {
        appLaunchInteractor.performAppLaunch()
    }

    override fun onRetry() {
        performAppLaunch()
    }

    /**
     * Example: a flag of true with LaunchState.Success gives Success(Finish), and a flag of true
     * with Loading gives Status.Loading.
     */
    private fun mapToStatus(
        launchState: LaunchState,
        splashCompleted: Boolean
    ): Status<AppLaunchViewState> {
        return if (!splashCompleted) {
            // Always show splash first
            AppLaunchViewState.SplashScreen.toSuccess()
        } else when (launchState) {
            LaunchState.Loading ->
                Status.Loading
            LaunchState.Success ->
                AppLaunchViewState.Finish.toSuccess()
            is LaunchState.Error ->
                Status.Error(launchState.error)
        }
    }
}
