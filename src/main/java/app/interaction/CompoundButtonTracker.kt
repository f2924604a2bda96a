package app.interaction

import analytics.heaptrack.InteractionKind
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import app.capture.InteractionListener
import app.fragments.ComponentTransitionTracker
import app.fragments.EventContextProvider
import app.fragments.ViewTreeCollector
import app.resources3.ViewIds
import app.tracking.TrackingSuppressor
import session.SessionState

/**
 * Tracker responsible for checkbox and RadioButton check-change interactions.
 *
 * Owns the basic [reportCheckChange] path that emits a change event for regular compound
 * buttons, and the listener/programmatic marker helpers that act on regular compound buttons
 * directly and, for RadioButtons, on the parent [RadioGroup].
 */
internal class CompoundButtonTracker(
  interactionEventHandler: InteractionListener
) : BaseInteractionTracker(interactionEventHandler) {

  /**
   * Reports a change event for a checkbox interaction and emits the configured
   * interaction change event into the pipeline.
   */
  fun reportCheckChange(button: CompoundButton?, isChecked: Boolean) {
    // RadioButtons are left out here; their programmatic marker lives on the parent RadioGroup,
    // not on the button.
    if (button is RadioButton || button == null) {
      return
    }

    // Reset the programmatic event flag in all cases.
    val isProgrammatic = button.getTag(ViewIds.heapCompoundButtonIsProgrammaticEvent) as? Boolean ?: false
    // Cleared before any early return so one programmatic marker covers exactly one change
    // callback.
    button.setTag(ViewIds.heapCompoundButtonIsProgrammaticEvent, false)

    // If this is a programmatic event, ignore. However, programmatic events
    // are used as means of suppressing. So we suppress the event here:
    if (isProgrammatic) {
      // A programmatic change suppresses tracking for this button, so later checks on it return
      // early.
      TrackingSuppressor.suppressView(button)
      return
    }

    // Are we presently suppressed?
    if (TrackingSuppressor.isViewSuppressed(button)) {
      return
    }
    // Now that we've tracked the interaction, mark the node as done.
    TrackingSuppressor.suppressAll()

    if (ViewTreeCollector.isInteractionIgnoredInTree(button)) {
      return
    }

    if (SessionState.INSTANCE.isAnonymous()) {
      return
    }

    val event = ComponentTransitionTracker.createInteractionEvent()
    if (event != null) {
      event.viewNodes = EventContextProvider.getEventContext()
      event.nodes = ViewTreeCollector.collectViewTree(button)
      event.interactionType = InteractionKind.CHANGE
      handler.trackInteraction(event)
    }
  }

  /**
   * Marks a non-radio compound button as having a listener set (or cleared).
   */
  fun markListenerSet(button: CompoundButton?, listener: CompoundButton.OnCheckedChangeListener?) {
    if (button is RadioButton || button == null) {
      return
    }

    // Stores false when the listener is cleared, so a stale true never survives a removed
    // listener.
    button.setTag(ViewIds.heapCompoundButtonIsListenerSet, listener != null)
  }

  /**
   * Marks a compound button as about to be programmatically checked.
   */
  fun markProgrammaticCheck(button: CompoundButton?, isChecked: Boolean) {
    if (button == null) return

    if (button is RadioButton) {
      // For radio buttons, set it on the parent group.
      val buttonParent = button.parent
      if (buttonParent is RadioGroup && button.isChecked != isChecked) {
        // The flag is only raised when a group listener exists, since only that listener's
        // callback would clear it.
        val isListenerSet = buttonParent.getTag(ViewIds.heapRadioGroupIsListenerSet) as? Boolean
        if (isListenerSet == true) {
          buttonParent.setTag(ViewIds.heapRadioGroupIsProgrammaticEvent, true)
        }
      }
      return
    }

    // For regular compound buttons, set it only if we're actually _changing_ the value.
    if (button.isChecked == isChecked) {
      return
    }

    val isListenerSet = button.getTag(ViewIds.heapCompoundButtonIsListenerSet) as? Boolean
    // Without a recorded listener no callback runs to consume the flag, so it is not set.
    if (isListenerSet == true) {
      button.setTag(ViewIds.heapCompoundButtonIsProgrammaticEvent, true)
    }
  }

  /**
   * Marks a Checkbox or RadioButton as having a programmatic check change.
   */
  fun markProgrammaticEvent(buttonValue: CompoundButton?) {
    if (buttonValue == null) {
      return
    }

    if (buttonValue is RadioButton) {
      // For radio buttons, set it on it's parent ONLY when setting a button to true.
      if (buttonValue.isChecked) {
        return
      }

      val buttonParent = buttonValue.parent
      if (buttonParent is RadioGroup) {
        val isListenerSet = buttonParent.getTag(ViewIds.heapRadioGroupIsListenerSet) as? Boolean
        if (isListenerSet == true) {
          buttonParent.setTag(ViewIds.heapRadioGroupIsProgrammaticEvent, true)
        }
      }
    } else {
      // For regular compound buttons, set it on the button itself.
      val isListenerSet = buttonValue.getTag(ViewIds.heapCompoundButtonIsListenerSet) as? Boolean
      // Same rule as markProgrammaticCheck: no recorded listener means nothing would consume the
      // flag.
      if (isListenerSet == true) {
        buttonValue.setTag(ViewIds.heapCompoundButtonIsProgrammaticEvent, true)
      }
    }
  }
}
