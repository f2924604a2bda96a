/*
 * Exposes one app-private SharedPreferences file to other processes through
 * ContentProvider.call(), while the row-based query, insert, update, delete and getType entry
 * points all throw. Each call names an operation from Method, passes the preference key as arg and
 * any value in extras under that same key, and gets back a Bundle keyed by arg. A single editor
 * created in onCreate is shared by every caller, so PUT, REMOVE and CLEAR only stage changes until
 * some caller sends COMMIT or APPLY. getIpcUri builds the content URI clients use to reach the
 * provider.
 */
package com.privoza.delta.ipc.content

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf

class IPCSharedPrefsProvider : ContentProvider() {

    /**
     * Lives for the whole provider lifetime, so edits staged by one caller stay pending and are
     * written by whichever caller next commits or applies.
     */
    private lateinit var editor: SharedPreferences.Editor

    private lateinit var sharedPreferences: SharedPreferences

    private val prefsName = "InterProcessSharedPrefs"

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(): Boolean {
        sharedPreferences = context!!.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // The editor is opened once here rather than per call; the lint suppression covers that
        // commit() or apply() happens later, inside call().
        editor = sharedPreferences.edit()
        return true
    }

    /**
     * Throws so that clients are pushed to call(), the only supported entry point.
     */
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        // Function not needed in this case
        throw UnsupportedOperationException("Method query is not supported. Use method call(...) instead.")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Function not needed in this case
        throw UnsupportedOperationException("Method insert is not supported. Use method call(...) instead.")
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Function not needed in this case
        throw UnsupportedOperationException("Method update is not supported. Use method call(...) instead.")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // Function not needed in this case
        throw UnsupportedOperationException("Method delete is not supported. Use method call(...) instead.")
    }

    override fun getType(uri: Uri): String? {
        // Function not needed in this case
        throw UnsupportedOperationException("Method getType is not supported. Use method call(...) instead.")
    }

    /**
     * The method string is compared against Method enum names; a name matching none of the
     * branches falls through and returns an empty Bundle.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val bundle = Bundle()

        when {
            method == Method.CLEAR.name ->
                editor.clear()

            // The commit result comes back as a boolean stored under the arg key, so the caller
            // must read it back with the same key it sent.
            method == Method.COMMIT.name ->
                bundle.putBoolean(arg, editor.commit())

            method == Method.APPLY.name ->
                editor.apply()

            method == Method.REMOVE.name ->
                editor.remove(arg)

            method == Method.CONTAINS.name ->
                bundle.putBoolean(arg, sharedPreferences.contains(arg))

            // BOOLEAN
            method == Method.GET_BOOLEAN.name ->
                bundle.putBoolean(arg, sharedPreferences.getBoolean(arg, extras?.getBoolean(arg)
                    ?: false))

            // Missing extras store false rather than skipping the write; the GET branches likewise
            // use the extras value as the default, e.g. GET_BOOLEAN for an absent key with extras
            // {k: true} returns true.
            method == Method.PUT_BOOLEAN.name ->
                editor.putBoolean(arg, extras?.getBoolean(arg) ?: false)

            // INT
            method == Method.GET_INT.name ->
                bundle.putInt(arg, sharedPreferences.getInt(arg, extras?.getInt(arg) ?: 0))

            // With no extras Bundle at all this writes 0, since the elvis default applies.
            method == Method.PUT_INT.name ->
                editor.putInt(arg, extras?.getInt(arg) ?: 0)

            // LONG
            method == Method.GET_LONG.name ->
                bundle.putLong(arg, sharedPreferences.getLong(arg, extras?.getLong(arg) ?: 0L))

            method == Method.PUT_LONG.name ->
                editor.putLong(arg, extras?.getLong(arg) ?: 0L)

            // FLOAT
            method == Method.GET_FLOAT.name ->
                bundle.putFloat(arg, sharedPreferences.getFloat(arg, extras?.getFloat(arg) ?: 0f))

            method == Method.PUT_FLOAT.name ->
                editor.putFloat(arg, extras?.getFloat(arg) ?: 0f)

            // STRING
            method == Method.GET_STRING.name ->
                bundle.putString(
                    arg, sharedPreferences.getString(
                        arg, extras?.getString(
                            arg
                        )
                    )
                )

            method == Method.PUT_STRING.name ->
                editor.putString(arg, extras?.getString(arg))

            // STRING SET
            method == Method.GET_STRING_SET.name -> {
                // String sets travel as ArrayList in both directions, so a missing key with no
                // default yields an empty list, never null.
                val list = arrayListOf<String>()
                sharedPreferences.getStringSet(
                    arg, extras?.getStringArrayList(arg)?.toSet()
                )?.let {
                    list.addAll(it)
                }
                bundle.putStringArrayList(arg, list)
            }

            method == Method.PUT_STRING_SET.name ->
                editor.putStringSet(arg, extras?.getStringArrayList(arg)?.toMutableSet())

            // MAP
            method == Method.GET_ALL.name -> {
                val all = sharedPreferences.all
                // Each map entry becomes a key/value pair in the result, with its type taken from
                // the stored value's runtime class.
                bundle.putAll(bundleOf(*all.toList().toTypedArray()))
            }
        }

        return bundle
    }

    companion object {

        @JvmStatic
        fun getIpcUri(context: Context): Uri {
            val appContext = context.applicationContext

            val authority = appContext.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
                .metaData.getString("authority")

            val ipcUri = "content://$authority/ipc_uri"

            return Uri.parse(ipcUri)
        }

        /**
         * Only the constant names matter here, since call() compares against .name; their
         * declaration order is not used in call().
         */
        enum class Method {
            PUT_STRING_SET, GET_STRING_SET,
            PUT_STRING, GET_STRING,
            PUT_INT, GET_INT,
            PUT_LONG, GET_LONG,
            PUT_FLOAT, GET_FLOAT,
            PUT_BOOLEAN, GET_BOOLEAN,
            GET_ALL,
            CONTAINS,
            COMMIT,
            APPLY,
            CLEAR,
            REMOVE
        }

        @JvmStatic
        val KEY_COMMIT = "key commit"

        @JvmStatic
        val URI_KEY_INDEX = 1
    }
}
