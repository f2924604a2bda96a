package app.interaction

import app.capture.InteractionListener

/**
 * Base class for all interaction trackers. Holds the shared event handler reference
 * used to emit interaction events through the pipeline.
 */
internal sealed class BaseInteractionTracker(
  protected val handler: InteractionListener
)
