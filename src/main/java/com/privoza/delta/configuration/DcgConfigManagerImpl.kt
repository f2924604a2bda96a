/*
 * Serves the config parts that load apart from the main config. The IAP config comes from the
 * repository, debug locations come from ConfigService at an endpoint named in string resources,
 * and environment setup goes to DcgEnvironment. The flow config runs inside rxSingle, so every
 * exception thrown there, the !! checks included, comes out as an Error value and never as an
 * error signal.
 */
package com.privoza.delta.configuration

import android.content.Context
import androidx.startup.AppInitializer
import com.google.gson.Gson
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.models.IapFlowConfig
import com.privoza.delta.configuration.models.IapFlowConfigStatus
import com.privoza.delta.configuration.models.LocationDebugData
import com.privoza.delta.configuration.repository.DalvoLioRepository
import com.privoza.delta.configuration.repository.config.CONFIG_API_KEY
import com.privoza.delta.inject.ApplicationContext
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

class DcgConfigManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dalvoLioRepository: DalvoLioRepository,
    private val configService: ConfigService
) : DcgConfigManager {

    /**
     * Hands back the repository's Single on each read; nothing is kept here.
     */
    override val dalvoLio: Single<DalvoLioStatus>
        get() = dalvoLioRepository.getDalvoLio()

    /**
     * Reads the flow url from the config that [ConfigInitializer] holds; a config without one, a
     * failed request or a body that does not parse all give Error.
     */
    override fun getIapFlowConfig(context: Context): Single<IapFlowConfigStatus> =
        rxSingle<IapFlowConfigStatus> {
            // androidx.startup runs the initializer only the first time and returns the same
            // config on later calls.
            val dcgConfig = AppInitializer.getInstance(context).initializeComponent(ConfigInitializer::class.java)
            val flowUrl = dcgConfig.iapConfigs!!.flow!!
            // The config API key is sent under the x-api-config-key header, and the whole body is
            // read into a string.
            val rawResponse = configService.getRawConfig(flowUrl, mapOf(CONFIG_API_KEY_HEADER to CONFIG_API_KEY)).string()
            // Gson gives null for an empty body; the !! turns that into an exception, which
            // onErrorReturn maps to Error.
            IapFlowConfigStatus.Success(Gson().fromJson(rawResponse, IapFlowConfig::class.java)!!)
        }.onErrorReturn { IapFlowConfigStatus.Error(it) }

    override fun getLocations(): Single<List<LocationDebugData>> =
        configService.getDebugLocationData(context.getString(com.privoza.delta.R.string.config_debug_location_endpoint))

    override fun initDcgEnvironment() {
        DcgEnvironment.initDcgEnvironment(context)
    }

    private companion object {
        const val CONFIG_API_KEY_HEADER = "x-api-config-key"
    }
}
