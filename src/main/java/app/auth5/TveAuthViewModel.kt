/*
 * Runs a TVE login for the UI: authenticate calls authManager.getResourceLogin on the io
 * scheduler, switches to the ui scheduler, and posts Loading, then the login result or an Error,
 * into one LiveData that getResult exposes. The held Disposable is released in onCleared, and
 * Factory builds the view model from the same three arguments.
 */
package app.auth5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth4.RegCodeResult
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.disposables.Disposable
import app.resources13.AuthManager

class TveAuthViewModel(
    private val authManager: AuthManager,
    private val scheduler: SchedulerProvider,
    private val enabled: Boolean
) : ViewModel() {
    private val result = MutableLiveData<RegCodeResult>()
    private var subscription: Disposable? = null

    fun getResult(): LiveData<RegCodeResult> = result

    fun authenticate(mvpdId: String) {
        // When disabled, an Error carrying code 0 is set at once and no request starts.
        if (!enabled) {
            result.value = RegCodeResult.Error(IllegalStateException("TVE disabled"), 0)
            return
        }
        // A second call disposes the earlier subscription before storing the new one, so only
        // the latest request writes to result.
        subscription?.dispose()
        subscription = authManager.getResourceLogin(mvpdId)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .doOnSubscribe { result.value = RegCodeResult.Loading }
            .doOnError { result.value = RegCodeResult.Error(it) }
            .subscribe(
                { result.value = it },
                { result.value = RegCodeResult.Error(it) }
            )
    }

    override fun onCleared() {
        // Disposing here stops a pending login from writing to result after the view model is
        // cleared.
        subscription?.dispose()
        super.onCleared()
    }

    class Factory(
        private val authManager: AuthManager,
        private val scheduler: SchedulerProvider,
        private val enabled: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TveAuthViewModel(
                authManager,
                scheduler,
                enabled
            ) as T
        }
    }
}
