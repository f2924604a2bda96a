/*
 * Exposes in-app update progress as a flow that starts at Idle and mirrors the controller's state
 * once checkForUpdates runs. That call starts two coroutines in viewModelScope: one re-emits every
 * controller state, the other starts the check, and both end when the view model is cleared.
 */
package app.inappupdate2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di5.Supplier
import app.signout.model.UpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InAppUpdateViewModel(
    private val inAppUpdateInteractor: Supplier<InAppUpdateController>
) : ViewModel() {

    private val mutableState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val state: Flow<UpdateState> = mutableState

    fun checkForUpdates() {
        viewModelScope.launch {
            // Each call to checkForUpdates adds another collector; collectLatest drops unfinished
            // work on an old value when a newer one arrives.
            inAppUpdateInteractor.get().getState().collectLatest {
                mutableState.emit(it)
            }
        }

        viewModelScope.launch {
            inAppUpdateInteractor.get().startUpdateCheck()
        }
    }
}
