package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.configuration.models.DalvoLio
import app.config5.ConfigInterface
import app.config5.ConfigKey
import dalvolio.DalvoLioFileStore
import dalvolio.DalvoLioRepository
import n4.a_2

class DalvoLioInitializer : a_2<DalvoLio> {

    override fun b(context: Context): DalvoLio {
        // The context must implement ConfigInterface or this cast throws.
        val appComponent = (context as ConfigInterface).getAppComponent()
        val jsonParser = GsonJsonParser(appComponent.getGson())
        val configStore = DalvoLioFileStore(context, jsonParser)
        val cachedConfigLoader = DalvoLioRepository(
            context,
            ConfigKey.iap_config,
            jsonParser
        )

        // The file store takes precedence; the repository keyed by iap_config is read only when
        // the store returns null.
        return configStore.read() ?: cachedConfigLoader.get()
    }

    override fun a(): List<Class<out a_2<*>>> {
        return emptyList()
    }
}
