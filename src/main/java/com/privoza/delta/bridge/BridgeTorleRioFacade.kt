/*
 * Exposes the TorleRioFacade's time and active flag to analytics, and reads both from the wrapped
 * facade on each access.
 */
package com.privoza.delta.bridge

import com.privoza.delta.analytics.dependencies.TorleRioFacadeAnalytics
import com.privoza.delta.authentication.torlerio.TorleRioFacade

class BridgeTorleRioFacade(val torleRioFacade: TorleRioFacade) : TorleRioFacadeAnalytics {
    override val torleRioFacadeTime: Long get() {
        return torleRioFacade.torleRioTime
    }

    override val isTorleRioActive: Boolean get() {
        return torleRioFacade.isTorleRioActive
    }
}
