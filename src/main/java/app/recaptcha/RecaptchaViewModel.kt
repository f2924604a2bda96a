/*
 * Exposes reCAPTCHA initialization progress to the UI as a flow of states, starting at Idle.
 */
package app.recaptcha

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di5.Supplier
import com.privoza.delta.recaptcha.FoxRecaptcha
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class RecaptchaViewModel (private val foxRecaptcha: Supplier<FoxRecaptcha>): ViewModel() {

    sealed interface RecaptchaState {

        object Idle : RecaptchaState

        object Loading: RecaptchaState

        class Failure(val error: Throwable) : RecaptchaState
    }

    private val mutableState: MutableStateFlow<RecaptchaState> =
        MutableStateFlow(RecaptchaState.Idle)

    /**
     * Exposed as a read-only Flow, so only this class can change the state.
     */
    val state: Flow<RecaptchaState>
        get() = mutableState

    /**
     * Sets Loading, then waits for the client; any exception from fetching or awaiting becomes
     * Failure. On success the state stays Loading, since nothing sets another state.
     */
    fun initialize() {
        viewModelScope.launch {
            try {
                mutableState.value = RecaptchaState.Loading
                val recaptcha = foxRecaptcha.get()
                recaptcha.awaitInit()
            }catch (error: Exception) {
                mutableState.value = RecaptchaState.Failure(error)
            }
        }
    }
}
