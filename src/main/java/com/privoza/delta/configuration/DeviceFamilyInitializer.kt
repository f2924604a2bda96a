/*
 * Supplies the DeviceFamilyMappingResult at startup through androidx.startup. DeviceFamilyConfig
 * is asked first, and DeviceFamilyResultLoader, built over the device_family_mapping raw resource,
 * is used only when that returns null. The empty dependencies list means no other initializer has
 * to run first.
 */
package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.result.mlp.DeviceFamilyMappingResult
import com.privoza.delta.common.inject.CommonComponent
import app.resources5.RawResourceIds
import app.devicefamily.DeviceFamilyConfig
import app.devicefamily.DeviceFamilyResultLoader
import androidx.startup.Initializer

class DeviceFamilyInitializer : Initializer<DeviceFamilyMappingResult> {

    override fun create(context: Context): DeviceFamilyMappingResult {
        // Throws ClassCastException unless the context implements CommonComponent.Owner.
        val appComponent = (context as CommonComponent.Owner).commonComponent
        val jsonParser = GsonJsonParser(appComponent.gson)
        val deviceFamilyConfig = DeviceFamilyConfig(context, jsonParser)
        val cachedConfigLoader = DeviceFamilyResultLoader(
            context,
            RawResourceIds.device_family_mapping,
            jsonParser
        )

        // Both loaders share one GsonJsonParser built from the component's Gson instance.
        return deviceFamilyConfig.loadConfig() ?: cachedConfigLoader.loadConfig()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
