/*
 * Supplies an application-scoped launch interactor that treats launch as already done:
 * performAppLaunch starts nothing, the state stream emits Success at once, and completion is
 * always reported.
 */
package com.privoza.delta.launch

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.inject.ApplicationScope
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ApplicationScope
class AppLaunchRepository @Inject constructor() : AppLaunchInteractor {
    override fun performAppLaunch() {
        //do nothing
    }

    override fun getLaunchState(): Observable<LaunchState> = Observable.just(LaunchState.Success)
    /**
     * The one-item Success stream completes right away, so the returned Disposable has nothing
     * long-lived to cancel.
     */
    override fun subscribeLaunchSteps(): Disposable = Observable.just(LaunchState.Success).subscribe()
    override fun isAppLaunchComplete(): Boolean = true
}
