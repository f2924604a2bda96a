package app.fragments

import analytics.heaptrack.InteractionEventTracker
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
    invisibleToVisible: List<ViewNodeInfo?>,
    visibleToInvisible: List<ViewNodeInfo?>,
  ) {
    if (!HeapAutocaptureSource.Companion.isRecording) {
      return
    }

    // The active contexts are taken at the time of the transition, before the event is
    // handed off for deobfuscation.
    val activeContexts = EventContextProvider.currentContexts()

    val event = ComponentTransitionEvent(
      invisibleToVisible,
      visibleToInvisible,
      activeContexts
    )
    val pageview = SessionState.getUser()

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
