/*
 * Holds a view model around a toggle manager, created through its nested factory so the manager
 * can be passed into the constructor.
 */
package app.dorranex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.toggle.DorraNexManager

class DorraNexViewModel(private val dorraNexManager: DorraNexManager) : ViewModel() {
    /**
     * Seeded once at construction from the manager's state at that moment; later manager changes
     * are not pulled in by this class.
     */
    private val toggleState = MutableLiveData<Any?>().apply { o(dorraNexManager.currentState) }

    class DorraNexViewModelFactory(private val dorraNexManager: DorraNexManager)
        : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: any requested class gets a DorraNexViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DorraNexViewModel(dorraNexManager) as T
        }
    }
}
