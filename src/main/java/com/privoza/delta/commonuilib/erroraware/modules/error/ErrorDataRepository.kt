/*
 * Supplies the error mapping from ErrorConfigStore when a stored mapping exists, and otherwise
 * from the bundled custom_error_config raw resource.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error

import android.content.Context
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.ErrorMapping
import app.resources5.RawResourceIds
import app.errors3.ErrorConfigStore
import app.errors3.ErrorMappingRepository

internal class ErrorDataRepository {
    suspend fun getErrorData(context: Context, jsonParser: JsonConverter): ErrorMapping {
        val local = ErrorConfigStore(context, jsonParser)
        val config = ErrorMappingRepository(context, RawResourceIds.custom_error_config, jsonParser)

        val localData = local.loadMapping()
        // The bundled config is read only when no stored mapping is found.
        return localData ?: config.loadConfig()
    }
}
