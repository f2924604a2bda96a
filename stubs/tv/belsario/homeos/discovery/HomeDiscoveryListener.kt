// Stand-in for the Belsario casting SDK's home discovery listener (tv.belsario.homeos.discovery),
// part of the SDK's core, which is not in the tree and not served: casting reaches devices and is
// not rebuilt here. Written from the tree's HomeDiscoveryCommon: a listener is told the current
// device list.
package tv.belsario.homeos.discovery

interface HomeDiscoveryListener {
    fun onDeviceListUpdate(devices: List<HomeDevice>)
}
