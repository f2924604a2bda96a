/*
 * Shows a confirmation message after a profile sign-in or profile creation, then closes the prompt
 * on its own after a delay. apply logs the completion event, sets the message text from the
 * success type and starts a timer whose length comes from the view model. When the timer fires,
 * dismissPrompt runs on the UI scheduler. The returned disposable owns that timer, so disposing it
 * before it fires leaves the prompt open.
 */
package com.privoza.delta.discovery.prompt

import android.widget.TextView

import androidx.fragment.app.Fragment

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.discovery.DiscoveryLoginSuccessType
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@FragmentScope
internal class DiscoveryConfirmationPromptPresenter @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: DiscoveryConfirmationPromptViewModel,
    private val discoveryLoginSuccessType: DiscoveryLoginSuccessType,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val eventHandler: DiscoveryConfirmationPromptEventHandler
) : Policy {

    /**
     * Must run once the fragment's view exists, because requireView throws if it does not.
     */
    override fun apply(): Disposable {
        eventHandler.trackEventProfileAccessActivationCompleted("ctv discovery", discoveryLoginSuccessType.regCode)
        val confirmationTextView = fragment.requireView().findViewById<TextView>(R.id.confirmation_text_view)
        confirmationTextView.text = getConfirmationText(discoveryLoginSuccessType)

        // The delay is taken from the first value the view model emits. For example, a value of 5
        // fires the dismiss 5 seconds later. observeOn is needed because Single.timer emits on
        // RxJava's computation scheduler by default, and fragment calls must happen on the main
        // thread.
        return CompositeDisposable(
            viewModel.autoDismissTimeInSeconds
                .flatMap { seconds -> Single.timer(seconds.toLong(), TimeUnit.SECONDS) }
                .observeOn(schedulerProvider.ui())
                .subscribeBy {
                    dismissPrompt()
                }
        )
    }

    private fun getConfirmationText(successType: DiscoveryLoginSuccessType): String {
        // Each success subtype maps to its own string key and fallback resource id.
        return when (successType) {
            is DiscoveryLoginSuccessType.ProfileSignIn ->
                stringProvider.getString("ctvDiscovery_signInConfirmation", R.string.discoveryPrompt_signIn_confirmation_text)
            is DiscoveryLoginSuccessType.CreateProfile ->
                stringProvider.getString("ctvDiscovery_createProfileConfirmation", R.string.discoveryPrompt_create_profile_confirmation_text)
        }
    }

    /**
     * A bottom sheet closes itself. Any other fragment is assumed to be the top entry in its
     * parent's back stack, and popping removes that entry.
     */
    private fun dismissPrompt() {
        if (fragment is BottomSheetDialogFragment) {
            fragment.dismiss()
        } else {
            fragment.parentFragmentManager.popBackStack()
        }
    }

}
