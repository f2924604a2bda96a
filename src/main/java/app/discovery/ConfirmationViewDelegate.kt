/*
 * Ties a confirmation prompt's text and lifetime to the login state. apply() first records an
 * activation metric with the registration code, then watches login-state changes on the UI
 * scheduler. The two profile states (created or signed in) set the confirmation text, and any
 * other state dismisses the prompt. A timer built from the configured auto-dismiss seconds resets
 * the state to Idle. If the state stream emits that Idle value, it reaches the dismiss branch, so
 * the timer closes the prompt only indirectly. apply needs the fragment's view to exist, since
 * requireView throws otherwise.
 */
package app.discovery

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.policies.Policy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import instrumentation.setTextCharSequence
import login2.DiscoveryLoginViewModel
import login2.LoginState
import app.activation.metrics.ActivationMetrics
import prompts.R
import io.reactivex.Single
import com.privoza.delta.common.scheduler.SchedulerProvider
import subscribers.subscribeSuccess
import java.util.concurrent.TimeUnit

class ConfirmationViewDelegate(
    private val fragment: Fragment,
    private val viewModel: ConfirmationViewModel,
    private val discoveryLoginStatusInteractor: DiscoveryLoginViewModel,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val eventHandler: ActivationMetrics
) : Policy {

    override fun apply(): Disposable {

        eventHandler.activate("ctv discovery", discoveryLoginStatusInteractor.getRegCode())

        val rootView = fragment.requireView()
        val discoveryText = rootView.findViewById<TextView>(R.id.confirmation_text_view)

        val loginStateDisposable = discoveryLoginStatusInteractor.getLoginState()
            .observeOn(schedulerProvider.ui())
            .subscribe {
                when (it) {
                    is LoginState.ProfileCreated,
                    is LoginState.ProfileSignedIn -> discoveryText.setTextCharSequence(textFor(it))
                    else -> dismissPrompt()
                }
            }

        // Once the configured number of seconds has passed, the login state is reset to idle
        val timerDisposable = viewModel.autoDismissTime
            .flatMap { Single.timer(it.toLong(), TimeUnit.SECONDS) }
            .observeOn(schedulerProvider.ui())
            .subscribeSuccess { discoveryLoginStatusInteractor.setLoginState(LoginState.Idle) }

        // Disposing the result ends both the state listener and a timer that has not yet fired.
        return CompositeDisposable(loginStateDisposable, timerDisposable)
    }

    /**
     * Called from the prompt's cancel handler; it performs the same Idle reset the timer would.
     */
    fun hideConfirmation() {
        discoveryLoginStatusInteractor.setLoginState(LoginState.Idle)
    }

    /**
     * The empty-string branch is never reached from apply, which only passes the two profile
     * states.
     */
    private fun textFor(loginState: LoginState) = when (loginState) {
        is LoginState.ProfileSignedIn -> stringProvider.getString(R.string.ctvDiscovery_signInConfirmation)
        is LoginState.ProfileCreated -> stringProvider.getStringWithFallback("ctvDiscovery_createProfileConfirmation", R.string.discoveryPrompt_create_profile_confirmation_text)
        else -> ""
    }

    /**
     * A bottom-sheet fragment dismisses itself; any other fragment falls back to its parent
     * fragment manager's i1.
     */
    private fun dismissPrompt() {
        (fragment as? BottomSheetDialogFragment)?.dismiss() ?: fragment.parentFragmentManager.i1()
    }
}
