/*
 * Shows a card overlay with a header and a device list, and sends device taps to the presenter.
 * onCreate records the presenter's device with Metrics. onViewCreated sets the overlay content,
 * finds the smart install view and binds listeners. The presenter callback then delivers device
 * lists into the shared `devices` field. A list is rendered at once only while nothing is stored
 * yet or while `displayMode` is 3 or 4; otherwise it is stored and rendered when
 * onSheetStateChanged later moves to 3 or 4.
 */
package tv.belsario.ui.presentations.multidevice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import java.util.Collections
import tv.belsario.R
import tv.belsario.device.instance.model.DeviceInfo
import tv.belsario.metrics.Metrics
import tv.belsario.ui.config.UiConfigManager
import tv.belsario.ui.text.TextEnricher
import tv.belsario.ui.presentations.overlay.OverlayFragment
import tv.belsario.ui.presentations.views.DeviceListView
import tv.belsario.ui.presentations.views.MultiDeviceSmartInstallView
import tv.belsario.utils.Logger

class MultiDeviceSmartInstallCardOverlayFragment : OverlayFragment<MultiDeviceSmartInstallContract.Presenter>(), MultiDeviceSmartInstallContract.View2 {

    companion object {
        private const val TAG = "MultiDeviceSmartInstallCardOverlayFragment"
    }

    private var smartInstallView: MultiDeviceSmartInstallView? = null
    private var devices = emptyList<DeviceInfo>()
    /**
     * Starts at 5, which is neither 3 nor 4, so until it changes, the callback renders only while
     * the stored list is still empty.
     */
    private var displayMode = 5

    // -----------------------------------------------------------------------------------------
    // Callbacks
    // -----------------------------------------------------------------------------------------

    override fun hideActionBar() = "MULTI_DEVICE_SMART_INSTALL_OVERLAY_CARD"

    /**
     * The screen name is the same string that hideActionBar returns.
     */
    override fun getScreenName() = hideActionBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This local shadows the field, so `devices` is not changed here: the presenter's one
        // device is wrapped in a one-element list, or an empty list is used when there is no
        // presenter.
        val devices = presenter?.let {
            Collections.singletonList(it.device)
        } ?: Collections.emptyList()
        Metrics.trackDevices(devices)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOverlayContent(R.layout.vzb_fragment_multi_device_smart_install)

        smartInstallView = view.findViewById(R.id.vzb_multi_device_smart_install_view)
        // When supportActionBar is false, the mode becomes 3 before listeners are bound, so every
        // callback delivery is rendered at once.
        if (!supportActionBar) {
            displayMode = 3
        }
        // Must run after smartInstallView is assigned, because the click listener is attached
        // through it; called earlier, the safe call would skip attaching it.
        bindListeners()
    }

    override fun onSheetStateChanged(displayMode: Int) {
        // The mode is stored before the switch so later callback deliveries test the new value;
        // entering 3 or 4 re-renders a copy of the last delivered list.
        this.displayMode = displayMode
        when (displayMode) {
            3, 4 -> {
                onDevicesUpdated(devices.toList())
            }
            else -> Unit
        }
    }

    // -----------------------------------------------------------------------------------------
    // Analytics
    // -----------------------------------------------------------------------------------------

    override fun trackEvent(userAction: String) {
        // Events carry the most recently delivered list, which is empty before the first callback.
        Metrics.trackEvent(hideActionBar(), userAction, devices)
    }

    // -----------------------------------------------------------------------------------------
    // Internals
    // -----------------------------------------------------------------------------------------

    private val deviceClickListener: DeviceListView.DeviceClickListener =
        object : DeviceListView.DeviceClickListener {
            override fun onDeviceClick(deviceInstance: DeviceInfo) {
                selectDevice(deviceInstance)
            }
        }

    private fun selectDevice(device: DeviceInfo) {
        presenter?.onDeviceSelected(device)
        trackEvent("USER_SELECTED_DEVICE")
    }

    private fun onDevicesUpdated(devices: List<DeviceInfo>) {
        Logger.v(TAG, "Received updated devices, list = $devices")

        // With no smart install view found, nothing is rendered; otherwise the header and the list
        // are always updated together from the same list.
        smartInstallView?.run {
            updateHeader(devices)
            deviceListView?.setDevices(devices)
        }
    }

    private fun updateHeader(devices: List<DeviceInfo>) {
        val uiConfigManager = UiConfigManager.getInstance()
        // Exactly one device picks texts from its appStatusChecker: installed gives the installed
        // texts, a checker that is present but not installed gives the installable texts, and no
        // checker gives the multi-device texts. Zero or two or more devices use the multi-device
        // texts without enrichment; for example, three devices show multiDeviceTitle and
        // multiDeviceSubtitle as they are.
        val (title, subTitle) = if (devices.size == 1) {
            val device = devices[0]
            val appStatusChecker = device.appStatusChecker
            (if (appStatusChecker?.isInstalled() == true) {
                val title = uiConfigManager.installedTitle
                val subTitle = uiConfigManager.installedSubtitle
                Pair(title, subTitle)
            } else if (appStatusChecker != null) {
                val title = uiConfigManager.installableTitle
                val subTitle = uiConfigManager.installableSubtitle
                Pair(title, subTitle)
            } else {
                val title = uiConfigManager.multiDeviceTitle.toString()
                val subTitle = uiConfigManager.multiDeviceSubtitle
                Pair(title, subTitle)
            }).run {
                context?.let {
                    val textEnricher = TextEnricher(it)
                    val title = textEnricher.enrichForReceiver(first, device)
                    // The subtitle is turned into a String before it is enriched.
                    val subTitle = textEnricher.enrichForReceiver(second.toString(), device)
                    title to subTitle
                } ?: this
            }
        } else {
            uiConfigManager.multiDeviceTitle.toString() to uiConfigManager.multiDeviceSubtitle
        }

        smartInstallView?.headerStackView?.run {
            titleTextView.text = title
            subTitleTextView.setText(subTitle, TextView.BufferType.SPANNABLE)
        }
    }

    private fun bindListeners() {
        smartInstallView?.run {
            deviceListView?.setOnDeviceClickListener(deviceClickListener)
        }
        presenter?.setAppInstallableDevicesCallback(object : MultiDeviceSmartInstallContract.AppInstallableDevicesCallback {
            override fun onDevicesChanged(devices: List<DeviceInfo>) {
                // Example: with the mode at 5, a first delivery of two devices is rendered because
                // the stored list is empty; a second delivery is only stored, and it is shown when
                // onSheetStateChanged(3) arrives.
                if (this@MultiDeviceSmartInstallCardOverlayFragment.devices.isEmpty() || displayMode == 3 || displayMode == 4) {
                    onDevicesUpdated(devices)
                }
                // Assigned after the check, so isEmpty reflects the previous delivery; an empty
                // delivery keeps the next one rendering at once.
                this@MultiDeviceSmartInstallCardOverlayFragment.devices = devices
            }
        })
    }
}
