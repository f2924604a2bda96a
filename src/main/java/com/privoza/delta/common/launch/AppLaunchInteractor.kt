package com.privoza.delta.common.launch

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Provides access to initialization steps performed on application launch.
 */
interface AppLaunchInteractor {

    /**
     * Returns true if all initialization steps completed successfully.
     */
    fun isAppLaunchComplete(): Boolean

    /**
     * Returns an [Observable] that emits [LaunchState] elements.
     */
    fun getLaunchState(): Observable<LaunchState>

    /**
     * Returns a [Disposable] for all the initialization steps.
     */
    fun subscribeLaunchSteps(): Disposable

    /**
     * Trigger all the initialization steps.
     */
    fun performAppLaunch()

    /**
     * Returns an [Single] that emits [LaunchState] element on completion of initialization.
     */
    fun onLaunchComplete(): Single<LaunchState> {
        // Completes on the first Success; errors only if the stream ends first, and
        // LaunchState.Error items are filtered out, not raised.
        return getLaunchState().filter { it is LaunchState.Success }.firstOrError()
    }
}
