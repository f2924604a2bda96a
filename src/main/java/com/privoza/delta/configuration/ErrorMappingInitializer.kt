/*
 * Supplies the ErrorMapping at startup through androidx.startup. It returns the mapping from
 * ErrorConfigStore when one is present, and otherwise the one that ErrorMappingRepository loads
 * from the custom_error_config raw resource. It declares no dependencies.
 */
package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.configuration.models.ErrorMapping
import com.privoza.delta.common.inject.CommonComponent
import app.resources5.RawResourceIds
import app.errors3.ErrorConfigStore
import app.errors3.ErrorMappingRepository
import androidx.startup.Initializer

class ErrorMappingInitializer : Initializer<ErrorMapping> {
    override fun create(context: Context): ErrorMapping {
        // The context must implement CommonComponent.Owner or this cast throws.
        val appComponent = (context as CommonComponent.Owner).commonComponent
        val jsonParser = GsonJsonParser(appComponent.gson)
        val errorMappingConfig = ErrorConfigStore(context, jsonParser)
        val cachedConfigLoader = ErrorMappingRepository(context, RawResourceIds.custom_error_config, jsonParser)

        // The resource fallback runs only when loadMapping returns null.
        return errorMappingConfig.loadMapping() ?: cachedConfigLoader.loadConfig()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
