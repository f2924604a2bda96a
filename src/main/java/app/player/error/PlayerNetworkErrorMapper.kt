package app.player.error

import app.features.FeatureKey
import app.flags.FeatureFlagReader
import com.privoza.delta.network.model.shared.item.MpxError
import com.privoza.delta.network.model.shared.item.PlayerNetworkError
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.UnknownPlayerError
import java.util.Locale

class PlayerNetworkErrorMapper(private val featureFlagReader: FeatureFlagReader) {

    /**
     * A null entitlementIssues, or one with no code listed below, maps to GENERIC.
     */
    private fun mapScreenError(playerNetworkError: PlayerScreenError): DownloadState = playerNetworkError
        .entitlementIssues
        ?.let { _ ->
            when {
                // Branch order sets priority, so an error holding both 1010 and 1000 maps to
                // GEOBLOCKED.
                playerNetworkError.hasEntitlementIssue(1011) -> DownloadState.ACCOUNT_PAUSED
                playerNetworkError.hasEntitlementIssue(1012) -> DownloadState.ACCOUNT_HOLD
                playerNetworkError.hasEntitlementIssue(1010) -> DownloadState.GEOBLOCKED
                playerNetworkError.hasEntitlementIssue(1009) -> DownloadState.INVALID_SUBSCRIPTION
                playerNetworkError.hasEntitlementIssue(1000) -> DownloadState.AUTH_Z_NOT_ENTITLED
                playerNetworkError.hasEntitlementIssue(1005) -> DownloadState.USER_AUTH_EXPIRED
                playerNetworkError.hasEntitlementIssue(1013) -> {
                    // 1013 becomes CONCURRENCY only while this flag is enabled.
                    if (featureFlagReader.isEnabled(FeatureKey.CONCURRENCY_MONITORING_ENABLED)) {
                        DownloadState.CONCURRENCY
                    } else {
                        DownloadState.GENERIC
                    }
                }
                else -> DownloadState.GENERIC
            }
        }
        ?: DownloadState.GENERIC

    /**
     * Lowercasing with Locale.US keeps the match independent of the device locale, and a null
     * exception maps to GENERIC.
     */
    private fun mapMpxError(playerNetworkError: MpxError): DownloadState = when (playerNetworkError.exception?.lowercase(Locale.US)) {
        "geolocationblocked" -> DownloadState.GEOBLOCKED
        else -> DownloadState.GENERIC
    }

    /**
     * There is no else branch, so a new PlayerNetworkError subtype needs its own branch here to
     * compile.
     */
    fun map(playerNetworkError: PlayerNetworkError): DownloadState = when (playerNetworkError) {
        UnknownPlayerError -> DownloadState.GENERIC
        is PlayerScreenError -> mapScreenError(playerNetworkError)
        is MpxError -> mapMpxError(playerNetworkError)
    }
}
