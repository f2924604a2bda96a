/*
 * Adapts the explore screen's event interface to FindScreenEventHandler, forwarding section opens,
 * screen open and screen close to the matching track calls.
 */
package app.eventadapter

import app.explore.ExploreScreenEventHandler
import com.privoza.delta.eventhandler.FindScreenEventHandler

class FindScreenEventAdapter(private val findScreenEventHandler: FindScreenEventHandler) : ExploreScreenEventHandler {


    override fun openSection(section: String) {
        return findScreenEventHandler.trackFindSection(section)
    }

    override fun closeFindScreen() {
        return findScreenEventHandler.trackFindEnd()
    }

    override fun openFindScreen() {
        return findScreenEventHandler.trackFindStart()
    }
}
