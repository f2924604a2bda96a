package app.localization

import android.content.Context
import app.cache.refresh.CacheStore
import app.storage2.ConfigFileIo

private const val CACHED_STRINGS_FILE = "cached_strings.json"

/**
 * File-based cache store for strings using Android's internal storage.
 *
 * Uses ConfigFileIo utility for file operations.
 */
class CachedStringsStore(private val context: Context) : CacheStore<String> {
    /**
     * Any read failure, including a missing file, is reported as null rather than thrown.
     */
    fun readCachedStrings(): String? = try {
        ConfigFileIo.readFile(context, CACHED_STRINGS_FILE)
    } catch (e: Exception) {
        null
    }

    /**
     * The key is not used; there is only one cache file whatever key is passed.
     */
    fun writeCachedStrings(strings: String?, key: String?) {
        // A null value removes the cached file.
        if (strings == null) {
            context.deleteFile(CACHED_STRINGS_FILE)
        } else {
            ConfigFileIo.writeFile(context, CACHED_STRINGS_FILE, strings)
        }
    }

    /**
     * Null clears the cache file instead of writing an empty value.
     */
    override fun save(value: String?, key: String?) {
        writeCachedStrings(value, key)
    }
}
