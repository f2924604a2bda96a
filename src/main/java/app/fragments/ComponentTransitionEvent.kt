package app.fragments

import analytics.heaptrack.NodeInfo

internal data class ComponentTransitionEvent(
  val invisibleToVisible: List<NodeInfo>,
  val visibleToInvisible: List<NodeInfo>,
  val activeContexts: List<NodeInfo>,
)
