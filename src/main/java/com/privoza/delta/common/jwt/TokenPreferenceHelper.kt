package com.privoza.delta.common.jwt

import android.content.SharedPreferences
import com.privoza.delta.common.JsonParser

/**
 * Tokens are written to secureSharedPreferences; sharedPreferences is read only to move a token
 * left there into the secure store.
 */
class TokenPreferenceHelper(
    private val sharedPreferences: SharedPreferences,
    private val secureSharedPreferences: SharedPreferences,
    private val jsonParser: JsonParser
) : TokenStorage {

    override fun saveToken(accessToken: JwtAccessToken) {
        val json = jsonParser.toJson(accessToken)
        secureSharedPreferences.edit().putString(PREF_KEY_JW_TOKEN_STRING, json).apply()
    }

    override fun retrieveToken(): JwtAccessToken {
        // Migration must run before the read, or a token still held in the old store is missed.
        migrateOldToken()
        val json = secureSharedPreferences.getString(PREF_KEY_JW_TOKEN_STRING, "")

        return try {
            // Missing, empty or unparsable JSON all yield a default token instead of an error.
            jsonParser.fromJson(json, JwtAccessToken::class.java) ?: JwtAccessToken()
        } catch (e: Exception) {
            JwtAccessToken()
        }
    }

    /**
     * Migrate old token if necessary
     */
    private fun migrateOldToken() {
        val oldJson = secureSharedPreferences.getString(PREF_KEY_JW_TOKEN_STRING, "")

        // A token in the secure store always wins; the old store is then left untouched.
        if (oldJson.isNullOrBlank()) {
            // old token not found in new prefs, check old location
            val json = sharedPreferences.getString(PREF_KEY_JW_TOKEN_STRING, "")

            if (!json.isNullOrBlank()) {
                // old token was found, migrate it to secure prefs
                secureSharedPreferences.edit().putString(PREF_KEY_JW_TOKEN_STRING, json).apply()

                // and remove from old prefs
                clearOldToken()
            }
        }
    }

    override fun clearToken() {
        // Only the secure store is cleared.
        secureSharedPreferences.edit().remove(PREF_KEY_JW_TOKEN_STRING).apply()
    }

    /**
     * Clear old token from shared prefs
     */
    private fun clearOldToken() {
        sharedPreferences.edit().remove(PREF_KEY_JW_TOKEN_STRING).apply()
    }

}
