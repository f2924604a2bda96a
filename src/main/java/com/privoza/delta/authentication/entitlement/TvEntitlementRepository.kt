/*
 * Contract for reporting, as a Single, whether TV-entitlement auth is enabled.
 */
package com.privoza.delta.authentication.entitlement

import io.reactivex.Single

interface TvEntitlementRepository {
    fun checkIfTveAuthIsEnabled() : Single<TvEntitlementSettingsResult>
}
