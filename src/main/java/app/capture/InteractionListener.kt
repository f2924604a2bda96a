package app.capture

import analytics.heaptrack.InteractionEventTracker

/**
 * Receives the interaction events the view trackers capture.
 */
internal interface InteractionListener {
  fun trackInteraction(interactionEvent: InteractionEventTracker)
}
