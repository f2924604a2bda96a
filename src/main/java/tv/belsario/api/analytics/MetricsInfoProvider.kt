/*
 * Builds a fresh MetricsProperties snapshot of the current runtime context: the host device and
 * network, the workflow entry point and its smart-play options, time zone, location, the cached
 * screen devices, the currently selected screen device, and the current video.
 * getCoreMetricsProperties is the only public path; it replaces the shared properties field and
 * then runs every private add method in a fixed order, each writing its keys into that same
 * object. Most add methods read their data from singletons such as DeviceCache, the workflow
 * manager and the current device and video models, so the result reflects their state at call
 * time. Where a value is missing, most keys get the string "UNKNOWN", false or 0, so most keys are
 * always present; the optional screen-device fields and the flattened custom video data are added
 * only when present.
 */
package tv.belsario.api.analytics

import android.os.Build
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tv.belsario.api.SmartPlayCardVisibility
import tv.belsario.api.SmartPlayOptions
import tv.belsario.api.BelsarioContext
import tv.belsario.media.VideoInfo
import tv.belsario.config.api.ConfigDBException
import tv.belsario.config.api.ConfigManager
import tv.belsario.devices.cache.store.DeviceCache
import tv.belsario.devices.model.device.CurrentDeviceModelFactory
import tv.belsario.devices.model.device.ICurrentDeviceModel
import tv.belsario.devices.model.video.CurrentVideoModel
import tv.belsario.devices.info.base.DeviceInfo
import tv.belsario.devices.info.base.DeviceType
import tv.belsario.icons.ViewUtils
import tv.belsario.environment.Environment
import tv.belsario.environment.net.info.NetworkInfo
import tv.belsario.environment.net.manager.INetworkManager
import tv.belsario.metrics.GeoLocator
import tv.belsario.metrics.MetricsProperties
import tv.belsario.ui.BelsarioUi
import tv.belsario.ui.workflow.WorkflowManager
import tv.belsario.ui.workflow.state.ISmartPlayWorkflowState
import tv.belsario.utils.CarrierInfo
import tv.belsario.utils.JSONUtils
import tv.belsario.utils.Logger

class MetricsInfoProvider {

    /**
     * Shared state for all add methods; they only write into it, so it must be replaced before
     * they run.
     */
    private var properties = MetricsProperties()

    /**
     * Returns the object filled by this call; a later call assigns a new object and leaves the
     * returned one untouched.
     */
    fun getCoreMetricsProperties() : MetricsProperties {
        // Starting from a new object keeps keys from an earlier call, such as optional screen
        // fields, from carrying over.
        properties = MetricsProperties()
        addDeviceAndNetworkInfo()
        // Runs after addDeviceAndNetworkInfo and puts SDK_ENTRY_POINT again, so put's handling of
        // a repeated key decides which entry point value remains.
        addWorkflowInfo()
        addTimezone()
        addGeoLocation()
        addAllowedScreenDeviceAvailability()
        addAnyScreenDeviceAvailability()
        addAllScreenDevicesList()
        addAllowedScreenDevicesList()
        addScreenDeviceInfo()
        addScreenDeviceSelected()
        addAutoSelected()
        addCurrentVideoInfo()
        return properties
    }

    /**
     * Gathers host-side facts: entry point, screen type, OS and carrier data, Wi-Fi and IP
     * details, and the WAN and Wi-Fi devices from the device cache.
     */
    private fun addDeviceAndNetworkInfo() {

        val sdkUW : WorkflowManager = BelsarioUi.getWorkflowManager()

        // Add Entry points.
        properties.put(MetricsProperties.Key.SDK_ENTRY_POINT, sdkUW.lastWorkflowEntryPoint().toString())

        // Add Device type
        val context = BelsarioContext.getInstance().context
        val screenTypeKey: MetricsProperties.Key
        // With no context the screen type is reported as UNKNOWN rather than guessed; otherwise a
        // non-phone is reported as tablet.
        screenTypeKey = if (context != null) {
            if (ViewUtils.isPhone(context)) MetricsProperties.Key.mobile else MetricsProperties.Key.tablet
        } else {
            MetricsProperties.Key.UNKNOWN
        }
        properties.put(MetricsProperties.Key.REMOTE_DEVICE_SCREEN_TYPE, screenTypeKey)

        // Add sdk version
        properties.put(MetricsProperties.Key.REMOTE_SDK_VERSION, "6.7.1")

        // Add os version
        properties.put(MetricsProperties.Key.REMOTE_OS_VERSION, Build.VERSION.RELEASE)

        // Add Carrier info
        val carrierInfo = CarrierInfo(context)
        properties.put(MetricsProperties.Key.REMOTE_DEVICE_REGISTERED_CARRIERS, carrierInfo.registeredCarriers)
        properties.put(MetricsProperties.Key.REMOTE_DEVICE_CURRENT_CARRIERS, carrierInfo.currentCarriers)

        // Add Network info
        val sdkEnvNetworkInfo: NetworkInfo = Environment.getNetworkInfo()

        val remoteNetworkSessionId : String = sdkEnvNetworkInfo.sessionId

        // Wi-Fi details are only looked up when connected to a local network; off Wi-Fi they keep
        // the defaults below and are reported as "UNKNOWN" or 0.
        var wifiConnected : Boolean = sdkEnvNetworkInfo.isConnectedToLocalNetwork()
        // Initialize to default values
        var ssid : String = ""
        var bssid : String = ""
        var wifiOnCount : Int = 0
        var externalIp : String? = ""
        var ipv6Address : String? = ""

        if (wifiConnected) {
            val environmentNetManager: INetworkManager = Environment.getNetworkManager()
            wifiOnCount = environmentNetManager.getWifiOnCount()
            ssid = sdkEnvNetworkInfo.ssid
            bssid = sdkEnvNetworkInfo.bssid
            // A ConfigDBException leaves the address at its default empty string, which is later
            // reported as "UNKNOWN"; the two lookups are separate so one failing does not skip the
            // other.
            try {
                val configManager: ConfigManager = ConfigManager.getInstance()
                externalIp = configManager.getExternalIPV4Address()
            } catch (ignored: ConfigDBException) {
            }
            try {
                val configManager: ConfigManager = ConfigManager.getInstance()
                ipv6Address = configManager.getIPv6Address()
            } catch (ignored: ConfigDBException) {
            }
        }

        properties.put(MetricsProperties.Key.WIFI_CONNECTED, wifiConnected)
        // An empty value is turned into "UNKNOWN" so the key never carries an empty string.
        properties.put(MetricsProperties.Key.WIFI_SSID, if (ssid.isEmpty()) "UNKNOWN" else ssid)
        properties.put(MetricsProperties.Key.WIFI_BSSID, if (bssid.isEmpty()) "UNKNOWN" else bssid)
        properties.put(MetricsProperties.Key.WIFI_ON_COUNT, wifiOnCount)
        // TextUtils.isEmpty treats both null and "" as empty, so a null address from ConfigManager
        // also becomes "UNKNOWN".
        properties.put(MetricsProperties.Key.EXTERNAL_IP_ADDRESS, if (TextUtils.isEmpty(externalIp)) "UNKNOWN" else externalIp);
        properties.put(MetricsProperties.Key.IPV6_ADDRESS, if (TextUtils.isEmpty(ipv6Address)) "UNKNOWN" else ipv6Address);
        properties.put(MetricsProperties.Key.REMOTE_NETWORK_SESSION_ID, if (remoteNetworkSessionId.isEmpty()) "UNKNOWN" else remoteNetworkSessionId)

        // Add WAN and WIFI info

        val wans : MutableList<String> = ArrayList()
        val wifis : MutableList<String> = ArrayList()

        // check device cache for both wan and wifi devices, create a list of each
        val deviceCache: DeviceCache = DeviceCache.getInstance()

        // Each cached device is flattened into one tagged string; String.format prints a null
        // field as "null", e.g. a device with no serial number ends in "--snum::null".
        for (d in deviceCache.devices()) {
            val dInfo = String.format("id::%s--fn::%s--man::%s--modname::%s--modnum::%s--snum::%s",
                    d.deviceId,
                    d.friendlyName,
                    d.manufacturer,
                    d.modelName,
                    d.modelNumber,
                    d.serialNumber
                )

            // Devices whose connection type is neither WAN nor WIFI are skipped, so they show up
            // in neither list; both lists may be empty.
            if (d.connectionType === DeviceType.WAN) {
                wans.add(dInfo)
            } else if (d.connectionType === DeviceType.WIFI) {
                wifis.add(dInfo)
            }
        }

        properties.put(MetricsProperties.Key.WANS, wans)
        properties.put(MetricsProperties.Key.WIFIS, wifis)
    }

    /**
     * Without a last created entry point this returns early, so neither SDK_ENTRY_POINT is put a
     * second time nor are the smart-play keys added.
     */
    private fun addWorkflowInfo() {

        val sdkUW : WorkflowManager = BelsarioUi.getWorkflowManager()

        // Get entry point manager
        val entryPointManager = sdkUW.lastCreatedEntryPoint()
        // check for nullity
        if (entryPointManager == null) {
            return
        }

        // Grab the current workflow state.
        val workflowState: ISmartPlayWorkflowState = entryPointManager.workflowState()

        // Get the entry point name
        val entryPoint = workflowState.entryPointName()
        properties.put(MetricsProperties.Key.SDK_ENTRY_POINT, entryPoint)

        val smartPlayOptions: SmartPlayOptions? = workflowState.smartPlayOptions()

        addSmartPlayOptions(smartPlayOptions)
    }

    /**
     * Records the current offset of the default time zone; if formatting throws, the key still
     * gets an empty string instead of being left out.
     */
    private fun addTimezone() {

        var tzAmp = ""

        try {
            val tz = SimpleDateFormat("ZZZZ")
            tzAmp = tz.format(Date())
        } catch (ex: Exception) {
            Logger.w(logTag, ex.localizedMessage)
        }

        properties.put(MetricsProperties.Key.TIMEZONE, tzAmp)
    }

    /**
     * Called with null when the workflow state has no options; then IS_FROM_SMARTNOTIFICATION is
     * put as null.
     */
    private fun addSmartPlayOptions(smartPlayOptions: SmartPlayOptions?) {
        val isFromSmartNotification = smartPlayOptions?.isFromSmartNotification

        Logger.v(logTag, "Adding flow parameter isFromSmartNotification = $isFromSmartNotification")
        properties.put(MetricsProperties.Key.IS_FROM_SMARTNOTIFICATION, isFromSmartNotification)

        val smartPlayCardVisibility = smartPlayOptions?.smartPlayCardVisibility
        // Null options, null visibility or any value other than the two force values all fall back
        // to this default.
        var visibilityString = "ShowHideBasedOnConfiguration"
        when (smartPlayCardVisibility) {
            SmartPlayCardVisibility.SmartPlayCardVisibilityForceShow -> visibilityString = "ForceShow"
            SmartPlayCardVisibility.SmartPlayCardVisibilityForceHide -> visibilityString = "ForceHide"
            else -> {}
        }
        properties.put(MetricsProperties.Key.SMART_PLAY_CARD_VISIBILITY, visibilityString)
    }

    /**
     * Adds nothing when there is no video or no metadata, or when the custom metadata object has
     * no keys (length() counts its top-level keys).
     */
    private fun addCustomMetadata(currentVideo: VideoInfo?) {
        if (currentVideo?.metadata() != null && currentVideo.metadata().customMetadata.length() > 0) {
            val flatCustomMetadata = JSONObject()
            try {
                // Nested objects are flattened into a single-level object starting with a null key
                // prefix; if flattening throws, whatever was written so far is still combined
                // below.
                JSONUtils.flatten(null, currentVideo.metadata().customMetadata, flatCustomMetadata)
            } catch (ex: JSONException) {
                Logger.e(logTag, "Error flattening custommetadata keys : " + ex.localizedMessage)
            }
            // Prefixing with "CUSTOM_METADATA" and "_" keeps these user-supplied keys apart from
            // the fixed metric keys when merged into properties.
            properties.combine(JSONUtils.prefixAttributeKeysWith("CUSTOM_METADATA", "_", flatCustomMetadata))
        }
    }

    /**
     * Same flow as addCustomMetadata, applied to the stream info's custom data under the
     * "CUSTOM_STREAMINFO" prefix.
     */
    private fun addCustomStreamInfo(currentVideo : VideoInfo?) {
        if (currentVideo?.streamInfo() != null && currentVideo.streamInfo().customStreamInfo.length() > 0) {
            val flatCustomStreamInfo = JSONObject()
            try {
                JSONUtils.flatten(null, currentVideo.streamInfo().customStreamInfo, flatCustomStreamInfo)
            } catch (ex: JSONException) {
                Logger.e(logTag, "Error flattening customstreaminfo keys : " + ex.localizedMessage)
            }
            properties.combine(JSONUtils.prefixAttributeKeysWith("CUSTOM_STREAMINFO", "_", flatCustomStreamInfo))
        }
    }

    private fun addVideoInfo(currentVideo: VideoInfo?) {
        // With no current video all three fields become "UNKNOWN"; the live flag is sent as the
        // text "true" or "false" rather than a Boolean.
        val videoId = if (currentVideo != null) currentVideo.videoId() else "UNKNOWN"
        val videoTitle = if (currentVideo != null) currentVideo.title() else "UNKNOWN"
        val videoIsLive = if (currentVideo != null) currentVideo.isLive().toString() else "UNKNOWN"

        properties.put(MetricsProperties.Key.VIDEO_ID, videoId)
        properties.put(MetricsProperties.Key.VIDEO_TITLE, videoTitle)
        properties.put(MetricsProperties.Key.VIDEO_IS_LIVE, videoIsLive)

        // Both custom helpers check for a null video themselves, so they add no keys in that case.
        addCustomMetadata(currentVideo)
        addCustomStreamInfo(currentVideo)

    }

    private fun addGeoLocation() {
        val context = BelsarioContext.getInstance().context
        // No context means no locator, and both coordinates fall back to 0.0.
        val geoLocator = if (context != null) GeoLocator(context) else null

        val latitude = geoLocator?.latitude() ?: 0.0
        val longitude = geoLocator?.longitude() ?: 0.0

        // 0.0 is taken as "no fix", so a real coordinate of exactly 0.0, such as a point on the
        // equator, is also reported as "UNKNOWN".
        val lat = if (latitude != 0.0) latitude.toString() else "UNKNOWN"
        val long = if (longitude != 0.0) longitude.toString() else "UNKNOWN"

        properties.put(MetricsProperties.Key.GEO_LAT, lat)
        properties.put(MetricsProperties.Key.GEO_LONG, long)
    }

    private fun addAllowedScreenDeviceAvailability() {
        val deviceCache: DeviceCache = DeviceCache.getInstance()
        // True when the cache counts at least one allowed device; zero gives false.
        val isAllowedDeviceAvailable = deviceCache.allowedDeviceCount() > 0
        properties.put(MetricsProperties.Key.IS_ALLOWED_SCREEN_DEVICE_AVAILABLE, isAllowedDeviceAvailable);
    }

    private fun addAnyScreenDeviceAvailability() {
        val deviceCache: DeviceCache = DeviceCache.getInstance()
        val isAnyScreenDeviceAvailable = deviceCache.anyDeviceCount() > 0;
        properties.put(MetricsProperties.Key.IS_ANY_SCREEN_DEVICE_AVAILABLE, isAnyScreenDeviceAvailable);
    }

    /**
     * Records one DeviceType per cached device in the cache's iteration order; duplicates are
     * kept, e.g. two devices of the same type give that type twice.
     */
    private fun addAllScreenDevicesList() {
        val deviceCache : DeviceCache = DeviceCache.getInstance()

        val deviceInfos : Collection<DeviceInfo> = deviceCache.devices()

        val deviceTypes : MutableList<DeviceType> = mutableListOf<DeviceType>()
        deviceInfos.forEach {
            deviceTypes.add(it.deviceType())
        }

        val jsonArray = JSONArray()
        deviceTypes.forEach {
            jsonArray.put(it)
        }

        properties.put(MetricsProperties.Key.ALL_SCREEN_DEVICES_LIST, jsonArray)
    }

    /**
     * Same as addAllScreenDevicesList but limited to the devices the cache reports as allowed.
     */
    private fun addAllowedScreenDevicesList() {
        val deviceCache : DeviceCache = DeviceCache.getInstance()

        val allowedDevices : List<DeviceInfo> = deviceCache.getAllowedDevices()

        val allowedDeviceTypes : MutableList<DeviceType> = mutableListOf<DeviceType>()
        allowedDevices.forEach {
            allowedDeviceTypes.add(it.deviceType())
        }

        val jsonArray = JSONArray()
        allowedDeviceTypes.forEach {
            jsonArray.put(it)
        }

        properties.put(MetricsProperties.Key.ALLOWED_SCREEN_DEVICES_LIST, jsonArray);
    }

    /**
     * Type, manufacturer and model name are always put, as "UNKNOWN" when no device is selected;
     * the other screen fields are put only when present.
     */
    private fun addScreenDeviceInfo() {
        val screenDevice = getCurrentDevice()

        var screenDeviceType: DeviceType? = DeviceType.UNKNOWN
        var screenDeviceManufacturer: String? = "UNKNOWN"
        var screenDeviceModelName: String? = "UNKNOWN"

        // A device equal to DeviceInfo.empty() is treated the same as no device.
        if (screenDevice != null && DeviceInfo.empty() != screenDevice) {
            screenDeviceType = screenDevice.deviceType()
            screenDeviceManufacturer = screenDevice.manufacturer
            screenDeviceModelName = screenDevice.modelName

            // Id and allowed status are put without a null check, unlike the optional fields that
            // follow, which are left out rather than set to "UNKNOWN".
            properties.put(MetricsProperties.Key.SCREEN_DEVICE_ID, screenDevice.deviceId)
            properties.put(
                MetricsProperties.Key.SCREEN_ALLOWED_STATUS,
                screenDevice.allowedStatus().name
            )

            val idfa = screenDevice.idfa
            if (idfa != null) {
                properties.put(MetricsProperties.Key.SCREEN_IDFA, idfa)
            }

            val fname = screenDevice.friendlyName
            if (fname != null) {
                properties.put(MetricsProperties.Key.SCREEN_FRIENDLY_NAME, fname)
            }

            val serialNumber = screenDevice.serialNumber
            if (serialNumber != null) {
                properties.put(MetricsProperties.Key.SCREEN_SERIAL_NUMBER, serialNumber)
            }

            val wifiSsid = screenDevice.wifiSsid
            if (wifiSsid != null) {
                properties.put(MetricsProperties.Key.SCREEN_WIFI_SSID, wifiSsid)
            }

            val wifiBssid = screenDevice.wifiBssid
            if (wifiBssid != null) {
                properties.put(MetricsProperties.Key.SCREEN_WIFI_BSSID, wifiBssid)
            }

            val wifiMacAddress = screenDevice.wifiMacAddress
            if (wifiMacAddress != null) {
                properties.put(MetricsProperties.Key.SCREEN_WIFI_MAC_ADDRESS, wifiMacAddress)
            }

            val ethMacAddress = screenDevice.ethMacAddress
            if (ethMacAddress != null) {
                properties.put(MetricsProperties.Key.SCREEN_ETH_MAC_ADDRESS, ethMacAddress)
            }

            val macAddress = screenDevice.macAddress
            if (macAddress != null) {
                properties.put(MetricsProperties.Key.SCREEN_MAC_ADDRESS, macAddress)
            }

            val deviceVersion = screenDevice.deviceVersion
            if (deviceVersion != null) {
                properties.put(MetricsProperties.Key.SCREEN_DEVICE_VERSION, deviceVersion)
            }

            val modelNumber = screenDevice.modelNumber
            if (modelNumber != null) {
                properties.put(MetricsProperties.Key.SCREEN_MODEL_NUMBER, modelNumber)
            }

            // internalIp() is called a second time for the value, so the value put is whatever
            // that second call returns.
            if (screenDevice.internalIp() != null) {
                properties.put(MetricsProperties.Key.SCREEN_INTERNAL_IP, screenDevice.internalIp())
            }
        }

        properties.put(MetricsProperties.Key.SCREEN_DEVICE_TYPE, screenDeviceType)
        properties.put(MetricsProperties.Key.SCREEN_MANUFACTURER, screenDeviceManufacturer)
        properties.put(MetricsProperties.Key.SCREEN_MODEL_NAME, screenDeviceModelName)
    }

    /**
     * Uses the same rule as addScreenDeviceInfo: false for null or for a device equal to
     * DeviceInfo.empty(), true otherwise.
     */
    private fun addScreenDeviceSelected() {

        val screenDevice = getCurrentDevice()
        var isScreenDeviceSeleced = if(screenDevice != null) true else false
        if (DeviceInfo.empty() == screenDevice) {
            isScreenDeviceSeleced = false
        }

        properties.put(MetricsProperties.Key.IS_SCREEN_DEVICE_SELECTED, isScreenDeviceSeleced);

    }

    /**
     * Reads the model each time, so the two callers may see different devices if the selection
     * changes between them.
     */
    private fun getCurrentDevice(): DeviceInfo? {
        val currentDeviceModel : ICurrentDeviceModel = CurrentDeviceModelFactory.getInstance()
        return currentDeviceModel.currentDevice()
    }


    /**
     * False unless a last created entry point exists and its automatic selection state holds a
     * non-null selected device.
     */
    private fun addAutoSelected() {

        // Default value
        var isDeviceAutoSelected = false

        // Get entry point manager
        val sdkUW : WorkflowManager = BelsarioUi.getWorkflowManager()

        val entryPointManager = sdkUW.lastCreatedEntryPoint()

        // check for nullity
        if (entryPointManager != null) {
            // Grab the current workflow state.
            val workflowState: ISmartPlayWorkflowState = entryPointManager.workflowState()

            val autoDeviceSelectionState = workflowState.automaticDeviceSelectionState()
            val autoSelectedDevice = autoDeviceSelectionState.selectedDevice()

            isDeviceAutoSelected = (autoSelectedDevice != null)
        }

        properties.put(MetricsProperties.Key.AUTO_SELECTED, isDeviceAutoSelected);

    }

    /**
     * The current video may be null; addVideoInfo then reports UNKNOWN values.
     */
    private fun addCurrentVideoInfo() {
        val currentVideoModel = CurrentVideoModel.getInstance()
        addVideoInfo(currentVideoModel.currentVideo())
    }


    /**
     * Tag used by every Logger call in this class.
     */
    private val logTag = "VZBSDK_MetricsInfoProvider"

}
