/*
 * Declares what the watch feature exposes from its dependency graph, plus an Owner contract
 * through which the application supplies that graph.
 */
package com.privoza.delta.watch.ui.inject

import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.configuration.DcgConfigManager

interface WatchComponent {

    fun getDcgConfigManager(): DcgConfigManager

    fun getDiscoveryFullscreenInteractor(): DiscoveryFullscreenInteractor

    interface Owner {
        fun getWatchComponent(): WatchComponent
    }
}
