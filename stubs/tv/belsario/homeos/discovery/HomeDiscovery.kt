// Stand-in for the Belsario casting SDK's home discovery API (tv.belsario.homeos.discovery), part
// of the SDK's core, which is not in the tree and not served: casting reaches devices and is not
// rebuilt here. Written from the tree's HomeDiscoveryCommon, which implements it: the devices found
// and the listeners told of them.
package tv.belsario.homeos.discovery

interface HomeDiscovery {
    val devices: List<HomeDevice>

    fun addHomeDiscoveryListener(listener: HomeDiscoveryListener)

    fun removeHomeDiscoveryListener(listener: HomeDiscoveryListener)
}
