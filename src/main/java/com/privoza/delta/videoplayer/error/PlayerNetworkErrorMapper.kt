/*
 * Turns a parsed network error into the PlayerError shown to the user. The public convert
 * dispatches on the error's type to private overloads. Screen errors are matched on entitlement
 * issue codes, one of them further gated by a feature flag, while Mpx errors are matched on their
 * exception name. Everything else yields GENERIC.
 */
package com.privoza.delta.videoplayer.error

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.model.shared.item.MpxError
import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError
import java.util.Locale
import javax.inject.Inject

class PlayerNetworkErrorMapper @Inject constructor(
    private val featureFlagReader: FeatureFlagReader
) {
    fun convert(playerNetworkError: PlayerNetworkError): PlayerError {
        return when (playerNetworkError) {
            UnknownPlayerError -> PlayerError.GENERIC
            is PlayerScreenError -> convert(playerNetworkError)
            is MpxError -> convert(playerNetworkError)
        }
    }

    @Suppress("ReturnCount")
    private fun convert(playerScreenError: PlayerScreenError): PlayerError {
        // An error with no entitlement issues at all maps to GENERIC before any code is checked.
        val itemAuthzData = playerScreenError.entitlementIssues
            ?: return PlayerError.GENERIC

        // The checks run in this order and the first hit wins, so an error carrying both 1011 and
        // 1012 maps to ACCOUNT_PAUSED.
        return when {
            playerScreenError.hasEntitlementIssue(1011) -> PlayerError.ACCOUNT_PAUSED
            playerScreenError.hasEntitlementIssue(1012) -> PlayerError.ACCOUNT_HOLD
            playerScreenError.hasEntitlementIssue(1010) -> PlayerError.GEOBLOCKED
            playerScreenError.hasEntitlementIssue(1009) -> PlayerError.INVALID_SUBSCRIPTION
            playerScreenError.hasEntitlementIssue(1000) -> PlayerError.AUTH_Z_NOT_ENTITLED
            playerScreenError.hasEntitlementIssue(1005) -> PlayerError.USER_AUTH_EXPIRED
            playerScreenError.hasEntitlementIssue(1013) -> {
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.CONCURRENCY_MONITORING_ENABLED)) {
                    PlayerError.CONCURRENCY
                } else {
                    PlayerError.GENERIC
                }
            }
            else -> PlayerError.GENERIC
        }
    }

    private fun convert(mpxError: MpxError): PlayerError {
        // The name is lowercased with a fixed locale so the match ignores case the same way on
        // every device; a null exception yields GENERIC.
        return when (mpxError.exception?.lowercase(Locale.US)) {
            "geolocationblocked" -> PlayerError.GEOBLOCKED
            else -> PlayerError.GENERIC
        }
    }
}
