/*
 * Caches a strings payload as text in the app file cached_strings.json. Unlike
 * DalvoLioCacheSource, it stores the data argument and ignores rawResponse; null data deletes the
 * file.
 */
package com.privoza.delta.configuration.repository.strings

import android.content.Context
import com.privoza.delta.common.helper.AppFileHelper
import com.privoza.delta.common.source.CachedSource

private const val CACHED_STRINGS_FILE = "cached_strings.json"

class StringsCacheSource(private val context: Context) : CachedSource<String> {
    override fun getData(): String? {
        // Any read failure, such as the file not existing yet, returns null.
        return try {
            AppFileHelper.readFromFile(context, CACHED_STRINGS_FILE)
        } catch (e: Exception) {
            null
        }
    }

    override fun saveData(data: String?, rawResponse: String?) {
        if (data == null) {
            context.deleteFile(CACHED_STRINGS_FILE)
        } else {
            AppFileHelper.writeToFile(context, CACHED_STRINGS_FILE, data)
        }
    }

    override fun clearCache() {
        saveData(null, null)
    }
}
