/*
 * Supplies the DalvoLio config at startup through androidx.startup. It prefers the value read from
 * DalvoLioFileStore and falls back to DalvoLioRepository, which is built over the iap_config raw
 * resource. It declares no dependencies, so it does not wait on other initializers.
 */
package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.common.inject.CommonComponent
import app.resources5.RawResourceIds
import dalvolio.DalvoLioFileStore
import dalvolio.DalvoLioRepository
import androidx.startup.Initializer

class DalvoLioInitializer : Initializer<DalvoLio> {

    override fun create(context: Context): DalvoLio {
        // The context must implement CommonComponent.Owner or this cast throws.
        val appComponent = (context as CommonComponent.Owner).commonComponent
        val jsonParser = GsonJsonParser(appComponent.gson)
        val configStore = DalvoLioFileStore(context, jsonParser)
        val cachedConfigLoader = DalvoLioRepository(
            context,
            RawResourceIds.iap_config,
            jsonParser
        )

        // The repository is reached only when read() returns null; a non-null stored value is
        // returned as it is.
        return configStore.read() ?: cachedConfigLoader.loadConfig()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
