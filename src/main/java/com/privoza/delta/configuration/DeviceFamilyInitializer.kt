package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.GsonJsonParser
import com.privoza.delta.result.mlp.DeviceFamilyMappingResult
import app.config5.ConfigInterface
import app.config5.ConfigKey
import app.devicefamily.DeviceFamilyConfig
import app.devicefamily.DeviceFamilyResultLoader
import n4.a_2

class DeviceFamilyInitializer : a_2<DeviceFamilyMappingResult> {

    override fun b(context: Context): DeviceFamilyMappingResult {
        // Throws ClassCastException unless the context implements ConfigInterface.
        val appComponent = (context as ConfigInterface).getAppComponent()
        val jsonParser = GsonJsonParser(appComponent.getGson())
        val deviceFamilyConfig = DeviceFamilyConfig(context, jsonParser)
        val cachedConfigLoader = DeviceFamilyResultLoader(
            context,
            ConfigKey.device_family_mapping,
            jsonParser
        )

        // The DeviceFamilyConfig result wins; the loader keyed by device_family_mapping is
        // consulted only when it yields null.
        return deviceFamilyConfig.loadConfig() ?: cachedConfigLoader.loadConfig()
    }

    /**
     * No dependencies, so this can run without waiting on other initializers.
     */
    override fun a(): List<Class<out a_2<*>>> {
        return emptyList()
    }
}
