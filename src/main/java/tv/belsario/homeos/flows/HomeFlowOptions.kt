package tv.belsario.homeos.flows

import tv.belsario.homeos.discovery.HomeDevice

/**
 * The device is optional and defaults to null; context is left out of the constructor, so equals,
 * hashCode and copy ignore it.
 */
data class HomeFlowOptions(
    val device: HomeDevice? = null
) {
    /// Context is set outside the constructor, see HomeFlows.startFlow
    var context: Any? = null
}
