package app.interaction

import analytics.heaptrack.InteractionKind
import android.content.DialogInterface
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import app.capture.InteractionListener
import app.fragments.ComponentTransitionTracker
import app.fragments.DialogEventCapturer
import app.fragments.EventContextProvider
import app.fragments.extractLinkText
import app.fragments.ViewTreeCollector
import app.resources3.ViewIds
import app.logging4.Logger2
import app.tracking.TrackingSuppressor
import session.SessionState

/**
 * Tracker responsible for click-driven interactions: view touches, dialog button/list-item
 * taps, spinner selections with init-suppression, and ClickableSpan clicks.
 */
internal class ClickTracker(
  interactionEventHandler: InteractionListener
) : BaseInteractionTracker(interactionEventHandler) {

  /**
   * Reports a click event on the given view.
   */
  fun reportTouch(view: View?) {
    if (view == null) {
      return
    }

    // If we're already "touched" just return. We've already handled it.
    if (TrackingSuppressor.isAllSuppressed) {
      return
    }

    // Suppression happens before the ignore and anonymous checks, so an ignored or anonymous
    // interaction still blocks duplicates.
    TrackingSuppressor.suppressAll()

    if (ViewTreeCollector.isInteractionIgnoredInTree(view)) {
      return
    }

    if (SessionState.INSTANCE.isAnonymous()) {
      return
    }

    val event = ComponentTransitionTracker.createInteractionEvent()
    if (event != null) {
      event.viewNodes = EventContextProvider.getEventContext()
      event.nodes = ViewTreeCollector.collectViewTree(view)
      event.interactionType = InteractionKind.TOUCH
      handler.trackInteraction(event)
    }
  }

  /**
   * Reports a button/list click in a dialog and emits the configured interaction touch event.
   *
   * Possible values for DialogInterface.BUTTON_..., or the position of an item in a list
   */
  fun reportDialogClick(dialogInterface: DialogInterface?, which: Int) {
    if (dialogInterface == null) return
    if (TrackingSuppressor.isAllSuppressed) return
    TrackingSuppressor.suppressAll()

    if (SessionState.INSTANCE.isAnonymous()) return

    // Negative values are treated as DialogInterface.BUTTON_ constants; zero and above as list
    // positions.
    val viewNodes = if (which < 0) {
      DialogEventCapturer.captureButton(dialogInterface, which)
    } else {
      DialogEventCapturer.captureListItem(dialogInterface, which)
    }
    // Suppression is already set at this point, so a dialog without a matching view still consumes
    // the interaction.
    if (viewNodes == null) {
      Logger2.debug("No valid view found for interaction event in dialog ($dialogInterface) for button ID ($which). Event will not be captured.")
      return
    }

    val event = ComponentTransitionTracker.createInteractionEvent()
    if (event != null) {
      event.viewNodes = EventContextProvider.getEventContext()
      event.nodes = viewNodes
      event.interactionType = InteractionKind.TOUCH
      handler.trackInteraction(event)
    }
  }

  /**
   * Reports a spinner selection while suppressing the very first (init) invocation.
   */
  fun reportSpinnerSelection(parent: AdapterView<*>?, selectedView: View?) {
    // Android calls onItemSelected() the first time a Spinner is bound even when the user never
    // interacts with it. A spinner tagged with ViewIds.heapSpinnerSelectionIgnoreInit skips
    // that _initial_ selection once; later selections are reported.
    val ignoreInit = parent?.getTag(ViewIds.heapSpinnerSelectionIgnoreInit) as? Boolean
    if (ignoreInit == true) {
      // The tag is cleared so only the first selection after marking is skipped.
      parent?.setTag(ViewIds.heapSpinnerSelectionIgnoreInit, false)
      return
    }
    // A null selectedView is reported as nothing, since reportTouch returns on null.
    this.reportTouch(selectedView)
  }

  /**
   * Reports a click on a ClickableSpan within a view.
   */
  fun reportSpanClick(span: ClickableSpan?, view: View?) {
    if (view == null || span == null) return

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

    // Link text is only extracted from a TextView; other views keep their collected text.
    val linkText = if (view is TextView) {
      view.extractLinkText(span)
    } else {
      null
    }

    val event = ComponentTransitionTracker.createInteractionEvent() ?: return

    event.viewNodes = EventContextProvider.getEventContext()
    val nodes = ViewTreeCollector.collectViewTree(view)
    // Only the first node, the clicked view itself, gets the link text; an empty tree is sent
    // without it.
    if (nodes.isNotEmpty() && linkText != null) {
      nodes[0] = nodes[0].copy(nodeText = linkText)
    }
    event.nodes = nodes
    event.interactionType = InteractionKind.TOUCH
    handler.trackInteraction(event)
  }

  /**
   * Marks a spinner so the next selection caused by initialization is ignored.
   */
  fun markSpinnerIgnoreInit(spinner: Spinner?) {
    spinner?.setTag(ViewIds.heapSpinnerSelectionIgnoreInit, true)
  }
}
