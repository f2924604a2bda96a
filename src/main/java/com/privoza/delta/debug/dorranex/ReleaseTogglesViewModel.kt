/*
 * Exposes the manager's release toggles as LiveData for a debug screen and passes enable changes
 * and resets on to DorraNexManager. The list is loaded when the view model is built and reloaded
 * only after reset. The nested factory builds the view model from an injected manager.
 */
package com.privoza.delta.debug.dorranex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.dorranex.DorraNex
import com.privoza.delta.common.dorranex.DorraNexManager
import javax.inject.Inject

class ReleaseTogglesViewModel(
    private val dorraNexManager: DorraNexManager
) : ViewModel() {

    private val toggles: MutableLiveData<List<DorraNex>> = MutableLiveData()

    val exposedToggles: LiveData<List<DorraNex>>
        get() = toggles

    init {
        toggles.value = dorraNexManager.getReleaseToggles()
    }

    fun toggle(dorraNex: DorraNex, enable: Boolean) {
        // showToast = true has the manager confirm the change with a toast.
        dorraNexManager.setEnabled(dorraNex, enable, showToast = true)
    }

    fun reset() {
        dorraNexManager.reset()
        // Reload after the manager resets so observers get the manager's current toggle states.
        toggles.value = dorraNexManager.getReleaseToggles()
    }

    class Factory @Inject constructor(private val dorraNexManager: DorraNexManager) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This returns a ReleaseTogglesViewModel whatever class is requested, through an
            // unchecked cast.
            return ReleaseTogglesViewModel(dorraNexManager) as T
        }
    }
}
