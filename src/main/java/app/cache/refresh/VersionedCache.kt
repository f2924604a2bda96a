/*
 * Records, per cacheKey, the build version name that was current when a subclass last called
 * updateVersion.
 */
package app.cache.refresh

import android.content.Context
import android.content.SharedPreferences
import com.privoza.delta.common.StringResourceIds

abstract class VersionedCache<T>(
    private val cacheKey: String,
    private val context: Context
) : CacheStore<T> {

    private val currentVersion: String by lazy {
        context.getString(StringResourceIds.build_version_name)
    }

    /**
     * Both lazies defer touching the context until first use, and apply() writes the preference
     * asynchronously.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("cache_versions", Context.MODE_PRIVATE)
    }

    val storedVersion: String?
        get() = prefs.getString(cacheKey, null)

    /**
     * False when no version was ever saved for this key, because storedVersion is then null.
     */
    fun isUpToDate(): Boolean = storedVersion == currentVersion

    protected fun updateVersion() {
        saveVersion(currentVersion)
    }

    private fun saveVersion(version: String) {
        prefs.edit().putString(cacheKey, version).apply()
    }
}
