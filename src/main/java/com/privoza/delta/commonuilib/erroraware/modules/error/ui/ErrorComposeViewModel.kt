/*
 * Holds the error a Compose screen shows as an observable State, either None or Error with an
 * ErrorItem, so composables that read errorState redraw when it changes.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.configuration.models.ErrorItem
import screen.ErrorScreen
import kotlinx.coroutines.launch

class ErrorComposeViewModel : ViewModel() {
    sealed class State {
        object None : State()
        class Error(val error: ErrorItem) : State()
    }

    val errorState = mutableStateOf<State>(State.None)

    fun clearError() {
        errorState.value = State.None
    }
    fun handleError(error: ErrorItem) {
        errorState.value = State.Error(error)
    }

    fun resolveError(error: Throwable?, screen: ErrorScreen = ErrorScreen.Default) {
        viewModelScope.launch {
            val errorItem = ErrorAware.instance.adaptError(error, screen)
            // A null result from adaptError resets the state to None, so a Throwable with no
            // mapping hides any earlier error.
            errorItem?.let {
                handleError(it)
            } ?: clearError()
        }
    }
}
