/*
 * Keeps the set of visible fragments as snapshots and calls a callback whenever that set changes.
 * Fragment lifecycle hooks for resume, pause, focus change and view observation post work to the
 * main looper. There, each task checks HeapErrorHandler.isShuttingDown, computes visibility, and
 * adds or removes fragment.snapshot() from visibleFragments. A true result from the add or remove
 * means the set changed and triggers onVisibleFragmentsChanged. Fragments reaching processFragment
 * while paused are queued and replayed in order by onBackground.
 */
package app.fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import app.heap.autocapture.HeapAutocaptureSource
import app.tracking.ForegroundTracker
import heap.HeapErrorHandler
import java.util.LinkedHashSet
import java.util.LinkedList

internal class VisibleFragmentTracker(private val fragmentSetChangedCallback: FragmentSetChangedCallback) : ForegroundTracker.ForegroundListener {
  /**
   * Stores snapshots, so a later remove matches only if the new snapshot equals the stored one.
   */
  private val visibleFragments = LinkedHashSet<ComponentInfo.ComponentData>()
  /**
   * Filled only by processFragment while paused and drained first-in, first-out by onBackground.
   */
  private val pendingFragments = LinkedList<ComponentInfo>()
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Set true by onForeground and false by onBackground.
   */
  private var paused = false

  interface FragmentSetChangedCallback {
    fun onVisibleFragmentsChanged(visibleFragments: Set<ComponentInfo.ComponentData>)
  }

  /**
   * Returns the backing set itself, not a copy, so callers see later changes.
   */
  fun getVisibleFragments(): Set<ComponentInfo.ComponentData> {
    return visibleFragments
  }

  /**
   * Only the dialog and view-attachment paths come through here; the resume, pause and focus paths
   * skip the paused queue.
   */
  private fun processFragment(fragment: ComponentInfo) {
    if (paused) {
      pendingFragments.addLast(fragment)
      return
    }
    if (setFragmentVisible(fragment)) {
      fragmentSetChangedCallback.onVisibleFragmentsChanged(visibleFragments)
    }
  }

  fun onFragmentResumed(fragment: ComponentInfo) {
    handler.post(UpdateVisibilityRunnable(fragment))
  }

  /**
   * Pausing does not force removal: visibility is recomputed, so a fragment still reporting
   * visible stays in the set.
   */
  fun onFragmentPaused(fragment: ComponentInfo) {
    handler.post(Runnable { updateVisibilityLater(fragment) })
  }

  /**
   * Dialogs are always posted; non-dialogs with no view are skipped, attached views are posted,
   * and unattached views wait for their first attach.
   */
  fun observeFragmentView(fragment: ComponentInfo) {
    if (fragment.isDialog) {
      // Dialogs are processed in a posted task; the visibility check then decides whether the
      // dialog is showing.
      handler.post(Runnable { dispatchFragmentAdded(fragment) })
      return
    }

    val view = fragment.view
    if (view == null) {
      return
    } else if (fragment.windowToken != null) {
      // The view is already attached, so the visible fragment set is updated in a posted task.
      handler.post(Runnable { dispatchFragmentAddedLater(fragment) })
      return
    } else {
      // The fragment's view hasn't been attached to the window yet, so the fragment is
      // processed once it has been attached.
      view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
          try {
            if (!HeapErrorHandler.isShuttingDown) {
              processFragment(fragment)
            }
          } catch (death: ThreadDeath) {
            throw death
          } catch (cause: Throwable) {
            HeapErrorHandler.shutDown(cause)
          } finally {
            // Removed in finally so the listener acts on the first attach only, even when
            // processing throws.
            view.removeOnAttachStateChangeListener(this)
          }
        }

        override fun onViewDetachedFromWindow(v: View) {
          // do nothing
        }
      })
    }
  }

  /**
   * Same work as updateVisibilityLater, used for resumes.
   */
  private inner class UpdateVisibilityRunnable(private val fragment: ComponentInfo) : Runnable {
    override fun run() {
      try {
        if (HeapErrorHandler.isShuttingDown) {
          return
        }
        if (setFragmentVisible(fragment)) {
          fragmentSetChangedCallback.onVisibleFragmentsChanged(visibleFragments)
        }
      } catch (death: ThreadDeath) {
        throw death
      } catch (cause: Throwable) {
        HeapErrorHandler.shutDown(cause)
      }
    }
  }

  private fun updateVisibilityLater(fragment: ComponentInfo) {
    try {
      if (HeapErrorHandler.isShuttingDown) {
        return
      }
      if (setFragmentVisible(fragment)) {
        fragmentSetChangedCallback.onVisibleFragmentsChanged(visibleFragments)
      }
    } catch (death: ThreadDeath) {
      throw death
    } catch (cause: Throwable) {
      HeapErrorHandler.shutDown(cause)
    }
  }

  private fun dispatchFragmentAdded(fragment: ComponentInfo) {
    try {
      if (HeapErrorHandler.isShuttingDown) {
        return
      }
      processFragment(fragment)
    } catch (death: ThreadDeath) {
      throw death
    } catch (cause: Throwable) {
      HeapErrorHandler.shutDown(cause)
    }
  }

  private fun dispatchFragmentAddedLater(fragment: ComponentInfo) {
    try {
      if (HeapErrorHandler.isShuttingDown) {
        return
      }
      processFragment(fragment)
    } catch (death: ThreadDeath) {
      throw death
    } catch (cause: Throwable) {
      HeapErrorHandler.shutDown(cause)
    }
  }

  fun onFragmentFocusChanged(fragment: ComponentInfo) {
    handler.post(Runnable { refreshVisibility(fragment) })
  }

  private fun refreshVisibility(fragment: ComponentInfo) {
    try {
      if (HeapErrorHandler.isShuttingDown) {
        return
      }
      // Visibility here is the interactive state, so a visible fragment whose activity has lost
      // window focus is removed.
      if (setFragmentVisible(fragment, isFragmentInteractive(fragment))) {
        fragmentSetChangedCallback.onVisibleFragmentsChanged(visibleFragments)
      }
    } catch (death: ThreadDeath) {
      throw death
    } catch (cause: Throwable) {
      HeapErrorHandler.shutDown(cause)
    }
  }

  private fun isFragmentVisible(fragment: ComponentInfo): Boolean {
    if (fragment.isDialog) {
      return fragment.isDialogShowing && fragment.isUserVisible
    } else {
      return fragment.isVisible && fragment.isUserVisible
    }
  }

  /**
   * In the foreground, the fragment must be visible and its activity must have window focus; for
   * example, a visible fragment whose activity is null yields false.
   */
  private fun isFragmentInteractive(fragment: ComponentInfo): Boolean {
    if (HeapAutocaptureSource.Companion.isForegrounded()) {
      if (isFragmentVisible(fragment)) {
        val activity = fragment.activity
        return activity != null && activity.hasWindowFocus()
      }
      return false
    } else {
      // Outside the foreground, dialogs count as interactive whatever their visibility.
      return fragment.isDialog || isFragmentVisible(fragment)
    }
  }

  /**
   * The default argument evaluates isFragmentVisible at call time; the Boolean result is true only
   * when the set actually changed.
   */
  private fun setFragmentVisible(
    fragment: ComponentInfo,
    visible: Boolean = isFragmentVisible(fragment),
  ): Boolean {
    if (visible) {
      // An equal snapshot already present makes add return false, so no callback fires for
      // repeated resumes.
      return visibleFragments.add(fragment.snapshot())
    } else {
      return visibleFragments.remove(fragment.snapshot())
    }
  }

  public override fun onForeground() {
    paused = true
  }

  public override fun onBackground() {
    // Clears the pause flag first, then replays each queued fragment directly with its current
    // visibility, notifying once per change.
    paused = false
    var fragment = pendingFragments.poll()
    while (fragment != null) {
      if (setFragmentVisible(fragment)) {
        fragmentSetChangedCallback.onVisibleFragmentsChanged(visibleFragments)
      }
      fragment = pendingFragments.poll()
    }
  }

  /**
   * Shared instance wired to FragmentVisibilityDetector.instance, which receives every set change.
   */
  internal companion object {
    @JvmStatic
    val instance = VisibleFragmentTracker(FragmentVisibilityDetector.instance)
  }
}
