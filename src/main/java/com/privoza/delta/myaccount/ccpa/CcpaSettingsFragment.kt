/*
 * Hosts the opt-out settings screen. onCreate fills the injected fields, and onCreateView inflates
 * the layout and caches its child views in lateinit fields. onViewCreated then prepares the view
 * model and chooses one of two paths. On the web path, a progress bar shows while a URL built from
 * provider params loads. The page is revealed once it reports a consent string, which is then
 * stored locally. On the switch path, the stored value is loaded, every change is written through
 * the view model, and each change is sent to telemetry.
 */
package com.privoza.delta.myaccount.ccpa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.zennonex.ZennonexWebView
import com.privoza.delta.inject.appComponent
import com.privoza.delta.inject.profileComponent
import com.privoza.delta.myaccount.DaggerMyAccountComponent
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import instrumentation.onCompoundButtonChecked
import instrumentation.onViewClick
import instrumentation.setOnCheckedChangeListenerSafely
import views.setTextCharSequence
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger2
import app.startup6.notifyParentHost
import com.privoza.delta.common.zennonex.ZennonexParamsProvider
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

/**
 * Settings screen for the opt-out choice: shows either the Zennonex consent web view or the older
 * toggle layout, picked by a feature flag each time the view is created.
 */
class CcpaSettingsFragment : Fragment() {

    /**
     * The injected fields are filled by inject in onCreate, so reading any of them before onCreate
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var zennonexParamsProvider: ZennonexParamsProvider
    @Inject
    lateinit var remoteCCPAHelper: RemoteCCPAHelper
    @Inject
    lateinit var stringProvider: StringProvider
    @Inject
    lateinit var telemetryProvider: TelemetryProvider
    @Inject
    lateinit var settingsMetricsEvent: SettingsMetricsEvent
    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject
    lateinit var ccpaViewModel: CcpaViewModel
    /**
     * These view references are assigned in onCreateView and point at the current view only, so
     * they are reassigned each time the view is recreated.
     */
    lateinit var ccpaToggle: SwitchCompat
    lateinit var toggleConfirmation: TextView

    lateinit var zennonexWebView: ZennonexWebView
    lateinit var oldViewLayout: ScrollView
    lateinit var progressBar: ProgressBar
    lateinit var toolbarTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext() works here because onCreate runs only after the fragment is attached;
        // the built component fills the @Inject fields above.
        DaggerMyAccountComponent
            .builder()
            .appComponent(requireContext().appComponent)
            .fragment(this)
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds.fragment_ccpa_settings, container, false)
        view.findViewById<TextView>(ViewIds.subheading_explainer).setTextCharSequence(
            stringProvider.getString(StringResources.ccpa_settings_explainer_header)
        )
        view.findViewById<TextView>(ViewIds.disclaimer).setTextCharSequence(
            stringProvider.getString(StringResources.ccpa_disclaimer_text)
        )
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        setupToolbar(toolbar)
        toolbarTitle = view.findViewById(ViewIds.toolbar_title)
        zennonexWebView = view.findViewById(ViewIds.zennonexWebView)
        oldViewLayout = view.findViewById(ViewIds.scrollViewLayout)
        progressBar = view.findViewById(ViewIds.progressBar)
        ccpaToggle = view.findViewById(ViewIds.ccpa_toggle)
        toggleConfirmation = view.findViewById(ViewIds.toggle_confirmation)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initCcpaConfiguration() runs before setupScreen so the view model is ready whichever
        // branch loads the state.
        ccpaViewModel.initCcpaConfiguration()
        setupScreen()
    }


    private fun setupScreen() {
        when {
            // The flag is read from the profile component's feature flag reader.
            isZennonexEnabled() -> {
                toolbarTitle.setTextCharSequence(
                    stringProvider.getString(StringResources.ccpa_settings_screen_title_zennonex)
                )
                loadZennonexConsent()
            }
            else -> {
                toolbarTitle.setTextCharSequence(
                    stringProvider.getString(StringResources.ccpa_settings_screen_title)
                )
                ccpaViewModel.loadOptOutValue()
                bindToggle(ccpaToggle, toggleConfirmation)
                // Only this branch hides the web view; the Zennonex branch keeps it hidden until
                // consent arrives.
                zennonexWebView.isVisible = false
                oldViewLayout.isVisible = true

            }
        }
    }

    private fun isZennonexEnabled(): Boolean {
        // The flag is read on every call rather than cached, so a changed flag takes effect the
        // next time setupScreen runs.
        return requireContext().profileComponent.getFeatureFlagReader().isFeatureEnabled(FeatureFlagKey.ENABLE_ZENNONEX)
    }

    private fun bindToggle(ccpaToggle: SwitchCompat, confirmationLabel: TextView) {
        ccpaToggle.setTextCharSequence(
            stringProvider.getString(StringResources.ccpa_settings_toggle_label)
        )
        confirmationLabel.setTextCharSequence(
            stringProvider.getString(StringResources.ccpa_opted_out_text)
        )
        // Every observer here is bound to viewLifecycleOwner, so it stops when the view is
        // destroyed and is added again for the next view.
        ccpaViewModel.hideConfirmationMessage().observe(
            viewLifecycleOwner, ConfirmationVisibilityObserver(confirmationLabel)
        )
        // Each change saves the new value and sends a verbose telemetry event; for example,
        // checking the switch sends the attributes isChecked = true.
        ccpaToggle.setOnCheckedChangeListenerSafely { button, isChecked ->
            button.onCompoundButtonChecked(isChecked)
            ccpaViewModel.saveOptOutValue(isChecked)
            telemetryProvider.trackEvent(
                verbosity = VelsaVioVerbosity.VERBOSE,
                eventType = "app",
                eventName = "switchDoNotSellMyInfo Clicked",
                eventAttributes = mapOf(
                    "isChecked" to isChecked
                )
            )
        }
        // The stored opt-out state and whether the switch may be used arrive on separate streams,
        // each driving the switch through its own observer.
        ccpaViewModel.observeOptOutState().observe(viewLifecycleOwner, SwitchStateObserver(ccpaToggle, this))
        ccpaViewModel.shouldEnableCcpaToggleInteraction().observe(viewLifecycleOwner, ToggleEnabledObserver(ccpaToggle))
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), DrawableRes.ic_arrow_back_white)
        toolbar.setNavigationOnClickListener {
            it.onViewClick()
            // A null result from notifyParentHost() falls back to the activity's back handling;
            // any non-null result skips it.
            if (notifyParentHost() == null) {
                activity?.onBackPressed()
            }
        }
    }

    private fun loadZennonexConsent() {
        // Both content areas start hidden behind the progress bar until the page reports a consent
        // string.
        progressBar.isVisible = true
        oldViewLayout.isVisible = false
        zennonexWebView.isVisible = false
        zennonexWebView.setListener(object : ZennonexWebView.ZennonexListener {
            // The web view becomes visible and the received string, which may be null, is passed
            // to remoteCCPAHelper for local storage.
            override fun onCCPAUpdate(ccpaString: String?) {
                Logger2.log("LogZennonex: ccpaString: $ccpaString")
                oldViewLayout.isVisible = false
                progressBar.isVisible = false
                zennonexWebView.isVisible = true
                remoteCCPAHelper.updateLocalUSPrivacyString(ccpaString)
            }

            override fun onClose() {
                Logger2.log("LogZennonex: OnClose")
                // Closing the page leaves the screen through the activity's back handling;
                // activity is null-checked because the fragment may already be detached.
                activity?.onBackPressed()
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again each time the view reaches STARTED and is cancelled on STOPPED,
            // so the URL is rebuilt and reloaded after every return to the foreground.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If the provider returns no params or no URL is built, nothing loads and the
                // progress bar stays visible.
                val url = zennonexParamsProvider.getUrlParams()?.let { remoteCCPAHelper.buildRemoteCCPAUrl(it) }
                if (url != null) {
                    zennonexWebView.loadUrl(url)
                }

            }
        }
    }
}
