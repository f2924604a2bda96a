package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.configuration.models.iap.RedesignDalvoLio
import app.config5.ConfigInterface
import app.config5.ConfigKey
import dalvolio.RedesignDalvoLioFileStore
import dalvolio.RedesignDalvoLioRepository
import n4.a_2

class RedesignDalvoLioInitializer : a_2<RedesignDalvoLio> {

    override fun b(context: Context): RedesignDalvoLio {
        // The context must implement ConfigInterface or this cast throws.
        val appComponent = (context as ConfigInterface).getAppComponent()
        val jsonParser = GsonJsonParser(appComponent.getGson())
        val redesignFileStore = RedesignDalvoLioFileStore(context, jsonParser)
        val redesignRepository = RedesignDalvoLioRepository(
            context,
            ConfigKey.redesign_iap_config,
            jsonParser
        )

        // Throws NullPointerException when both the file store and the repository return null,
        // failing this initializer.
        return (redesignFileStore.read() ?: redesignRepository.get())!!
    }

    override fun a(): List<Class<out a_2<*>>> {
        return emptyList()
    }
}
