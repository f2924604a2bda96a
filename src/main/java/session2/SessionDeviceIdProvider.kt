package session2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.device.DeviceIdProvider
import java.util.UUID

/**
 * Implementation of the device ID provider that will manage the
 * persisting of the id, and reading it
 */
class SessionDeviceIdProvider(private val sessionDataPersistence: SharedPreferences): DeviceIdProvider {

  companion object {
    private const val PREF_DEVICE_ID = "app_session_data_id"

    @Volatile
    private var sDeviceId = ""
  }

  private fun saveDeviceId(deviceId: String) {
    sessionDataPersistence.edit {
      putString(PREF_DEVICE_ID, deviceId)
    }
  }

  override fun getDeviceId(): String {
    // The id is cached in a static field, so all instances share it once it is set.
    if (sDeviceId.isNotEmpty()) return sDeviceId

    // A stored id is returned without being cached in the static field.
    val deviceId = sessionDataPersistence.getString(PREF_DEVICE_ID, null)
    return if (deviceId != null) {
      deviceId
    } else {
      // Re-check under the lock so only one id gets generated
      synchronized(SessionDeviceIdProvider) {

        val deviceId = sessionDataPersistence.getString(PREF_DEVICE_ID, null)
        // Another thread may have generated the id while this one waited for the lock.
        if (sDeviceId.isNotEmpty()) return sDeviceId

        // If a stored id appeared meanwhile, sDeviceId stays empty and an empty string is
        // returned.
        if (deviceId == null) {
          sDeviceId = UUID.randomUUID().toString()
          saveDeviceId(sDeviceId)
        }

        sDeviceId
      }
    }
  }
}
