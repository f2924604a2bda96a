package app.fragments

import analytics.heaptrack.NodeInfo

/**
 * The context of an event: the nodes of the fragments visible when it happens.
 */
internal object EventContextProvider {

  fun getEventContext(): List<NodeInfo> {
    return VisibleFragmentTracker.instance.getVisibleFragments().map { it.nodeInfo }
  }
}
