/*
 * Stores a DalvoLio config as raw JSON text in the app file iap_config.json and parses it back
 * with the JsonParser on each read. Any read or parse failure returns null, so a missing or
 * corrupt file looks the same as an empty cache.
 */
package com.privoza.delta.configuration.repository.iap

import android.content.Context
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.helper.AppFileHelper
import com.privoza.delta.common.source.CachedSource
import com.privoza.delta.configuration.models.DalvoLio

private const val SAVED_CONFIG_FILE_NAME = "iap_config.json"

class DalvoLioCacheSource(private val context: Context, private val parser: JsonParser) :
    CachedSource<DalvoLio> {
    /**
     * Nothing is held in memory, so every call reads the file and parses it again.
     */
    override fun getData(): DalvoLio? {
        return try {
            val savedIaps = AppFileHelper.readFromFile(context, SAVED_CONFIG_FILE_NAME)
            parser.fromJson(savedIaps, DalvoLio::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * This overload writes the text unchanged; the public saveData decides whether to call it or
     * delete the file.
     */
    private fun saveData(data: String) {
        AppFileHelper.writeToFile(context, SAVED_CONFIG_FILE_NAME, data)
    }

    // The raw response is what gets cached; without one the cached file is removed
    override fun saveData(data: DalvoLio?, rawResponse: String?) {
        if (rawResponse == null) context.deleteFile(SAVED_CONFIG_FILE_NAME)
        else saveData(rawResponse)
    }

    override fun clearCache() {
        // A null raw response takes the deletion branch, so clearing removes the file.
        saveData(null, null)
    }
}
