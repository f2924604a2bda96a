/*
 * Exposes the TorleRioFacade's duration and enabled flag through TorleRioSettings, reading the
 * facade on every call.
 */
package app.preview.auth

import nd.TorleRioSettings
import com.privoza.delta.authentication.torlerio.TorleRioFacade

class TorleRioSettingsAdapter(private val torleRioFacade: TorleRioFacade): TorleRioSettings {
    override fun getTorleRioDuration(): Long {
        return torleRioFacade.torleRioDuration
    }

    override fun isTorleRioEnabled(): Boolean {
        return torleRioFacade.isTorleRioEnabled
    }
}
