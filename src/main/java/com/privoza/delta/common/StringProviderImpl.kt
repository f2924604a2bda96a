/*
 * Resolves app strings, letting a value stored in shared preferences under a resource's name take
 * precedence over the bundled resource. Key-based lookups turn the key into a resource id and go
 * through the same preference-first path, falling back to a default when that fails.
 */
package com.privoza.delta.common

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

import com.privoza.delta.common.util.getStringResId
import com.privoza.delta.common.util.getStringResName
import com.privoza.delta.inject.ApplicationContext

import javax.inject.Inject
import javax.inject.Named

class StringProviderImpl @Inject constructor(
        @ApplicationContext private val context: Context,
        @Named(StringProvider.PREFERENCES) private val sharedPreferences: SharedPreferences,
        private val resources: Resources
) : StringProvider {

    override fun getString(key: String): String {
        return getString(key, "")
    }

    /**
     * Any exception during the lookup is swallowed and defValue returned instead.
     */
    override fun getString(key: String, defValue: String): String {
        return try {
            getString(key.getStringResId(context))
        } catch (e: Exception) {
            null
        } ?: defValue
    }

    override fun getString(key: String, defResId: Int): String {
        // The fallback is resolved up front, through the preference-first lookup, even when the
        // key itself resolves.
        return getString(key, this.getString(defResId))
    }

    override fun getString(resId: Int): String =
            sharedPreferences
                    .getString(resId.getStringResName(context), null) ?: resources.getString(resId)

    /**
     * Formatted and plural strings come from resources directly, with no preference override.
     */
    override fun getString(resId: Int, vararg formatArgs: Any): String {
        return resources.getString(resId, *formatArgs)
    }

    override fun getQuantityString(resId: Int, quantity: Int): String {
        return resources.getQuantityString(resId, quantity)
    }
}
