package app.fragments

import analytics.heaptrack.InteractionEventTracker
import analytics.heaptrack.NodeInfo
import app.heap.autocapture.HeapAutocaptureSource
import heap.deobfuscation.HeapClassMapper
import io.heap.core.Heap
import remapping.ClassesRemapper
import session.SessionState

/**
 * Wrapper around [Heap#trackComponentTransition] for internal use.
 */
internal object ComponentTransitionTracker {

  /**
   * Creates an uncommitted interaction event, if and only if autocapture is recording.
   */
  fun createInteractionEvent(): InteractionEventTracker? =
    if (HeapAutocaptureSource.Companion.isRecording) {
      Heap.uncommittedInteractionEvent(
        sourceInfo = HeapAutocaptureSource.Companion.getSourceInfo()
      )
    } else {
      null
    }

  fun trackTransitions(
    invisibleToVisible: List<NodeInfo>,
    visibleToInvisible: List<NodeInfo>,
  ) {
    if (!HeapAutocaptureSource.Companion.isRecording) {
      return
    }

    // The active contexts are taken at the time of the transition, before the event is
    // handed off for deobfuscation.
    val activeContexts = EventContextProvider.getEventContext()

    val event = ComponentTransitionEvent(
      invisibleToVisible,
      visibleToInvisible,
      activeContexts
    )
    val pageview = SessionState.INSTANCE.getUser()

    HeapClassMapper.deobfuscate(event, ClassesRemapper()) {
      Heap.trackComponentTransition(
        it.invisibleToVisible,
        it.visibleToInvisible,
        sourceInfo = HeapAutocaptureSource.Companion.getSourceInfo(),
        pageview = pageview,
        activeContexts = it.activeContexts
      )
    }
  }
}
