/*
 * Converts a network-level player error into the PlayerError shown to the user. Screen errors are
 * checked against entitlement issue codes in a fixed priority order, and MPX errors are checked by
 * their exception name. The unknown error and anything unmatched fall back to GENERIC. Only the
 * concurrency case depends on a feature flag.
 */
package app.player.error

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.model.shared.item.MpxError
import com.privoza.delta.videoplayer.error.PlayerError
import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError
import java.util.Locale

class PlayerNetworkErrorMapper(private val featureFlagReader: FeatureFlagReader) {

    /**
     * Null entitlementIssues yields GENERIC. Otherwise the first matching code in this order wins,
     * so an error carrying both 1010 and 1000 maps to GEOBLOCKED.
     */
    private fun mapScreenError(playerNetworkError: PlayerScreenError): PlayerError = playerNetworkError
        .entitlementIssues
        ?.let { _ ->
            when {
                playerNetworkError.hasEntitlementIssue(1011) -> PlayerError.ACCOUNT_PAUSED
                playerNetworkError.hasEntitlementIssue(1012) -> PlayerError.ACCOUNT_HOLD
                playerNetworkError.hasEntitlementIssue(1010) -> PlayerError.GEOBLOCKED
                playerNetworkError.hasEntitlementIssue(1009) -> PlayerError.INVALID_SUBSCRIPTION
                playerNetworkError.hasEntitlementIssue(1000) -> PlayerError.AUTH_Z_NOT_ENTITLED
                playerNetworkError.hasEntitlementIssue(1005) -> PlayerError.USER_AUTH_EXPIRED
                playerNetworkError.hasEntitlementIssue(1013) -> {
                    // Code 1013 maps to CONCURRENCY only while the concurrency monitoring flag is
                    // enabled; otherwise it maps to GENERIC like any unlisted code.
                    if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.CONCURRENCY_MONITORING_ENABLED)) {
                        PlayerError.CONCURRENCY
                    } else {
                        PlayerError.GENERIC
                    }
                }
                else -> PlayerError.GENERIC
            }
        }
        ?: PlayerError.GENERIC

    /**
     * Lowercasing with Locale.US makes the match case-insensitive, so "GeoLocationBlocked" also
     * gives GEOBLOCKED. A null exception falls to GENERIC.
     */
    private fun mapMpxError(playerNetworkError: MpxError): PlayerError = when (playerNetworkError.exception?.lowercase(Locale.US)) {
        "geolocationblocked" -> PlayerError.GEOBLOCKED
        else -> PlayerError.GENERIC
    }

    /**
     * This when has no else branch, so it has to cover every PlayerNetworkError subtype; a new
     * subtype needs its own branch here.
     */
    fun map(playerNetworkError: PlayerNetworkError): PlayerError = when (playerNetworkError) {
        UnknownPlayerError -> PlayerError.GENERIC
        is PlayerScreenError -> mapScreenError(playerNetworkError)
        is MpxError -> mapMpxError(playerNetworkError)
    }
}
