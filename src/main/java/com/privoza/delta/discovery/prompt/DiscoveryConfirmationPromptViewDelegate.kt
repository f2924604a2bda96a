/*
 * Drives the confirmation prompt while its policy is applied. It logs an activation event, mirrors
 * the discovery login state into the prompt text and starts an auto-dismiss timer from the
 * configured delay. The timer and a cancelled dialog both publish Idle back to the interactor.
 * apply returns one CompositeDisposable, so disposing it stops the state subscription and any
 * pending timer.
 */
package com.privoza.delta.discovery.prompt

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@FragmentScope
class DiscoveryConfirmationPromptViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: DiscoveryConfirmationPromptViewModel,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val eventHandler: DiscoveryConfirmationPromptEventHandler
) : Policy {
    /**
     * The tracking event fires on every apply call and uses the registration code current at that
     * moment.
     */
    override fun apply(): Disposable {
        eventHandler.trackEventProfileAccessActivationCompleted(
            source = "ctv discovery",
            activationCode = discoveryLoginStatusInteractor.currentRegCode()
        )
        // requireView throws if apply runs before onCreateView has produced a view.
        val fragmentView = fragment.requireView()
        val confirmationTextView = fragmentView.findViewById<TextView>(R.id.confirmation_text_view)
        // Both chains switch to the UI scheduler before touching the view or publishing state. For
        // example, a configured value of 5 waits five seconds and then publishes Idle.
        return CompositeDisposable(
            discoveryLoginStatusInteractor.discoveryLoginState
                .observeOn(schedulerProvider.ui())
                .subscribe { state ->
                    if (state is DiscoveryLoginState.ProfileCreated || state is DiscoveryLoginState.ProfileSignedIn) {
                        confirmationTextView.text = getConfirmationText(state)
                    } else {
                        // Any other state closes the prompt, including an Idle published by the
                        // timer or by onCancel once it arrives on this stream.
                        dismissPrompt()
                    }
                },
            viewModel.autoDismissTimeInSeconds
                .flatMap { Single.timer(it.toLong(), TimeUnit.SECONDS) }
                .observeOn(schedulerProvider.ui())
                .subscribeBy(onSuccess = { discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.Idle) })
        )
    }

    private fun getConfirmationText(state: DiscoveryLoginState): String {
        return when {
            state is DiscoveryLoginState.ProfileSignedIn -> stringProvider.getString(R.string.ctvDiscovery_signInConfirmation)
            state is DiscoveryLoginState.ProfileCreated -> stringProvider.getString(
                "ctvDiscovery_createProfileConfirmation",
                R.string.discoveryPrompt_create_profile_confirmation_text
            )
            else -> ""
        }
    }

    /**
     * dismiss() returns Unit, so the back-stack pop runs only when the fragment is not a
     * BottomSheetDialogFragment.
     */
    private fun dismissPrompt() {
        (fragment as? BottomSheetDialogFragment)?.dismiss() ?: fragment.parentFragmentManager.popBackStack()
    }

    fun onCancel() {
        discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.Idle)
    }
}
