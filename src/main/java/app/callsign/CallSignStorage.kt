/*
 * Stores a call sign as its string value in shared preferences and parses that string back on
 * read, so a value set with setCallSign comes back through the parser on getCallSign.
 */
package app.callsign

import android.content.SharedPreferences
import app.di5.Supplier
import app.preferences.stringPreference
import storage.CallSignStore
import app.text2.CallSign
import app.text2.CallSignParser

class CallSignStorage(private val preferencesProvider: Supplier<SharedPreferences>) :
    CallSignStore {

    /**
     * The preferences are fetched once, when the instance is created.
     */
    private var currentNetwork by preferencesProvider.get().stringPreference(PREFS_CURRENT_NETWORK)

    override fun setCallSign(callSign: CallSign) {
        currentNetwork = callSign.value
    }

    override fun getCallSign(): CallSign = CallSignParser.parse(currentNetwork)

    companion object {
        private const val PREFS_CURRENT_NETWORK = "PREFS_CURRENT_NETWORK"
    }
}
