package app.interaction

import analytics.heaptrack.InteractionKind
import android.widget.EditText
import android.widget.TextView
import app.capture.InteractionListener
import app.fragments.ComponentTransitionTracker
import app.fragments.EventContextProvider
import app.fragments.ViewTreeCollector
import app.tracking.TrackingSuppressor
import session.SessionState
import textwatch.TextChangeWatcher
import java.util.Collections
import java.util.WeakHashMap

/**
 * Tracker responsible for EditText text-change interactions.
 *
 * Owns the [watchedViews] set used by [watchTextView] to decide whether a TextView already
 * has a change watcher installed, so that a second watcher is never attached to the same view.
 */
internal class TextChangeTracker(
  interactionEventHandler: InteractionListener
) : BaseInteractionTracker(interactionEventHandler) {

  // Using a weak hash set to track what views we've added a watcher to.
  // A weak hash set allows us to check if we already have a watcher, but still allow
  // GC of that view if it's removed after the fact.
  private val watchedViews: MutableSet<TextView> =
    Collections.newSetFromMap(WeakHashMap())

  /**
   * Reports a text change on a TextView. This re-gathers the view tree and creates
   * an interaction event of type CHANGE.
   */
  fun reportTextChange(textView: TextView, eventTimestamp: Long) {
    // If we're already "touched" just return. We've already handled it.
    if (TrackingSuppressor.isAllSuppressed) {
      return
    }

    TrackingSuppressor.suppressAll()

    if (ViewTreeCollector.isInteractionIgnoredInTree(textView)) {
      return
    }

    if (SessionState.INSTANCE.isAnonymous()) {
      return
    }

    val event = ComponentTransitionTracker.createInteractionEvent()
    if (event != null) {
      event.viewNodes = EventContextProvider.getEventContext()
      event.nodes = ViewTreeCollector.collectViewTree(textView)
      event.interactionType = InteractionKind.CHANGE
      handler.trackInteraction(event)
    }
  }

  /**
   * Enables capturing text change events for the given [EditText] view.
   *
   * A change watcher is added to each [EditText] view once. Repeated calls to this API on the
   * same view do nothing.
   */
  fun watchTextView(viewValue: TextView?) {
    // Only EditText gets a watcher; other TextViews and null are skipped.
    if (viewValue !is EditText) return
    val view: EditText = viewValue

    // The set membership check keeps a view to a single watcher; adding first means a re-entrant
    // call does not attach a second one.
    if (!watchedViews.contains(view)) {
      watchedViews.add(view)
      view.addTextChangedListener(
        TextChangeWatcher(view, this)
      )
    }
  }
}
