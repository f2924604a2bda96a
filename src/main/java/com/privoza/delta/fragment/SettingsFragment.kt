/*
 * Settings screen for offline downloads. When the view is created, it injects dependencies and
 * records a screen view. It then binds the header and Wi-Fi labels, a download-quality spinner
 * built from two parallel string arrays, a toolbar that navigates back, and a Wi-Fi-only switch.
 * The switch forwards clicks to the view model and shows whatever state the view model publishes,
 * and the initial state is loaded after the observer is attached.
 */
package com.privoza.delta.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources15.ArrayResources
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds
import app.startup6.notifyParentHost
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.util.createViewModelFactory
import com.privoza.delta.fragment.viewmodel.OfflineDownloadsSettingsViewModel
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import javax.inject.Inject
import ui.quality.Quality
import ui.quality.QualityAdapter

class SettingsFragment : Fragment() {

    companion object Factory {

        fun create(): SettingsFragment = SettingsFragment()
    }

    @Inject
    lateinit var settingsMetricsEvent: SettingsMetricsEvent

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    /**
     * View references stay null until onViewCreated looks them up, and every later use goes
     * through a safe call.
     */
    private var downloadHeader: TextView? = null
    private var downloadQualitySpinner: Spinner? = null
    private var toolbar: Toolbar? = null
    private var wifiLabel: TextView? = null
    private var wifiSwitch: SwitchCompat? = null

    /**
     * Created lazily on first use, which is after injection in onCreateView, since the factory
     * needs telemetryProvider.
     */
    private val viewModel: OfflineDownloadsSettingsViewModel by lazy {
        val factory = createViewModelFactory { OfflineDownloadsSettingsViewModel(OfflineVideoRepository.get(), telemetryProvider) }
        ViewModelProvider(this, factory).get(OfflineDownloadsSettingsViewModel::class.java)
    }

    /**
     * Pairs display labels with dropdown values by index. zip stops at the shorter array, so an
     * extra entry in either array is dropped; for example, three labels and two values give two
     * Quality items.
     */
    private fun buildQualityOptions(): MutableList<Quality> {
        val displayOptions = resources.getStringArray(ArrayResources.download_quality_entries_display)
        val valueOptions = resources.getStringArray(ArrayResources.download_quality_entries_drop_down)
        val qualityList = ArrayList<Quality>()
        for ((display, dropdown) in displayOptions.zip(valueOptions)) {
            qualityList.add(Quality(display, dropdown))
        }
        return qualityList
    }

    private fun startScreenTracking() {
        settingsMetricsEvent.trackSettingsScreenSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireContext().run {
            // Injection has to come first because the screen record below and the lazy viewModel
            // both need telemetryProvider.
            ApplicationComponentAccess.getAppComponent(this).inject(this@SettingsFragment)
        }
        telemetryProvider.recordScreen(siteLocation = "Settings", attributes = emptyMap<String, Any>())
        return inflater.inflate(LayoutIds.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startScreenTracking()

        downloadHeader = view.findViewById(ViewIds.download_header)
        downloadQualitySpinner = view.findViewById(ViewIds.download_quality_spinner)
        toolbar = view.findViewById(ViewIds.toolbar)
        wifiLabel = view.findViewById(ViewIds.download_wifi_label)
        wifiSwitch = view.findViewById(ViewIds.wifi_switch)

        downloadHeader?.text = ResourceStrings.getString(StringResources.settings_settings_downloadsHeader)
        wifiLabel?.text = ResourceStrings.getString(StringResources.settings_settings_downloadsWifiOnly)

        context?.let {
            val adapter = QualityAdapter(it, LayoutIds.spinner_settings_item, LayoutIds.spinner_settings_dropdown_item, buildQualityOptions())
            downloadQualitySpinner?.adapter = adapter
        }

        toolbar?.setOnClickListener {
            // When notifyParentHost returns null, the click falls back to the activity's back
            // navigation.
            if (notifyParentHost() == null) {
                activity?.onBackPressed()
            }
        }

        // The observer is attached before the initial state is loaded, so the loaded value updates
        // the switch as soon as it is published.
        observeWifiState()
        setupWifiSwitchListener()

        viewModel.loadInitialWifiOnlyToggleState()
    }

    private fun setupWifiSwitchListener() {
        wifiSwitch?.setOnClickListener {
            // The click is forwarded without the new checked value; the view model decides the
            // state, and the observer writes it back to the switch.
            viewModel.onWifiOnlySettingsStateChanged()
        }
    }

    private fun observeWifiState() {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed rather
        // than the fragment; null values leave the switch unchanged.
        viewModel.wifiOnlyToggleLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                wifiSwitch?.isChecked = it
            }
        })
    }
}
