/*
 * Exposes launch state as a stream plus a synchronous check, and derives a one-shot Single from
 * that stream.
 */
package app.launch2

import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.Single

interface LaunchStateProvider {
    fun getLaunchState(): Observable<LaunchState>

    fun getWorkScheduler(): Disposable

    fun isLaunched(): Boolean

    /**
     * Emits the first LaunchedState, or errors with NoSuchElementException if the stream completes
     * without one.
     */
    fun getFirstLaunchState(): Single<LaunchState> =
        getLaunchState().filter { launchState -> launchState is LaunchState.LaunchedState }.firstOrError()
}
