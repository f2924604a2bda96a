/*
 * Wraps one LaunchStep as a launch interactor that keeps the step's latest state in a
 * BehaviorRelay. subscribeLaunchSteps must run before performAppLaunch, because launchStarted is a
 * PublishSubject that drops signals sent with no subscriber. Each start signal switches to a fresh
 * subscription of the step's state.
 */
package com.privoza.delta.launch

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class LaunchStepInteractor(private val launchStep: LaunchStep) : AppLaunchInteractor {
    private val stateRelay = BehaviorRelay.create<LaunchState>()
    private val launchStarted = PublishSubject.create<Unit>()

    val name: String
        get() = launchStep.name

    override fun isAppLaunchComplete() = stateRelay.value is LaunchState.Success

    override fun getLaunchState(): Observable<LaunchState> = stateRelay

    override fun subscribeLaunchSteps(): Disposable = launchStarted
        .switchMap { launchStep.state }
        .subscribe { stateRelay.accept(it) }

    override fun performAppLaunch() {
        // A null relay value means no state has been pushed yet, so the first call starts the
        // step; Loading and Success leave it alone.
        when (val state = stateRelay.value) {
            null -> launchStarted.onNext(Unit)
            is LaunchState.Error -> {
                // Loading is pushed before the restart, so observers leave Error at once and a
                // second call during the retry falls into the Loading branch.
                stateRelay.accept(LaunchState.Loading)
                launchStarted.onNext(Unit)
            }
            LaunchState.Loading -> Unit//do nothing
            LaunchState.Success -> Unit//do nothing
        }
    }
}
