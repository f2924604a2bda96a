package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.models.IapFlowConfigStatus
import com.privoza.delta.configuration.models.LocationDebugData
import io.reactivex.Single

/**
 * Entry point to the parts of the app config that are loaded apart from the main config: the IAP
 * config and the IAP flow.
 */
interface DcgConfigManager {

    /**
     * The IAP config, or the error that kept it from loading.
     */
    val dalvoLio: Single<DalvoLioStatus>

    /**
     * The IAP flow named by the config's iapConfigs, or the error that kept it from loading.
     */
    fun getIapFlowConfig(context: Context): Single<IapFlowConfigStatus>

    /**
     * The locations a debug build can pretend to be in, read from the config's debug location
     * endpoint.
     */
    fun getLocations(): Single<List<LocationDebugData>>

    /**
     * Sets up the process-wide [DcgEnvironment] from the app's resources.
     */
    fun initDcgEnvironment()
}
