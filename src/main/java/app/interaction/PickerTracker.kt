package app.interaction

import analytics.heaptrack.InteractionKind
import android.widget.DatePicker
import android.widget.SeekBar
import app.capture.InteractionListener
import app.fragments.ComponentTransitionTracker
import app.fragments.EventContextProvider
import app.fragments.ViewTreeCollector
import app.tracking.TrackingSuppressor
import session.SessionState
import java.util.Collections
import java.util.WeakHashMap

/**
 * Tracker responsible for DatePicker and SeekBar interactions.
 *
 * Owns the per-instance state that lets a SeekBar stop be reported only after the bar's
 * progress was recorded.
 */
internal class PickerTracker(
  interactionEventHandler: InteractionListener
) : BaseInteractionTracker(interactionEventHandler) {

  // Progress recorded per SeekBar until its interaction is reported. Weak keys let the
  // bars still be garbage collected.
  private val seekBarProgress = WeakHashMap<SeekBar, Int>()

  // Weak set so the views it holds can still be garbage collected.
  private val trackedPickers: MutableSet<DatePicker> =
    Collections.newSetFromMap(WeakHashMap())

  /**
   * Reports a date pick on a DatePicker. This re-gathers the view tree and creates
   * an interaction event of type CHANGE.
   */
  fun reportDateChange(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    if (view == null) return

    if (TrackingSuppressor.isAllSuppressed) {
      return
    }

    TrackingSuppressor.suppressAll()

    if (ViewTreeCollector.isInteractionIgnoredInTree(view)) {
      return
    }

    if (SessionState.INSTANCE.isAnonymous()) {
      return
    }

    // The picker is marked redacted before the tree is collected, so the collected nodes reflect
    // the redaction.
    ViewTreeCollector.markRedacted(view)

    val event = ComponentTransitionTracker.createInteractionEvent()
    if (event != null) {
      event.viewNodes = EventContextProvider.getEventContext()
      event.nodes = ViewTreeCollector.collectViewTree(view)
      event.interactionType = InteractionKind.CHANGE
      handler.trackInteraction(event)
    }
  }

  /**
   * Reports a seek for a SeekBar after a value has changed.
   */
  fun reportSeekBarStop(viewValue: SeekBar?) {
    if (viewValue == null) {
      return
    }

    // A stop without a recorded progress, for example on an ignored bar, is not reported.
    if (!seekBarProgress.containsKey(viewValue)) {
      return
    }

    // Removed before the suppression checks, so each recorded progress is used by exactly one
    // stop, reported or not.
    seekBarProgress.remove(viewValue)

    // No ignored-tree check here; recordSeekBarProgress already refused to record for ignored
    // bars.
    if (TrackingSuppressor.isAllSuppressed) {
      return
    }

    TrackingSuppressor.suppressAll()

    if (SessionState.INSTANCE.isAnonymous()) {
      return
    }

    val event = ComponentTransitionTracker.createInteractionEvent()
    if (event != null) {
      event.viewNodes = EventContextProvider.getEventContext()
      event.nodes = ViewTreeCollector.collectViewTree(viewValue)
      event.interactionType = InteractionKind.CHANGE
      handler.trackInteraction(event)
    }
  }

  /**
   * Records the current progress of a SeekBar so that its next stop gets reported.
   */
  fun recordSeekBarProgress(viewValue: SeekBar?) {
    if (viewValue == null) {
      return
    }

    // Ignored bars are never recorded, which is what makes their stop events skipped.
    if (ViewTreeCollector.isInteractionIgnoredInTree(viewValue)) {
      return
    }

    // The stored value is the progress at the last change; only the key's presence is read when
    // the stop is reported.
    seekBarProgress[viewValue] = viewValue.progress
  }
}
