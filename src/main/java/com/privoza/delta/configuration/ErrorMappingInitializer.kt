package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.configuration.models.ErrorMapping
import app.config5.ConfigInterface
import app.config5.ConfigKey
import app.errors3.ErrorConfigStore
import app.errors3.ErrorMappingRepository
import n4.a_2

class ErrorMappingInitializer : a_2<ErrorMapping> {
    override fun b(context: Context): ErrorMapping {
        // The context must implement ConfigInterface or this cast throws.
        val appComponent = (context as ConfigInterface).getAppComponent()
        val jsonParser = GsonJsonParser(appComponent.getGson())
        val errorMappingConfig = ErrorConfigStore(context, jsonParser)
        val cachedConfigLoader = ErrorMappingRepository(context, ConfigKey.custom_error_config, jsonParser)

        // ErrorConfigStore takes precedence; ErrorMappingRepository is read only when the store
        // returns null.
        return errorMappingConfig.loadMapping() ?: cachedConfigLoader.loadMapping()
    }

    override fun a(): List<Class<out a_2<*>>> {
        return emptyList()
    }
}
