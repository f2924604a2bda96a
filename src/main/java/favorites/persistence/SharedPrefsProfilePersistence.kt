/*
 * Stores per-profile favorite item lists, per-profile string sets and a single profile login in
 * SharedPreferences. Favorites and string sets each live as one JSON map keyed by profile id under
 * their own key. Every save reads the whole map through a getter, replaces one profile's entry and
 * writes the full map back. Reads return an empty collection when the key is missing, blank or
 * decodes to null. The login is stored as ProfileLoginData JSON and removed when the empty account
 * is saved.
 */
package favorites.persistence

import android.content.SharedPreferences
import android.text.TextUtils
import app.di2.FavoriteItemDto
import app.profile.EmptyProfileAccount
import app.profile.PersistenceDelegate
import com.privoza.delta.profile.ProfileAccount
import app.profile.ProfileLoginData
import com.privoza.delta.common.JsonConverter
import com.google.gson.GsonBuilder
import com.google.gson.i_2
import logging.Logger2
import com.google.gson.reflect.TypeToken
import pw0.o_2

/**
 * Handles persisting and loading favorites, reminders and the profile login to and from SharedPreferences.
 */
internal class SharedPrefsProfilePersistence(sharedPrefs: SharedPreferences, jsonParser: JsonConverter) : PersistenceDelegate {

    /**
     * Subclassing TypeToken keeps the generic map type at runtime, so the parser can build typed
     * nested collections rather than raw ones.
     */
    private class FavoritesMapType : TypeToken<Map<String?, List<FavoriteItemDto?>?>?>()
    private class RemindersMapType : TypeToken<Map<String?, Set<String?>?>?>()

    private val jsonParser: JsonConverter
    private val prefs: SharedPreferences

    private val favoritesMap: Map<String, List<FavoriteItemDto>>
        private get() {
            // A missing key and a stored empty string are treated alike, and both yield an empty
            // map without calling the parser.
            val favoritesAsJson = prefs.getString(PREF_KEY_FAVORITES_V2, "") ?: ""
            return if (!TextUtils.isEmpty(favoritesAsJson)) {
                val type = FavoritesMapType().type
                (jsonParser.deserialize(favoritesAsJson, type) as Map<String, List<FavoriteItemDto>>?)
                    ?: return emptyMap()
            } else {
                emptyMap()
            }
        }

    private val remindersMap: Map<String, Set<String>>
        private get() {
            val remindersAsJson = prefs.getString(PREF_KEY_REMINDERS_3_10, "") ?: ""
            return if (!TextUtils.isEmpty(remindersAsJson)) {
                val type = RemindersMapType().type
                (jsonParser.deserialize(remindersAsJson, type) as Map<String, Set<String>>?)
                    ?: return emptyMap()
            } else {
                emptyMap()
            }
        }

    override fun saveFavoriteSet(profileId: String, items: Set<String>) {
        try {
            // Copies the decoded map so only one profile's entry changes; for example, saving
            // {"a"} for "p2" over {"p1":["x"]} writes {"p1":["x"],"p2":["a"]}.
            val reminders: MutableMap<String, Set<String>> = remindersMap.toMutableMap()
            reminders[profileId] = items
            val remindersJson = jsonParser.toJson(reminders)
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so the debug read on the next line already sees the new JSON.
            prefs.edit().putString(PREF_KEY_REMINDERS_3_10, remindersJson).apply()
            Logger2.instance.debug("Cached Reminders: " + prefs.getString(PREF_KEY_REMINDERS_3_10, ""))
        } catch (e: i_2) {
            // The failure is only logged and the stored JSON is left as it was, because the edit
            // is never reached when serialization throws.
            Logger2.instance.error("Error, unable to cache reminders")
        }
    }

    override fun saveFavoriteList(profileId: String, items: List<FavoriteItemDto>) {
        try {
            // Follows the same read-modify-write order as the set save, but under the favorites
            // key.
            val favs: MutableMap<String, List<FavoriteItemDto>> = favoritesMap.toMutableMap()
            favs[profileId] = items
            val favsJson = jsonParser.toJson(favs)
            prefs.edit().putString(PREF_KEY_FAVORITES_V2, favsJson).apply()
            Logger2.instance.debug("Cached Reminders: " + prefs.getString(PREF_KEY_FAVORITES_V2, ""))
        } catch (e: i_2) {
            Logger2.instance.error("Error, unable to cache favorites")
        }
    }

    override fun saveProfile(profileAccount: ProfileAccount) {
        // Saving the empty account deletes the stored login instead of serializing it.
        if (profileAccount == EmptyProfileAccount) {
            prefs.edit().remove(PREF_KEY_PROFILE_LOGIN).apply()
        } else {
            when (profileAccount) {
                is ProfileLoginData -> {
                    val profileLoginDataAsJson = jsonParser.serialize(profileAccount, ProfileLoginData::class.java)
                    prefs.edit().putString(PREF_KEY_PROFILE_LOGIN, profileLoginDataAsJson).apply()
                }
                else -> {
                    // Any other account type is rejected by throwing, and nothing is written.
                    throw o_2()
                }
            }
        }
    }

    override fun getFavoriteSet(profileId: String): Set<String> {
        return remindersMap[profileId] ?: emptySet()
    }

    override fun getProfile(): ProfileAccount? {
        var profileAccount: ProfileAccount? = null

        // The default is null, so with no stored login the parser receives null; if it returns
        // null, the result is EmptyProfileAccount.
        val profileLoginDataAsJson = prefs.getString(PREF_KEY_PROFILE_LOGIN, null)

        try {
            // Try with the default parser first
            profileAccount = jsonParser.fromJson(profileLoginDataAsJson, ProfileLoginData::class.java) as ProfileLoginData?
                    ?: return EmptyProfileAccount
        } catch (firstException: Exception) {
            Logger2.instance.exception(firstException, "ProfileSharedPrefsPersistence::getProfileAccount -> first exception")
            try {
                // Try again with a Gson parser using an explicit date format
                profileAccount = GsonBuilder()
                    .setDateFormat("MMM d, y h:mm:ss a")
                    .create()
                    .fromJson(profileLoginDataAsJson, ProfileLoginData::class.java) as ProfileLoginData?
                        ?: return EmptyProfileAccount
            } catch (secondException: Exception) {
                Logger2.instance.exception(secondException, "ProfileSharedPrefsPersistence::getProfileAccount -> second exception")
                // When both parsers fail, the empty account is returned, so this method never
                // returns null despite its nullable type.
                profileAccount = EmptyProfileAccount
            }
        }

        return profileAccount
    }

    fun clearProfileAccount(): Boolean {
        // commit writes synchronously and reports whether it succeeded, unlike the apply calls
        // used elsewhere in this class.
        return prefs.edit().remove(PREF_KEY_PROFILE_LOGIN).commit()
    }

    override fun getFavorites(profileId: String): List<FavoriteItemDto> {
        return favoritesMap[profileId] ?: emptyList()
    }

    companion object {
        private const val PREF_KEY_FAVORITES_V2 = "PREF_KEY_FAVORITES_V2"
        /**
         * Previously saved sets are only found while this exact key string, including its dot,
         * stays unchanged.
         */
        private const val PREF_KEY_REMINDERS_3_10 = "PREF_KEY_REMINDERS_3.10"
        private const val PREF_KEY_PROFILE_LOGIN = "PREF_KEY_PROFILE_LOGIN"
    }

    init {
        // Both constructor arguments are stored here, and every getter and save method reads
        // through these fields.
        prefs = sharedPrefs
        this.jsonParser = jsonParser
    }
}
