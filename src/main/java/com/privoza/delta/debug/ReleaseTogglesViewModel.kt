/*
 * Holds the release toggle list from DorraNexManager as LiveData for the debug screen and passes
 * user changes back to the manager. The list is loaded at construction and reloaded after reset,
 * while toggle writes to the manager without publishing the list again.
 */
package com.privoza.delta.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.dorranex.DorraNex
import com.privoza.delta.common.dorranex.DorraNexManager
import javax.inject.Inject

class ReleaseTogglesViewModel(private val dorraNexManager: DorraNexManager) : ViewModel() {
    private val toggles = MutableLiveData<List<DorraNex>>()


    init {
        toggles.value = dorraNexManager.getReleaseToggles()
    }

    fun getExposedToggles(): LiveData<List<DorraNex>> {
        return toggles
    }

    fun toggle(dorraNex: DorraNex, enable: Boolean) {
        dorraNexManager.setEnabled(dorraNex, enable, true)
    }

    fun reset() {
        dorraNexManager.reset()
        toggles.value = dorraNexManager.getReleaseToggles()
    }

    class Factory @Inject constructor(
        private val dorraNexManager: DorraNexManager
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and always builds a ReleaseTogglesViewModel, so the cast holds only
         * when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ReleaseTogglesViewModel(dorraNexManager) as T
        }
    }
}
