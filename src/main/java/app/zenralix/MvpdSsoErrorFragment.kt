/*
 * Shows a full-screen dialog for a provider single sign-on error, with a title, a subtitle and up
 * to two buttons whose visibility and text come from the view model. onAttach resolves the parent
 * listener and the metrics handler. onCreate builds the view model from preference, feature-flag
 * and auth components and sets orientation. onCreateView finds the views, and onViewCreated binds
 * state and starts observing the decorator. Each decorator emission binds the views again and then
 * reports the error, so the reported title is the one just shown. Button taps call the listener
 * before and after dismiss().
 */
package app.zenralix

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
import app.common.getCommonComponent
import app.component.getAppComponent
import app.entitlement.AuthEntitlementProviderFactory
import app.features.FeatureKey
import app.metrics.ErrorOrigin
import app.metrics.PageSource
import app.network.providePreferenceStore
import app.util6.DeviceUtils
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.inject.ProfileComponentAccess
import com.briveria.foxnation.R
import com.briveria.foxnation.eventhandler.MvpdSsoErrorScreenEventHandler
import app.coroutine.RxSchedulerProvider
import auth.injection.AppComponents
import profile.MvpdSsoViewModel
import profile.MvpdSsoViewModelFactory

class MvpdSsoErrorFragment : DialogFragment() {

    companion object

    /**
     * Latest value from viewModel.authDecorator; reportSsoError reads only its adobePassId from
     * here.
     */
    private var ssoDecorator: MvpdProvider? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var dismissButton: TextView? = null
    private var trialButton: Button? = null
    /**
     * Assigned in onAttach, so it is set before any view exists or any button can be tapped.
     */
    private lateinit var listener: WelcomeFragmentListener
    private lateinit var viewModel: MvpdSsoViewModel
    private lateinit var screenEventHandler: MvpdSsoErrorScreenEventHandler

    /**
     * Each dismissal runs onBeforeDismiss, then dismiss(), then exactly one of onContinue or
     * onDismissed(false).
     */
    interface WelcomeFragmentListener {
        fun onBeforeDismiss()
        fun onDismissed(isCancelled: Boolean)
        fun onContinue()
    }

    /**
     * Lets the dialog work without a parent; every callback becomes a no-op.
     */
    private class NoOpWelcomeFragmentListener : WelcomeFragmentListener {
        override fun onBeforeDismiss() {}
        override fun onDismissed(isCancelled: Boolean) {}
        override fun onContinue() {}
    }

    /**
     * Same order as notifyDismiss, but it ends with onContinue instead of onDismissed.
     */
    private fun notifyContinue() {
        listener.onBeforeDismiss()
        dismiss()
        listener.onContinue()
    }

    /**
     * Safe calls leave nothing changed when the views are not inflated yet. It can run many times,
     * once per decorator emission, and each run overwrites the text, visibility and trial click
     * handler.
     */
    private fun bindViewState() {
        val (title, subtitle) = viewModel.getErrorMessages()
            titleView?.text = title
            subtitleView?.text = subtitle
        val (showTrial, trialText) = viewModel.trialState
            trialButton?.isVisible = showTrial
            trialButton?.text = trialText
        val (showReject, rejectText) = viewModel.dismissState
        dismissButton?.isVisible = showReject
        dismissButton?.text = rejectText
        // For a trial offer the trial button continues. Otherwise it dismisses, just like the
        // dismiss button, and replaces the default handler set in onCreateView.
        if (viewModel.isTrialOffer()) {
            trialButton?.setOnClickListener {
                notifyContinue()
            }
        } else {
            trialButton?.setOnClickListener {
                notifyDismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewState()
        // Binding first shows the view model's current state before any decorator arrives.
        observeAuthDecorator()
        // releaseDialogMessage acts only when this flag is set.
        retainInstance = true
    }

    private fun observeAuthDecorator() {
        viewModel.loadAuthDecorator()
        // Observing with viewLifecycleOwner ties the updates to the view, so no binding or
        // reporting happens after onDestroyView.
        viewModel.authDecorator.observe(viewLifecycleOwner, { decorator ->
            ssoDecorator = decorator
            bindViewState()
            reportSsoError()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to a listener that does nothing when no parent implements it.
        listener = try {
            // When no parent implements the interface, requireNotNull throws, and the catch below
            // turns that into the no-op listener.
            requireNotNull(FragmentUtils.getParent(this, WelcomeFragmentListener::class.java)) {
                "$context must implement WelcomeFragmentListener"
            }
        } catch (e: Exception) {
            NoOpWelcomeFragmentListener()
        }

        val supportComponent = requireContext().getAppComponent()
        // Created here so it exists before any decorator emission can call reportSsoError.
        screenEventHandler = MvpdSsoErrorScreenEventHandler(supportComponent.getUserProfileMetricsFacade())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()

        val preferenceStore = providePreferenceStore(context)
        val configRepository = preferenceStore.configRepository
        val commonComponent = context.getCommonComponent()
        val environmentSettings = commonComponent.getEnvironmentSettings()

        val profileComponent = ProfileComponentAccess.get(context)
        val featureFlags = profileComponent.getFeatureFlagReader()
        // Passed to the entitlement factory, so the TVE feature flag shapes the auth provider the
        // view model uses.
        val tveEnabled = featureFlags.isEnabled(FeatureKey.ENABLE_TVE)
        val services = AppComponents.get(context).authService
        val builder = AuthEntitlementProviderFactory.create(
            configRepository, services, tveEnabled
        )
        val authEntitlementProvider = builder.build()
        val viewModelFactory = MvpdSsoViewModelFactory(
            RxSchedulerProvider.instance,
            authEntitlementProvider,
            StringProvider.instance,
            environmentSettings,
            configRepository
        )

        // Scoped to this fragment, so a lookup while the fragment's ViewModelStore lives returns
        // the same instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MvpdSsoViewModel::class.java)

        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, com.briveria.foxnation.R.style.FullScreen_Dialog)
        lockOrientationForLayout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_mvpd_sso_error, container, false)

        titleView = root.findViewById(R.id.mvpd_sso_error_title)
        subtitleView = root.findViewById(R.id.mvpd_sso_error_subtitle)

        dismissButton = root.findViewById(R.id.mvpd_sso_dismiss_button)

        trialButton = root.findViewById(R.id.mvpd_sso_trial_button)
        // Default handler; bindViewState may replace it for trial offers.
        trialButton?.setOnClickListener {
            notifyDismiss()
        }

        dismissButton?.setOnClickListener {
            notifyDismiss()
        }

        return root
    }

    override fun onDestroyView() {
        // Runs before super so the dismiss message is cleared before the base class tears down the
        // dialog.
        releaseDialogMessage()

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Always forces portrait on dismissal, even on tablets, where lockOrientationForLayout
        // left orientation unspecified.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDismiss(dialog)
    }

    override fun onResume() {
        listener.onBeforeDismiss()
        super.onResume()
    }

    private fun releaseDialogMessage() {
        val dialog = dialog
        if (dialog != null && retainInstance) {
            dialog.setDismissMessage(null)
        }
    }

    /**
     * Tablets may rotate freely, and phones are held in portrait while the dialog is up.
     */
    private fun lockOrientationForLayout() {
        val resources = resources
        if (DeviceUtils.isTablet(resources)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val fragmentManager = activity?.supportFragmentManager
        // Acts only when the activity exists and the fragment tagged "MvpdSsoFragment" is of this
        // class; otherwise nothing happens.
        val fragment = fragmentManager?.findFragmentByTag("MvpdSsoFragment")
        if (fragmentManager != null && fragment is MvpdSsoErrorFragment) {
            val transaction = fragmentManager.beginTransaction()
            transaction.n(fragment)
            transaction.h(fragment)
            transaction.i()
        }
    }

    private fun reportSsoError() {
        val adobePassId = ssoDecorator?.adobePassId
        // Reads the title back from the view, so it depends on bindViewState having run first. If
        // titleView is null, toString() on the null text yields the string "null".
        val title = titleView?.text.toString()
        screenEventHandler.showSsoError(PageSource.MARKETING_LANDING, adobePassId, ErrorOrigin.SERVER_SIDE, title, viewModel.isTrialAvailable())
    }

    /**
     * Reports the dismissal as not cancelled.
     */
    private fun notifyDismiss() {
        listener.onBeforeDismiss()
        dismiss()
        listener.onDismissed(false)
    }
}
