/*
 * Exposes a SharedPreferences in which each read, edit and listener call is forwarded unchanged to
 * an IPCSharedPreferencesGateway. The gateway reaches the data through content provider calls
 * rather than a local file. The instance passes itself to the gateway, so change callbacks report
 * this object as the preferences that changed.
 */
package com.privoza.delta.ipc.content

import android.content.Context
import android.content.SharedPreferences

internal class IPCSharedPreferences(context: Context) : SharedPreferences {

    /**
     * This runs with this during construction; the gateway only stores the reference and uses it
     * when it delivers change callbacks.
     */
    private val gateway = IPCSharedPreferencesGateway(context, this)

    override fun contains(key: String?): Boolean {
        return gateway.contains(key)
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return gateway.getBoolean(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return gateway.getInt(key, defValue)
    }

    override fun getAll(): Map<String, *> {
        return gateway.getAll()
    }

    /**
     * Returns the gateway's single editor, so repeated edit() calls yield the same object and each
     * put goes to the provider at once.
     */
    override fun edit(): SharedPreferences.Editor {
        return gateway.edit()
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return gateway.getLong(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return gateway.getFloat(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return gateway.getStringSet(key, defValues)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return gateway.getString(key, defValue)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        gateway.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        gateway.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
