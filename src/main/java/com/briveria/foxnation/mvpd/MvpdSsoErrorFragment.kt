/*
 * Shows a full-screen sign-in error dialog for an MVPD, fills it from a view model and routes its
 * buttons back to the host. onAttach must find a parent that implements MvpdSsoErrorListener, and
 * it also builds the analytics handler. onCreate wires the auth status repository into the view
 * model, onCreateView binds the views, and onViewCreated fills the text and starts loading
 * provider data. Each provider emission redraws the text and logs a sign-in error event. Both
 * buttons close other dialogs and this one before calling the host.
 */
package com.briveria.foxnation.mvpd

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.authentication.repository.delegate.authManagerStatusRepo
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.configuration.inject.getConfigComponent
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.getCmsComponent
import com.briveria.foxnation.R
import com.briveria.foxnation.eventhandler.MvpdSsoErrorScreenEventHandler
import com.briveria.foxnation.viewmodel.MvpdSsoErrorViewModel
import com.briveria.foxnation.viewmodel.MvpdSsoErrorViewModelFactory

/**
 * Error state handler for MVPDs
 */
class MvpdSsoErrorFragment : DialogFragment() {
    companion object {
        /**
         * onConfigurationChanged looks the fragment up by this tag, so the view refresh there only
         * happens if the fragment was added under it.
         */
        const val TAG = "MvpdSsoFragment"
    }

    /**
     * Created in onAttach, which runs before onCreate, so it is ready before any analytics call.
     */
    private lateinit var screenEventHandler: MvpdSsoErrorScreenEventHandler

    /**
     * These view references stay null until onCreateView runs and whenever a view id is missing,
     * so every use goes through a safe call.
     */
    private var heading: TextView? = null
    private var subheading: TextView? = null
    private var trial: Button? = null
    private var dismiss: TextView? = null

    private lateinit var viewModel: MvpdSsoErrorViewModel
    private lateinit var listener: MvpdSsoErrorListener
    private var provider: MvpdProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dcgConfigRepo = getConfigComponent(requireContext()).dcgConfigRepository
        val frontDoorPlugin = getCommonComponent(requireContext()).frontDoorPlugin
        // The ENABLE_TVE feature flag decides whether signing in counts as being entitled to
        // stream for this repository.
        val authRepo = authManagerStatusRepo(
            dcgConfigRepository = dcgConfigRepo,
            authManager = getAuthenticationComponent(requireContext()).getAuthManager(),
            isEntitledToStreamWithSignIn =
                getCmsComponent(requireContext())
                    .getFeatureFlagReader()
                    .isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
        ).repository

        // The provider is scoped to this fragment, so the same view model comes back across
        // configuration changes and the factory is only used when none exists yet.
        viewModel = ViewModelProvider(
            this,
            MvpdSsoErrorViewModelFactory(
                appSchedulerProvider = AppSchedulerProvider,
                authManagerStatusRepository = authRepo,
                stringProvider = StringProvider.impl,
                frontDoorPlugin = frontDoorPlugin,
                dcgConfigRepository = dcgConfigRepo
            )
        ).get(
            MvpdSsoErrorViewModel::class.java
        )

        // setStyle has to run before the dialog is created, so it is called here rather than in a
        // later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreen_Dialog)
        setOrientation()
    }

    /**
     * Lets tablets rotate freely and keeps phones in portrait.
     */
    private fun setOrientation() {
        if (resources.isTablet()) activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDestroyView() {
        // Clear the dismiss message of a retained dialog before DialogFragment.onDestroyView() runs
        setEmptyDismissMessage()
        super.onDestroyView()
    }

    private fun setEmptyDismissMessage() {
        val dialog = dialog
        if (dialog != null && retainInstance) {
            dialog.setDismissMessage(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_mvpd_sso_error,
            container,
            false
        )

        heading = view.findViewById(R.id.mvpd_sso_error_title)
        subheading = view.findViewById(R.id.mvpd_sso_error_subtitle)
        dismiss = view.findViewById(R.id.mvpd_sso_dismiss_button)
        // This first free-trial listener is replaced by initScreenText, which picks the handler
        // based on isFoxNation().
        trial = view.findViewById<Button>(R.id.mvpd_sso_trial_button)
            ?.also { tvButton ->
                tvButton.setOnClickListener {
                    initFreeTrial()
                }
            }

        dismiss?.setOnClickListener {
            dismissDialog()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any data arrives, so the screen shows the view model's current text at once;
        // the observer below fills it again later.
        initScreenText()
        initViewModel()

        // Keep this fragment instance across configuration changes
        retainInstance = true
    }

    private fun initViewModel() {
        viewModel.loadMvpdData()

        // Each emission stores the provider, redraws the text and sends one sign-in error event,
        // so repeated emissions send repeated events. Observing with viewLifecycleOwner ends
        // updates once the view is destroyed.
        viewModel.provider.observe(viewLifecycleOwner) {
            provider = it
            initScreenText()
            initAnalyticsCall()
        }
    }

    private fun dismissDialog() {
        // Other dialogs and this one are closed before the host is asked to show onboarding; the
        // listener field stays usable after dismiss().
        listener.dismissOtherDialogs()
        dismiss()
        listener.loadOnboardingFromMvpd()
    }

    private fun initFreeTrial() {
        listener.dismissOtherDialogs()
        dismiss()
        listener.loadFreeTrialFromMvpd(false)
    }

    private fun initAnalyticsCall() {
        // The event carries the heading text as it is currently shown, so initScreenText must run
        // first, as it does in the observer.
        screenEventHandler.onSignInError(
            PageSource.MARKETING_LANDING,
            provider?.adobePassId,
            ErrorType.SERVER_SIDE,
            heading?.text.toString(),
            isEntitledForFoxNation = viewModel.isEntitledForFoxNation()
        )
    }

    private fun initScreenText() {
        viewModel.signinErrorHeading.let { txt ->
            heading?.setText(txt.first)
            subheading?.setText(txt.second)
        }

        // The first value shows or hides the trial button and the second sets its label; the
        // dismiss state below uses the same layout.
        viewModel.trialButtonState.let { pair ->
            trial?.isVisible = pair.first
            trial?.setText(pair.second)
        }

        viewModel.dismissButtonState.let {
            dismiss?.isVisible = it.first
            dismiss?.setText(it.second)
        }

        // When isFoxNation() is true, the trial button leads to the onboarding path instead of the
        // free trial, replacing the listener set in onCreateView.
        if (viewModel.isFoxNation()) {
            trial?.setOnClickListener {
               dismissDialog()
            }
        } else {
            trial?.setOnClickListener {
                initFreeTrial()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal sets portrait, including on tablets, where setOrientation had left
        // rotation unspecified.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onDismiss(dialog)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Detaching and then reattaching destroys and recreates the view, so onCreateView and
        // onViewCreated rebind the layout for the new configuration.
        val frag = activity?.supportFragmentManager?.findFragmentByTag(TAG)
        if (frag != null && frag is MvpdSsoErrorFragment) {
            activity?.supportFragmentManager?.beginTransaction()
            ?.detach(frag)
            ?.attach(frag)
            ?.commit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A null result from the parent lookup makes attach fail with IllegalArgumentException, so
        // the host must implement MvpdSsoErrorListener.
        val parent = FragmentUtils.getParent(this, MvpdSsoErrorListener::class.java)
            ?: throw IllegalArgumentException("$context must implement WelcomeFragmentListener")
        listener = parent as MvpdSsoErrorListener

        screenEventHandler = MvpdSsoErrorScreenEventHandler(
            getAnalyticsComponent(context = requireContext()).userProfileMetricsEvent
        )
    }

    override fun onResume() {
        // Each time this dialog resumes, the host is asked to close its other dialogs before
        // super.onResume runs.
        listener.dismissOtherDialogs()

        super.onResume()
    }

    interface MvpdSsoErrorListener {
        fun dismissOtherDialogs()
        fun loadOnboardingFromMvpd()
        fun loadFreeTrialFromMvpd(isLoggedInProfile: Boolean)
    }
}
