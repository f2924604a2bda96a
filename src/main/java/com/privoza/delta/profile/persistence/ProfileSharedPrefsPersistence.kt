/*
 * Maps each delegate call onto a single SharedPreferences key. The account uses one fixed key,
 * while reminders and favorites use a prefix plus the profileId, with JsonParser turning accounts
 * and favorite lists into strings. Writes use apply(), so the in-memory preferences change at once
 * and the disk write is queued. Reads fall back to empty values when a key is absent.
 */
package com.privoza.delta.profile.persistence

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.privoza.delta.common.JsonParser
import com.privoza.delta.profile.NoAccount
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileLoginData
import com.privoza.delta.profile.ProfilePersistenceDelegate
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.profile.inject.PROFILE_MANAGER_PREFS
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named

/**
 * Keeps the account as JSON, and reminders and favorites per profile id, in the profile
 * preferences file. With nothing stored, the account is [NoAccount].
 */
@Reusable
class ProfileSharedPrefsPersistence @Inject constructor(
    @Named(PROFILE_MANAGER_PREFS) private val sharedPrefs: SharedPreferences,
    private val jsonParser: JsonParser
) : ProfilePersistenceDelegate {

    override fun getProfileAccount(): ProfileAccount {
        // The stored string is parsed as ProfileLoginData, the only account type
        // saveProfileAccount writes.
        return sharedPrefs.getString(KEY_PROFILE_ACCOUNT, null)
            ?.let { jsonParser.fromJson(it, ProfileLoginData::class.java) }
            ?: NoAccount
    }

    /**
     * Only a logged-in account is stored; any other account clears the stored one.
     */
    override fun saveProfileAccount(profileAccount: ProfileAccount) {
        if (profileAccount is ProfileLoginData) {
            sharedPrefs.edit().putString(KEY_PROFILE_ACCOUNT, jsonParser.toJson(profileAccount)).apply()
        } else {
            sharedPrefs.edit().remove(KEY_PROFILE_ACCOUNT).apply()
        }
    }

    override fun getReminders(profileId: String): Set<String> {
        // For profileId "42" this reads key "reminders_42"; toSet() copies the returned set, since
        // SharedPreferences requires callers not to modify the instance it returns.
        return sharedPrefs.getStringSet(KEY_REMINDERS_PREFIX + profileId, null)?.toSet() ?: emptySet()
    }

    override fun saveReminders(profileId: String, items: Set<String>) {
        sharedPrefs.edit().putStringSet(KEY_REMINDERS_PREFIX + profileId, items).apply()
    }

    override fun getFavorites(profileId: String): List<FavoriteItemDto> {
        return sharedPrefs.getString(KEY_FAVORITES_PREFIX + profileId, null)
            ?.let { jsonParser.fromJson<List<FavoriteItemDto>>(it, FAVORITES_TYPE) }
            ?: emptyList()
    }

    override fun saveFavorites(profileId: String, items: List<FavoriteItemDto>) {
        // FAVORITES_TYPE keeps the FavoriteItemDto element type, so the list written here parses
        // back as the same type in getFavorites.
        sharedPrefs.edit().putString(KEY_FAVORITES_PREFIX + profileId, jsonParser.toJson(items, FAVORITES_TYPE)).apply()
    }

    /**
     * Removes everything this class stored: the account and every profile's reminders and
     * favorites.
     */
    fun clearProfile() {
        // clear() removes every key in this preferences file, not only the account, reminder and
        // favorite keys.
        sharedPrefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_PROFILE_ACCOUNT = "profile_account"
        const val KEY_REMINDERS_PREFIX = "reminders_"
        const val KEY_FAVORITES_PREFIX = "favorites_"
        /**
         * Built once and shared by the favorites read and write, so both use the same generic list
         * type.
         */
        val FAVORITES_TYPE = object : TypeToken<List<FavoriteItemDto>>() {}.type
    }
}
