package tv.belsario.homeos.discovery

/**
 * deviceId is the Belsario unique device ID used to look the device up again in the cache.
 */
data class HomeDevice(
    val deviceId: String,
    val friendlyName: String,
    val modelName: String,
    val modelNumber: String,
    val manufacturer: String,
    val deviceType: HomeDeviceType
)
