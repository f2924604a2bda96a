/*
 * Connects the analytics module to the app's authentication objects. The injected TorleRioFacade
 * and AuthManager are held here, and connect() registers a Bridge with GalviDor whose properties
 * wrap them in the bridge adapters.
 */
package com.privoza.delta.bridge

import com.privoza.delta.analytics.dependencies.GalviDor
import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.analytics.dependencies.Bridge
import com.privoza.delta.analytics.dependencies.TorleRioFacadeAnalytics
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import javax.inject.Inject

class GalviDorConnector @Inject constructor(
    private val torleRioFacade: TorleRioFacade, private val authManager: AuthManager
) {

    fun connect() {
        // Registering replaces nothing here but sets the callbacks GalviDor uses; analytics
        // calls made before connect() runs cannot reach these bridges.
        GalviDor.apply {
            setCallbacks(object : Bridge {
                // Each read builds a new BridgeAuthManager around the same injected AuthManager,
                // so no bridge state carries over between calls.
                override val authManagerBridge: AuthManagerAnalytics get() {
                    return BridgeAuthManager(authManager)
                }

                override val torleRioFacadeBridge: TorleRioFacadeAnalytics get() {
                    return BridgeTorleRioFacade(torleRioFacade)
                }
            })
        }
    }
}
