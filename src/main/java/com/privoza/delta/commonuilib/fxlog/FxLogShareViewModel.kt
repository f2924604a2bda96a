/*
 * Holds the tap state that FxLogShareView reads, and each method launches a coroutine on
 * viewModelScope to change it. zipAndShareLogs marks Loading, runs the application's
 * zipAndShareFxLogs, and returns to None whether the call succeeds or throws.
 */
package com.privoza.delta.commonuilib.fxlog

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeViewModel
import kotlinx.coroutines.launch
import logsharing.zipAndShareFxLogs

class FxLogShareViewModel(private val application: Application) : ViewModel() {
    /**
     * Each state carries the alpha the view animates to: 1.0 (fully shown) for None, 0.0 (hidden)
     * for Loading and 0.6 (dimmed) for Tapped.
     */
    sealed class TapState(val alpha: Float) {
        object None : TapState(1.0f)
        object Loading : TapState(0.0f)
        object Tapped : TapState(0.6f)
    }

    val state: MutableState<TapState> = mutableStateOf(TapState.None)
    val errorState: MutableState<ErrorComposeViewModel.State> = mutableStateOf(ErrorComposeViewModel.State.None)

    fun onTapped() {
        viewModelScope.launch {
            state.value = TapState.Tapped
        }
    }

    fun resetViewState() {
        viewModelScope.launch {
            state.value = TapState.None
        }
    }

    fun zipAndShareLogs() {
        viewModelScope.launch {
            state.value = TapState.Loading
            try {
                application.zipAndShareFxLogs()
            } catch (e: Exception) {
                // Failures are ignored; the state is reset below.
            } finally {
                // This runs after both success and failure, so the state never stays at Loading
                // once the share call ends.
                state.value = TapState.None
            }
        }
    }
}
