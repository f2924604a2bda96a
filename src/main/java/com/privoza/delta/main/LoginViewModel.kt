/*
 * Runs a login step and, when an intent carries a data URI, resolves that URI into a task stack at
 * the same time, then publishes one combined outcome on loginState. handleIntent starts the deep
 * link resolution on the default dispatcher and keeps its job. loginWithRegCode runs the login on
 * the main dispatcher and maps each login result to a DeeplinkResult. Only a Continue result waits
 * on that job and reads deepLinkState, so handleIntent has to run before loginWithRegCode for a
 * deep link to be launched.
 */
package com.privoza.delta.main

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.commonuilib.entity.toUIResult
import config.mapping.ConfigRepository
import app.deeplink.DeepLinkResolver
import app.di5.Supplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import login.LoginResult
import app.zalvozo.PerformanceTrackers
import request.ExecutionRequest
import tracing.TaskRunnerFactory
import app.flow.exec.SwitchContextExecutor
import util.suspendRunCatching

class LoginViewModel(
    private val loginUseCase: Supplier<SwitchContextExecutor>,
    private val deepLinkNavigationProvider: Supplier<DeepLinkResolver>,
    private val dcgConfigRepository: Supplier<ConfigRepository>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
) : ViewModel() {
    /**
     * Holds the latest resolution; a second handleIntent replaces it, so Continue waits only on
     * the newest one.
     */
    private var job: Job? = null
    /**
     * Starts as Loading and gets one emission for each loginWithRegCode call.
     */
    val loginState = MutableStateFlow<UIState<DeeplinkResult>>(UIState.Loading())
    /**
     * Stays Loading until resolution ends, then becomes Success with the built task stack or
     * Failure with the caught error.
     */
    private val deepLinkState =
        MutableStateFlow<UIState<TaskStackBuilder>>(UIState.Loading())

    fun handleIntent(intent: Intent) {
        // An intent with no data URI leaves job null and deepLinkState Loading, so a later
        // Continue gives DeeplinkResultIdle.
        if (intent.data != null) {
            launchDeepLink(intent)
        }
    }

    private fun hasSuccessState(): Boolean = deepLinkState.value is UIState.Success<*>
    /**
     * Callers check hasSuccessState first, so this cast only sees a Success value.
     */
    private fun extractTaskStack(): TaskStackBuilder =
        (deepLinkState.value as UIState.Success<TaskStackBuilder>).data

    private fun launchDeepLink(intent: Intent) {
        job = viewModelScope.launch(dispatcher.get().defaultDispatcher()) {
            // Errors thrown by the config lookup or the resolver go to onFailure and are emitted
            // as Failure.
            deepLinkState.emit(
                suspendRunCatching(
                    block = {
                        val deeplinkResults =
                            deepLinkNavigationProvider.get().resolve(
                                deeplink = intent.data,
                                apiName = dcgConfigRepository.get().getConfigSync().getApi("content"),
                            )
                        UIState.Success(deeplinkResults.getTaskStackBuilder())
                    },
                    onFailure = { UIState.Failure(it) },
                ),
            )
        }
    }

    fun loginWithRegCode(regCode: String = "") {
        // The trace started here is stopped in the Success branch below.
        TaskRunnerFactory.create().start("loginUseCaseComplete")

        viewModelScope.launch(dispatcher.get().mainDispatcher()) {
            loginState.emit(
                when (val loginState = loginUseCase.get().toUIResult(switchContextData = ExecutionRequest(regCode = regCode))) {
                    is UIState.Loading -> UIState.Loading()
                    is UIState.Failure -> UIState.Failure(loginState.throwable)
                    is UIState.Success -> {
                        // The cast expects the use case to yield a LoginResult on success.
                        val loginResult = loginState.data as LoginResult
                        PerformanceTrackers.getSplashScreenTracker().markEvent("FromLoginUseEND")
                        TaskRunnerFactory.create().stop("loginUseCaseComplete")
                        PerformanceTrackers.getSplashScreenTracker().markState("fromEndOfLoginFlowState")
                        UIState.Success(data = when (loginResult) {
                            LoginResult.Error -> DeeplinkResult.DeeplinkResultError
                            LoginResult.Handled -> DeeplinkResult.DeeplinkResultHandled
                            LoginResult.None -> DeeplinkResult.DeeplinkResultNone
                            LoginResult.Pending -> DeeplinkResult.DeeplinkResultPending
                            LoginResult.Continue -> {
                                // Wait for a pending deep link resolution before choosing the result
                                job?.join()
                                // A failed or still-loading resolution after the join falls
                                // through to DeeplinkResultIdle.
                                if (hasSuccessState()) {
                                    DeeplinkResult.LaunchDeeplinkResult(extractTaskStack())
                                } else {
                                    DeeplinkResult.DeeplinkResultIdle
                                }
                            }
                        })
                    }
                },
            )
        }
    }
}
