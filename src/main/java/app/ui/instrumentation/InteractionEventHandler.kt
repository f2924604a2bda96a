/*
 * Hands each interaction event, with one shared ClassNodeRemapper sink and a lambda that calls
 * buildInteraction, to HeapClassMapper for processing.
 */
package app.ui.instrumentation

import analytics.heaptrack.InteractionEventTracker
import app.capture.InteractionListener
import heap.deobfuscation.HeapClassMapper
import remapping.ClassNodeRemapper

internal class InteractionEventHandler : InteractionListener {
  override fun trackInteraction(interactionEvent: InteractionEventTracker) {
    HeapClassMapper.deobfuscate(interactionEvent, eventSink, { it.buildInteraction() })
  }

  companion object {
    private val eventSink = ClassNodeRemapper()
  }
}
