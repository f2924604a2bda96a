/*
 * Bundles auth settings: network maps, a requestor id, sign-in success targets and nested config
 * objects.
 */
package acdc

import com.privoza.delta.configuration.models.TempPreflightDegradation
import com.privoza.delta.configuration.models.torlerio.TorleRio

data class AcdcAuth(
        val networks: Map<*, *>,
        val premiumNetwork: Map<*, *>,
        val requestorId: String,
        val torleRio: TorleRio,
        val mvpdSignInSuccessUrl: String,
        val ctSignInSuccessUri: String,
        val tempPreflightDegradation: TempPreflightDegradation
)
