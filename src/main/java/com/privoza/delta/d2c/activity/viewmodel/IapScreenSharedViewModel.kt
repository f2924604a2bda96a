/*
 * Shares IAP connection events between the parts of the IAP screen that observe this view model.
 * Callers see only the read-only LiveData, while the view model writes the backing event.
 */
package com.privoza.delta.d2c.activity.viewmodel

import androidx.lifecycle.LiveData

import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.viewmodel.BaseViewModel
import com.privoza.delta.d2c.model.IapConnectionState

import javax.inject.Inject

class IapScreenSharedViewModel @Inject constructor() : BaseViewModel() {

    private val _iapConnectionState = SingleLiveEvent<IapConnectionState>()
    val iapConnectionState: LiveData<IapConnectionState> = _iapConnectionState

    fun endIapConnection(anyPreviousScreenAvailable: Boolean) {
        // With no previous screen available, nothing is emitted and observers keep their current
        // connection state.
        if (anyPreviousScreenAvailable) {
            _iapConnectionState.value = IapConnectionState.END_CONNECTION
        }
    }
}
