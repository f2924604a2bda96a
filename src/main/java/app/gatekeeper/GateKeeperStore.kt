/*
 * Keeps gatekeeper flags per app id. Each set call replaces that app's whole map, and get returns
 * null for an app that was never set.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val gateKeepersByApp: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    fun getGateKeepers(appId: String): List<GateKeeper>? = gateKeepersByApp[appId]?.map { it.value }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gkMap = ConcurrentHashMap<String, GateKeeper>()
        // A repeated name keeps the last entry.
        gateKeeperList.forEach { gkMap[it.name] = it }

        gateKeepersByApp[appId] = gkMap
    }
}
