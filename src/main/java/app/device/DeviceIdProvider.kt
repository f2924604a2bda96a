package app.device

/**
 * Gives the id this device is known by.
 */
interface DeviceIdProvider {
  fun getDeviceId(): String
}
