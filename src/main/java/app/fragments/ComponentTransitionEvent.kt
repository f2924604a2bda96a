package app.fragments

/**
 * Nodes and contexts are nullable, so tracking receives lists that may hold nulls.
 */
internal data class ComponentTransitionEvent(
  val invisibleToVisible: List<ViewNodeInfo?>,
  val visibleToInvisible: List<ViewNodeInfo?>,
  val activeContexts: List<EventContext?>,
)
