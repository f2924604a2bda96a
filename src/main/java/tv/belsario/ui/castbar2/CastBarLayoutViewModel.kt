/*
 * Feeds the cast bar layout two LiveData streams: title carries a CastBarState from session
 * callbacks or from an empty device pick, and subTitle carries the DeviceInfo picked from the
 * device cache. start registers a session listener, replays the current session state, picks a
 * device and registers a local broadcast receiver so cache changes re-run the pick.
 * detachListeners removes the listener and the receiver. buildTitle and buildSubTitle turn a state
 * and a device into display text from UiConfigManager strings passed through TextEnricher.
 */
package tv.belsario.ui.castbar2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.BelsarioSessionManager
import tv.belsario.config.api.ConfigDBException
import tv.belsario.config.api.ConfigManager
import tv.belsario.devices.cache.store.DeviceCache
import tv.belsario.devices.current.model.CurrentDeviceModelFactory
import tv.belsario.devices.instance.model.DeviceInfo
import tv.belsario.ui.config.UiConfigManager
import tv.belsario.ui.text.TextEnricher
import tv.belsario.utils.Logger

internal class CastBarLayoutViewModel : ViewModel(), SessionStateListener{
    private val tag = "VZBSDK_CastBarLayoutViewModel"

    /**
     * Typed Any but fed only CastBarState values, so observers must check the type.
     */
    private val title = MutableLiveData<Any>()
    fun getTitle(): LiveData<Any> {
        return title
    }
    /**
     * Only ever set to a DeviceInfo; when no device is picked it keeps its old value and title
     * gets NO_DEVICE_AVAILABLE instead.
     */
    private val subTitle = MutableLiveData<Any>()
    fun getSubTitle(): LiveData<Any> {
        return subTitle
    }

    var sessionManager: BelsarioSessionManager? = null
    /**
     * Counts every cached device, not just the allowed list; it selects the single or multiple
     * device wording in buildTitle and buildSubTitle.
     */
    var selectedDeviceCount = 0

    fun start(context: Context) {
        attachListeners(context)
    }

    /**
     * Undoes both registrations made in attachListeners; the receiver is a field, so the same
     * instance is unregistered.
     */
    fun detachListeners(context: Context) {
        Logger.d(tag, "onStop")
        sessionManager?.removeSessionStateListener(this)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(deviceChangedReceiver)
    }

    private fun attachListeners(context: Context) {
        Logger.d(tag, "onStart")
        sessionManager = BelsarioContext.getInstance().getSessionManager()
        sessionManager?.addSessionStateListener(this)
        // without a session manager the state is treated as 1 (no device available)
        onSessionStateChanged(
            sessionManager?.getSessionState() ?: 1
        )
        // Runs after the session state is posted, so an empty or fully skipped cache overwrites
        // that title; e.g. session state 2 with no allowed devices ends with title
        // NO_DEVICE_AVAILABLE.
        selectDeviceToBeShownOnCastBar()
        LocalBroadcastManager.getInstance(context).registerReceiver(
            deviceChangedReceiver,
            IntentFilter("tv.belsario.action.DEVICE_CACHE_CHANGED")
        )
    }

    /**
     * Maps 0, 1 and 2 to CENTER, CENTER_CROP and CENTER_INSIDE; any other value, such as 3 or -1,
     * yields FIT_CENTER.
     */
    fun toScaleType(i: Int): ImageView.ScaleType {
        return when (i) {
            0 -> ImageView.ScaleType.CENTER
            1 -> ImageView.ScaleType.CENTER_CROP
            2 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Returns an empty string for NO_DEVICE_AVAILABLE, PLAYING and any state whose title flag is
     * off.
     */
    fun buildTitle(state: CastBarState, deviceInstance: DeviceInfo, context: Context) : String {
        var text = ""
        var enrichedText = ""
        val textEnricher = TextEnricher(context)
        when (state) {
            CastBarState.NOT_CONNECTED -> {
                if (UiConfigManager.getInstance().isNotConnectedTitleEnabled()) {
                    // With selectedDeviceCount 0 neither branch sets text, so the enricher
                    // receives the initial text.
                    if (selectedDeviceCount == 1) {
                        text =
                            UiConfigManager.getInstance().getNotConnectedSingleDeviceTitle()
                    } else if (selectedDeviceCount > 1) {
                        text =
                            UiConfigManager.getInstance()
                                .getNotConnectedMultipleDeviceTitle()
                    }
                    // Only this state enriches with the passed deviceInstance; the CONNECTING and
                    // CONNECTED branches use the current device from CurrentDeviceModelFactory and
                    // ignore the parameter.
                    enrichedText = textEnricher.enrichText(text, deviceInstance)
                }
            }
            CastBarState.CONNECTING -> {
                if (UiConfigManager.getInstance().isConnectingTitleEnabled()) {
                    // May be null; it is handed to enrichText as is.
                    val selectedDevice: DeviceInfo? =
                        CurrentDeviceModelFactory.getInstance().getCurrentDevice()
                    text =
                        UiConfigManager.getInstance()
                            .getStandardCastBarConnectingTitle()
                    enrichedText =
                        textEnricher.enrichText(text, selectedDevice)
                }
            }
            CastBarState.CONNECTED -> {
                if (UiConfigManager.getInstance().isConnectedTitleEnabled()) {
                    val selectedDevice: DeviceInfo? =
                        CurrentDeviceModelFactory.getInstance().getCurrentDevice()
                    text =
                        UiConfigManager.getInstance()
                            .getStandardCastBarConnectedTitle()
                    enrichedText =
                        textEnricher.enrichText(text, selectedDevice)
                }
            }
            else -> {}
        }
        return enrichedText
    }

    /**
     * Mirrors buildTitle branch for branch, gated by the same title enable flags, but reads the
     * subtitle strings.
     */
    fun buildSubTitle(state: CastBarState, deviceInstance: DeviceInfo, context: Context) : String {
        var text = ""
        var enrichedText = ""
        val textEnricher = TextEnricher(context)
        when (state) {
            CastBarState.NOT_CONNECTED -> {
                if (UiConfigManager.getInstance().isNotConnectedTitleEnabled()) {
                    if (selectedDeviceCount == 1) {
                        text =
                            UiConfigManager.getInstance().getNotConnectedSingleDeviceSubTitle()
                    } else if (selectedDeviceCount > 1) {
                        text = UiConfigManager.getInstance()
                            .getNotConnectedMultipleDeviceSubTitle()
                    }
                    enrichedText = textEnricher.enrichText(text, deviceInstance)
                }
            }
            CastBarState.CONNECTING -> {
                if (UiConfigManager.getInstance().isConnectingTitleEnabled()) {
                    val selectedDevice: DeviceInfo? =
                        CurrentDeviceModelFactory.getInstance().getCurrentDevice()
                    text = UiConfigManager.getInstance().getStandardCastBarConnectingSubTitle()
                    enrichedText = textEnricher.enrichText(text, selectedDevice)
                }
            }
            CastBarState.CONNECTED -> {
                if (UiConfigManager.getInstance().isConnectedTitleEnabled()) {
                    val selectedDevice: DeviceInfo? =
                        CurrentDeviceModelFactory.getInstance().getCurrentDevice()
                    text = UiConfigManager.getInstance().getStandardCastBarConnectedSubTitle()
                    enrichedText = textEnricher.enrichText(text, selectedDevice)
                }
            }
            else -> {}
        }
        return enrichedText
    }

    // picks the allowed device with the lowest configured priority value
    private fun selectDeviceToBeShownOnCastBar() {
        Logger.d(tag, "selectDeviceToBeShownOnCastBar")
        val cache: DeviceCache = DeviceCache.getInstance()
        selectedDeviceCount = cache.getDeviceCount()
        if (selectedDeviceCount > 0) {
            // Selection walks only the allowed devices, so the count above can be positive while
            // this list yields no pick.
            val deviceList = DeviceCache.getInstance().getAllowedDevices()
            var selectedDeviceInstance : DeviceInfo? = null
            var highestPriority = Int.MAX_VALUE
            for (device in deviceList) {
                try {
                    // A device type with no screen config counts as priority 0, which beats any
                    // positive configured priority.
                    val priority: Int = ConfigManager.getInstance()
                        .getScreenDeviceConfig(device.getProfile().deviceType)
                        ?.priority ?: 0
                    // The skip test comes after the config lookup, so a chromecast still reaches
                    // the lookup and can log an exception before being skipped.
                    if (device.getProfile().deviceType == "chromecast") {
                        if (UiConfigManager.getInstance().shouldSkipChromecast()) continue
                    }
                    // Strict less-than keeps the earliest device on ties; e.g. priorities 3, 1, 1
                    // select the second device.
                    if (priority < highestPriority) {
                        selectedDeviceInstance = device
                        highestPriority = priority
                    }
                } catch (e: ConfigDBException) {
                    // A config failure drops only that device from the pick; the loop goes on with
                    // the next one.
                    Logger.e(tag, "Config not fetched yet? $e")
                }
            }
            if (selectedDeviceInstance != null) {
                // title is left alone here, so it keeps the last session state.
                subTitle.value = selectedDeviceInstance
            } else {
                title.value = CastBarState.NO_DEVICE_AVAILABLE
            }
        } else {
            title.value = CastBarState.NO_DEVICE_AVAILABLE
        }
    }

    /**
     * Unlike the fragment view model there is no repeat check, so every callback posts again;
     * values outside 1 to 4 change nothing.
     */
    override fun onSessionStateChanged(newState: Int) {
        Logger.d(tag, "onSessionStateChanged")
        // session states: 1 no device available, 2 not connected, 3 connecting, 4 connected
        when (newState) {
            1 ->
                title.value = CastBarState.NO_DEVICE_AVAILABLE
            2 ->
                title.value = CastBarState.NOT_CONNECTED
            3 ->
                title.value = CastBarState.CONNECTING
            4 ->
                title.value = CastBarState.CONNECTED
        }
    }

    /**
     * Created with the view model, before start runs, so the same instance is registered and
     * unregistered.
     */
    private val deviceChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.d(tag, "deviceChangedReceiver onReceive")
            // LocalBroadcastManager delivers on the main thread, which the LiveData writes inside
            // the pick require.
            selectDeviceToBeShownOnCastBar()
        }
    }
}
