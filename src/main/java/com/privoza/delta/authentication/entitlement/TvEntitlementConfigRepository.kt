/*
 * Derives the TV-entitlement flag from the auth section of each config emitted by the injected
 * Single.
 */
package com.privoza.delta.authentication.entitlement

import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single

class TvEntitlementConfigRepository(private val config: Single<DcgConfig>,
                                    private val tveEnabledDefault: Boolean) : TvEntitlementRepository {

    override fun checkIfTveAuthIsEnabled(): Single<TvEntitlementSettingsResult> {
        return config
                .map { it.auth }
                .map { TvEntitlementSettingsResult(it.tve?.enabled ?: tveEnabledDefault) }
    }
}
