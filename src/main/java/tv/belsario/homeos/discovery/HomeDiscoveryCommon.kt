package tv.belsario.homeos.discovery

/**
 * Common implementation for marshalling the various listeners
 */
abstract class HomeDiscoveryCommon : HomeDiscovery {
    abstract fun subscribe()

    abstract fun unsubscribe()

    /**
     * Subclasses override this; this base value is an empty list.
     */
    override val devices: List<HomeDevice> = mutableListOf()

    private val discoveryListeners = mutableSetOf<HomeDiscoveryListener>()

    protected fun notifyDiscoveryListeners() {
        discoveryListeners.forEach { it.onDeviceListUpdate(devices) }
    }

    override fun addHomeDiscoveryListener(listener: HomeDiscoveryListener) {
        // A set, so adding the same listener twice does not produce duplicate callbacks.
        discoveryListeners.add(listener)

        // subscribe if this is the first listener
        if (discoveryListeners.size == 1) {
            // Subscription is tied to the listener count: the first add subscribes and the last
            // removal unsubscribes.
            subscribe()
        }

        // deliver the current device list to the new listener
        listener.onDeviceListUpdate(devices)
    }

    override fun removeHomeDiscoveryListener(listener: HomeDiscoveryListener) {
        discoveryListeners.remove(listener)

        // unsubscribe when there are no more listeners
        if (discoveryListeners.size == 0) {
            unsubscribe()
        }
    }
}
