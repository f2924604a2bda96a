/*
 * Resolves display strings by resource id or by a resource-name key, letting a text stored in the
 * shared preferences under the resource's name win over the bundled one. Key lookups turn the key
 * into an id and reuse the id lookup, while formatted and plural lookups read the resources
 * directly.
 */
package com.privoza.delta.common

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.privoza.delta.common.util.getStringResId
import com.privoza.delta.common.util.getStringResName

internal class ResourceStringProvider(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val resources: Resources
) : StringProvider {
    /**
     * The fallback text, including any preference override, is resolved before the key is tried,
     * even when the key resolves.
     */
    override fun getString(key: String, fallbackResId: Int) = getString(key, getString(fallbackResId))

    override fun getString(key: String) = getString(key, "")

    override fun getString(resId: Int, vararg formatArgs: Any): String {
        return resources.getString(resId, *formatArgs)
    }

    override fun getQuantityString(resId: Int, quantity: Int): String {
        return resources.getQuantityString(resId, quantity)
    }

    // Any failure while resolving the key yields defValue
    override fun getString(key: String, defValue: String): String = try {
        getString(key.getStringResId(context))
    } catch (e: Exception) {
        null
    } ?: defValue

    override fun getString(resId: Int): String =
        sharedPreferences.getString(resId.getStringResName(context), null) ?: resources.getString(resId)
}
