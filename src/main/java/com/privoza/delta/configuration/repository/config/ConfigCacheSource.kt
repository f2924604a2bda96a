/*
 * Stores the config as the raw JSON text in a named file and reads it back by parsing it with
 * JsonParser into DcgConfig.
 */
package com.privoza.delta.configuration.repository.config

import android.content.Context
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.helper.AppFileHelper
import com.privoza.delta.common.source.CachedSource
import com.privoza.delta.configuration.models.DcgConfig

class ConfigCacheSource(
    private val context: Context,
    private val parser: JsonParser
) : CachedSource<DcgConfig> {

    override fun getData(): DcgConfig? {
        return try {
            parser.fromJson(
                AppFileHelper.readFromFile(
                    context,
                    SAVED_CONFIG_FILE_NAME
                ), DcgConfig::class.java
            )
        } catch (e: Exception) {
            // A missing file or bad JSON both give null, so callers see an empty cache rather than
            // an exception.
            null
        }
    }

    private fun saveData(data: String) =
        AppFileHelper.writeToFile(
            context,
            SAVED_CONFIG_FILE_NAME,
            data
        )

    /**
     * Writes the raw server text, not a re-serialized object, so the file holds exactly what was
     * received; a null raw response deletes the file instead.
     */
    override fun saveData(data: DcgConfig?, rawResponse: String?) {
        rawResponse?.let { saveData(it) } ?: let { context.deleteFile(SAVED_CONFIG_FILE_NAME) }
    }

    /**
     * Reuses the null path, which deletes the cache file.
     */
    override fun clearCache() {
        saveData(null, null)
    }
}
