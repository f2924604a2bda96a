/*
 * Derives a TorleRio status from flags and the configured TorleRio state. resolveState checks in
 * order: hidden, then unavailable, then resolve, which yields Activating when enabled and active,
 * the state-derived status when enabled but inactive, and Inactive otherwise.
 */
package preview.pass.status

import com.privoza.delta.configuration.models.torlerio.TorleRioState
import com.privoza.delta.configuration.models.torlerio.TorleRioState.ActiveTorleRio
import com.privoza.delta.configuration.models.torlerio.TorleRioState.AvailableTorleRio
import com.privoza.delta.configuration.models.torlerio.TorleRioState.DisabledTorleRio
import com.privoza.delta.configuration.models.torlerio.TorleRioState.ExpiredTorleRio

sealed class TorleRioStatus {
    object Available : TorleRioStatus()
    object Activating : TorleRioStatus()
    object Inactive : TorleRioStatus()
    /**
     * Built by callers only; none of the factory functions return it.
     */
    class Error(val exception: Exception) : TorleRioStatus()
    object Unavailable : TorleRioStatus()
    object Hidden : TorleRioStatus()
    object Expired : TorleRioStatus()

    companion object TorleRioStatusFactory {

        fun resolve(
                active: Boolean,
                enabled: Boolean,
                torleRioState: TorleRioState
        ): TorleRioStatus {
            return when {
                enabled && active -> Activating
                enabled && !active -> fromTorleRio(torleRioState)
                else -> Inactive
            }
        }

        /**
         * The when has no else, so every TorleRioState value must be mapped here; Active and
         * Available give Available, Expired and Disabled give Expired.
         */
        fun fromTorleRio(torleRioState: TorleRioState): TorleRioStatus {
            return when (torleRioState) {
                ActiveTorleRio, AvailableTorleRio -> Available
                ExpiredTorleRio, DisabledTorleRio -> Expired
            }
        }

        fun none(): TorleRioStatus {
            return Unavailable
        }

        fun resolveState(
                hidden: Boolean,
                unavailable: Boolean,
                active: Boolean,
                enabled: Boolean,
                torleRioState: TorleRioState
        ): TorleRioStatus {
            // Example: hidden false, unavailable false, enabled true, active false with
            // ExpiredTorleRio gives Expired; hidden true wins over all else.
            return when {
                hidden -> Hidden
                unavailable -> Unavailable
                else -> resolve(active, enabled, torleRioState)
            }

        }
    }
}
