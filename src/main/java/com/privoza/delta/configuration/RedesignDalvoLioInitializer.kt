/*
 * Supplies the RedesignDalvoLio config at startup through androidx.startup. It reads
 * RedesignDalvoLioFileStore first and falls back to RedesignDalvoLioRepository, which is built
 * over the redesign_iap_config raw resource. It declares no dependencies.
 */
package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.configuration.models.iap.RedesignDalvoLio
import com.privoza.delta.common.inject.CommonComponent
import app.resources5.RawResourceIds
import dalvolio.RedesignDalvoLioFileStore
import dalvolio.RedesignDalvoLioRepository
import androidx.startup.Initializer

class RedesignDalvoLioInitializer : Initializer<RedesignDalvoLio> {

    override fun create(context: Context): RedesignDalvoLio {
        // The context must implement CommonComponent.Owner or this cast throws.
        val appComponent = (context as CommonComponent.Owner).commonComponent
        val jsonParser = GsonJsonParser(appComponent.gson)
        val redesignFileStore = RedesignDalvoLioFileStore(context, jsonParser)
        val redesignRepository = RedesignDalvoLioRepository(
            context,
            RawResourceIds.redesign_iap_config,
            jsonParser
        )

        // Either source may return null, and if both do, the !! throws NullPointerException, so
        // create fails instead of returning a value.
        return (redesignFileStore.read() ?: redesignRepository.loadConfig())!!
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
