/*
 * Serves SharedPreferences reads, writes and change notifications from a content provider reached
 * through ContentResolver.call on one IPC Uri. Each call names a constant from
 * IPCSharedPrefsProvider's Method enum, passes the key as the argument string and carries any
 * default or new value in a Bundle under that same key. Results are read back from the returned
 * Bundle under the key, and a null result falls back to the caller's default. A single content
 * observer is registered on the Uri while at least one listener exists. It turns each change Uri
 * back into a key for those listeners.
 */
package com.privoza.delta.ipc.content

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.ArrayMap

internal class IPCSharedPreferencesGateway(
    context: Context,
    private val sharedPreferences: SharedPreferences
) {

    /**
     * One editor instance is built here and edit() always returns this same object.
     */
    private val editor: SharedPreferences.Editor = IPCEditor(context.contentResolver)
    private val ipcUri = IPCSharedPrefsProvider.Companion.getIpcUri(context)
    private val contentResolver = context.contentResolver
    private val contentObserver = SharedPreferencesObserver()
    private val sharedPreferencesListeners = arrayListOf<SharedPreferences.OnSharedPreferenceChangeListener>()
    /**
     * Guards against registering the same observer twice and tells unregister whether there is
     * anything to remove.
     */
    private var registeredContentObserver = false
    // Passed for provider call arguments that are not used
    private val notSet: Nothing? = null

    fun contains(key: String?): Boolean {
        // No Bundle is sent, and a null result from the provider reads as false.
        return contentResolver.call(
            ipcUri,
            IPCSharedPrefsProvider.Companion.Method.CONTAINS.name,
            key,
            notSet
        )?.getBoolean(key) ?: false
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // defValue is used only when the call returns null; if a Bundle comes back without the
        // key, Bundle.getBoolean gives false. getInt, getLong and getFloat behave the same way,
        // giving 0.
        return contentResolver.call(
            ipcUri,
            IPCSharedPrefsProvider.Companion.Method.GET_BOOLEAN.name,
            key,
            Bundle().apply { putBoolean(key, defValue) }
        )?.getBoolean(key) ?: defValue
    }

    fun getInt(key: String?, defValue: Int): Int {
        return contentResolver.call(
            ipcUri,
            IPCSharedPrefsProvider.Companion.Method.GET_INT.name,
            key,
            Bundle().apply { putInt(key, defValue) }
        )?.getInt(key) ?: defValue
    }

    fun getAll(): MutableMap<String, Any?> {
        // Every key in the returned Bundle is copied as is, so a null result from the provider
        // yields an empty map.
        val allMap: MutableMap<String, Any?> = ArrayMap()
        contentResolver.call(
            ipcUri,
            IPCSharedPrefsProvider.Companion.Method.GET_ALL.name,
            notSet,
            notSet
        )?.let {
            for (key in it.keySet()) {
                allMap[key] = it[key]
            }
        }
        return allMap
    }

    fun edit(): SharedPreferences.Editor = editor

    fun getLong(key: String?, defValue: Long): Long {
        return contentResolver.call(
            ipcUri,
            IPCSharedPrefsProvider.Companion.Method.GET_LONG.name,
            key,
            Bundle().apply { putLong(key, defValue) }
        )?.getLong(key) ?: defValue
    }

    fun getFloat(key: String?, defValue: Float): Float {
        return contentResolver.call(
            ipcUri,
            IPCSharedPrefsProvider.Companion.Method.GET_FLOAT.name,
            key,
            Bundle().apply { putFloat(key, defValue) }
        )?.getFloat(key) ?: defValue
    }

    fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return contentResolver.call(
            ipcUri,
            IPCSharedPrefsProvider.Companion.Method.GET_STRING_SET.name,
            key,
            Bundle().apply {
                // Bundle has no set type, so the set travels as an ArrayList and is turned back
                // into a set on return, which drops any duplicates. A null default is sent as a
                // null list.
                putStringArrayList(key, defValues?.let { ArrayList(it) })
            }
        )?.getStringArrayList(key)?.toMutableSet() ?: defValues
    }

    fun getString(key: String?, defValue: String?): String? {
        // A stored null and a null result both give back defValue, because of the elvis fallback.
        return contentResolver.call(
            ipcUri,
            IPCSharedPrefsProvider.Companion.Method.GET_STRING.name,
            key,
            Bundle().apply { putString(key, defValue) }
        )?.getString(key) ?: defValue
    }

    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // Adding the same listener twice keeps two entries, so it is notified twice until it is
        // removed twice.
        sharedPreferencesListeners.add(listener)
        if (!registeredContentObserver) {
            registeredContentObserver = true
            contentResolver.registerContentObserver(
                ipcUri,
                false,
                contentObserver
            )
        }
    }

    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferencesListeners.remove(listener)
        // The observer stays registered until the last listener is removed.
        if (registeredContentObserver && sharedPreferencesListeners.isEmpty()) {
            contentResolver.unregisterContentObserver(contentObserver)
            registeredContentObserver = false
        }
    }

    /**
     * Handler() binds to the Looper of the thread that builds the gateway, since this observer is
     * created during field initialisation. That thread must therefore have a Looper, and onChange
     * runs on it.
     */
    inner class SharedPreferencesObserver() : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            uri?.let {
                val uriKey = uri.toString().split("/")[IPCSharedPrefsProvider.Companion.URI_KEY_INDEX]
                // Iterating over a copy lets a listener unregister itself inside the callback
                // without changing the list being looped over.
                for (listener in sharedPreferencesListeners.toList()) {
                    // Listeners receive the wrapped SharedPreferences, not this gateway.
                    listener.onSharedPreferenceChanged(sharedPreferences, uriKey)
                }
            }
        }
    }

    /**
     * Each put, remove or clear is sent to the provider as soon as it is called, and the editor is
     * returned for chaining.
     */
    inner class IPCEditor(private val contentResolver: ContentResolver) : SharedPreferences.Editor {
        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            contentResolver.call(
                ipcUri,
                IPCSharedPrefsProvider.Companion.Method.PUT_LONG.name,
                key,
                Bundle().apply { putLong(key, value) })
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            contentResolver.call(
                ipcUri,
                IPCSharedPrefsProvider.Companion.Method.PUT_INT.name,
                key,
                Bundle().apply { putInt(key, value) })
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            contentResolver.call(
                ipcUri,
                IPCSharedPrefsProvider.Companion.Method.CLEAR.name,
                notSet,
                notSet
            )
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            contentResolver.call(
                ipcUri,
                IPCSharedPrefsProvider.Companion.Method.REMOVE.name,
                key,
                notSet
            )
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            contentResolver.call(
                ipcUri,
                IPCSharedPrefsProvider.Companion.Method.PUT_BOOLEAN.name,
                key,
                Bundle().apply { putBoolean(key, value) })
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            contentResolver.call(
                ipcUri,
                IPCSharedPrefsProvider.Companion.Method.PUT_STRING_SET.name,
                key,
                Bundle().apply {
                    // With a null set the Bundle stays empty, so nothing is stored under the key
                    // in the extras.
                    values?.let { putStringArrayList(key, ArrayList<String>().apply { addAll(it) }) }
                })
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            contentResolver.call(
                ipcUri,
                IPCSharedPrefsProvider.Companion.Method.PUT_FLOAT.name,
                key,
                Bundle().apply { putFloat(key, value) })
            return this
        }

        override fun commit(): Boolean {
            // The success flag is read from KEY_COMMIT, and a null result counts as failure.
            return contentResolver.call(
                ipcUri,
                IPCSharedPrefsProvider.Companion.Method.COMMIT.name,
                notSet,
                notSet
            )?.getBoolean(IPCSharedPrefsProvider.Companion.KEY_COMMIT, false) ?: false
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            contentResolver.call(
                ipcUri,
                IPCSharedPrefsProvider.Companion.Method.PUT_STRING.name,
                key,
                Bundle().apply { putString(key, value) })
            return this
        }

        override fun apply() {
            // ContentResolver.call blocks until the provider answers, so apply waits just as
            // commit does but discards the result.
            contentResolver.call(ipcUri, IPCSharedPrefsProvider.Companion.Method.APPLY.name, notSet, notSet)
        }
    }
}
