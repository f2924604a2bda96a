package app.download

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.preferences.SharedPreferencesProvider
import java.util.UUID

object DeviceUuid {
    @SuppressLint("ApplySharedPref")
    private fun createDeviceUuid(context: Context): String {
        // A null lookup becomes an empty string, so the empty check below
        // falls back to a random id.
        var androidId = Settings.Secure.getString(context.contentResolver, "android_id") ?: ""
        // fall back to a random id when the device id is empty or the shared placeholder value
        if (androidId.isNullOrEmpty() || androidId.equals("9774d56d682e549c")) {
            androidId = UUID.randomUUID().toString()
        }
        val prefs = SharedPreferencesProvider.getSharedPreferences(context)
        // commit() writes synchronously so the id is on disk before it is returned; later calls
        // read it back instead of regenerating.
        prefs.edit().putString(
            "briridor_device_uuid_key",
            androidId
        ).commit()
        return androidId
    }

    private fun readStoredUuid(context: Context): String? {
        return SharedPreferencesProvider.getSharedPreferences(context)
            .getString("briridor_device_uuid_key", null)
    }

    /**
     * Returns the stored id when present; otherwise creates one once and persists it, so the value
     * stays stable across launches.
     */
    fun getDeviceUuid(context: Context): String {
        val storedUuid = readStoredUuid(context)
        return storedUuid ?: createDeviceUuid(context)
    }
}
