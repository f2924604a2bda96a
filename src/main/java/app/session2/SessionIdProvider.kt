/*
 * Keeps a numbered session key in shared preferences and publishes the current key through a state
 * flow. The stored counter is read once at construction. Each new session adds one to it, saves it
 * and pushes the rebuilt key to observers.
 */
package app.session2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.di5.Supplier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ux.SessionProvider
import app.device.DeviceIdProvider

class SessionIdProvider(
    private val preference: Supplier<SharedPreferences>,
    private val deviceIdProvider: Supplier<DeviceIdProvider>,
) : SessionProvider {
    private val sessionId = preference.get().getLong(SESSION_ID_KEY, 0L)
    private val sessionFlow = MutableStateFlow(buildSessionId(value = sessionId))

    override fun getSessionFlow(): StateFlow<String> {
        return sessionFlow
    }

    override fun startNewSession(): String {
        // Reads the stored value, not the field, so repeated calls keep counting. With nothing
        // stored, 0 becomes 1, giving "<deviceId>-session-1".
        val newSessionId = preference.get().getLong(SESSION_ID_KEY, 0L) + 1L
        preference.get().edit { putLong(SESSION_ID_KEY, newSessionId) }
        val newSessionKey = buildSessionId(newSessionId)
        sessionFlow.value = newSessionKey
        return newSessionKey
    }

    fun buildSessionId(value: Long): String {
        return deviceIdProvider.get().getDeviceId() + "-" + SESSION_KEY + "-" + value
    }

    private companion object {
        const val SESSION_KEY = "session"
        const val SESSION_ID_KEY = "newSessionIdKey"
    }
}
