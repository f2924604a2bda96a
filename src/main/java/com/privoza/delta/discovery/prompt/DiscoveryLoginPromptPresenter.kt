/*
 * Binds a login prompt screen to its view model and records analytics for it. On apply it tracks
 * an activation-started event, then wires four streams into one returned disposable: the title,
 * start-button clicks, navigation to the login screen, and the delayed appearance of the dismiss
 * handle. The fragment's view must already exist, because requireView throws otherwise. A tap on
 * the prompt's touch area closes the prompt, and onCancel resets the login state and tracks a
 * closed event.
 */
package com.privoza.delta.discovery.prompt

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shares fragment scope with the view model, so both hold the same instance for one prompt.
 */
@FragmentScope
class DiscoveryLoginPromptPresenter @Inject constructor(
        private val fragment: Fragment,
        private val viewModel: DiscoveryLoginPromptViewModel,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val eventHandler: DiscoveryLoginPromptEventHandler,
        frontDoorPlugin: FrontDoorPlugin
) : Policy {

    private val frontDoorDiscoveryConfiguration = frontDoorPlugin.frontDoorDiscoveryConfiguration
    private val activationMethod = ProfileActivationMethod.MOBILE_APP
    /**
     * Sent as the source with both the started and the closed events, so the two can be matched.
     */
    private val source = "ctv discovery"

    /**
     * Disposing the result stops all four streams, but the touch-area click listener stays set on
     * the view.
     */
    override fun apply(): Disposable {

        // Runs before any view lookup and uses whatever reg code is current when apply is called.
        trackEventProfileAccessActivationStarted(viewModel.getCurrentRegCode())

        with(fragment.requireView()) {

            val titleTextView = findViewById<TextView>(R.id.title_text_view)
            val startFlowButton = findViewById<View>(R.id.cta_pulse_background)
            val promptTouchArea = findViewById<View>(R.id.prompt_touch_area)
            val dismissHandle = findViewById<View>(R.id.dismiss_handle)

            // A plain listener rather than an Rx stream, so it is not part of the returned
            // disposable.
            promptTouchArea.setOnClickListener { dismissPrompt() }
            // The dismiss-handle delay is waited out with Single.timer: a configured value of 5
            // shows the handle 5 seconds after the config emits. Clicks are only passed to the
            // view model, which decides whether navigation happens.
            return CompositeDisposable(
                    viewModel.isRegisterFlow
                            .observeOn(schedulerProvider.ui())
                            .subscribe { titleTextView.text = getTitleText(it) },

                    viewModel.startLoginFlowButtonClicked(startFlowButton.clicks().observeOn(schedulerProvider.ui())),

                    viewModel.navigateToLoginScreenEvent
                            .observeOn(schedulerProvider.ui())
                            .subscribe { navigateToLoginFlow() },

                    // The dismiss handle only shows up after the configured delay
                    viewModel.dismissHandleAppearanceTimeInSeconds
                            .flatMap { Single.timer(it.toLong(), TimeUnit.SECONDS) }
                            .observeOn(schedulerProvider.ui())
                            .subscribeBy(onSuccess = { dismissHandle.visibility = View.VISIBLE })
            )

        }
    }

    private fun trackEventProfileAccessActivationStarted(activationCode: String) {
        eventHandler.trackEventProfileAccessActivationStarted(source, activationMethod, activationCode)
    }

    /**
     * True gives the create-profile title and false gives the sign-in title.
     */
    private fun getTitleText(isRegisterFlow: Boolean): String {
        return if (isRegisterFlow) {
            stringProvider.getString("ctvDiscovery_createProfilePrompt_title", R.string.discoveryPrompt_createProfile_title)
        } else {
            stringProvider.getString(R.string.ctvDiscovery_signInPrompt_title)
        }
    }

    private fun navigateToLoginFlow() {
        // With no configured intent, navigation is skipped and nothing else happens.
        val discoveryLoginIntent = frontDoorDiscoveryConfiguration.discoveryLoginIntent ?: return
        fragment.requireContext().startActivity(discoveryLoginIntent)
    }

    /**
     * A bottom-sheet host is dismissed as a dialog; any other fragment is popped from its parent's
     * back stack.
     */
    private fun dismissPrompt() {
        when (fragment) {
            is BottomSheetDialogFragment -> fragment.dismiss()
            else -> fragment.parentFragmentManager.popBackStack()
        }
    }

    /**
     * The state is reset to Idle first and the close event is tracked afterwards.
     */
    fun onCancel() {
        viewModel.onCancel()
        eventHandler.trackEventProfileAccessActivationClosed(source, viewModel.getCurrentRegCode())
    }
}
