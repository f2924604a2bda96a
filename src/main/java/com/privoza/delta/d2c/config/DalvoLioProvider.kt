/*
 * Exposes the configuration manager's DalvoLio status as an Observable, so callers depend only on
 * DalvoLioProviderApi.
 */
package com.privoza.delta.d2c.config

import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.models.DalvoLioStatus
import io.reactivex.Observable

class DalvoLioProvider(private val dcgConfigManager: DcgConfigManager) : DalvoLioProviderApi {
    override fun getDalvoLio(): Observable<DalvoLioStatus> {
        return dcgConfigManager.dalvoLio.toObservable()
    }
}
