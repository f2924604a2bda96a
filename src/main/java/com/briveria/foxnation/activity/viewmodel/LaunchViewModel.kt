/*
 * Relays connection failures to the launch screen as one-off state events, through a shared flow
 * that the screen collects.
 */
package com.briveria.foxnation.activity.viewmodel

import com.privoza.delta.common.viewmodel.BaseViewModel
import app.billing2.ConnectionFailedResponse
import com.briveria.foxnation.activity.model.LaunchScreenState

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LaunchViewModel @Inject constructor(

) : BaseViewModel() {

    /**
     * This is created with no replay and no extra buffer, so a state emitted while nothing is
     * collecting is dropped and never reaches later collectors.
     */
    private val _launchScreenState: MutableSharedFlow<LaunchScreenState> = MutableSharedFlow()
    val launchScreenState: SharedFlow<LaunchScreenState> = _launchScreenState.asSharedFlow()

    /**
     * With no buffer, this suspends until every current collector has received the state.
     */
    suspend fun onConnectionFailed(connectionFailedResponse: ConnectionFailedResponse) {
        _launchScreenState.emit(LaunchScreenState.Connectionfailed(connectionFailedResponse))
    }

}
