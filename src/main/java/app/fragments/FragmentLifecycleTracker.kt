/*
 * Forwards fragment lifecycle events to a VisibleFragmentTracker and, on view creation, tags the
 * fragment's root view so ViewTreeCollector can add a fragment node to collected trees. The object
 * keeps no state of its own.
 */
package app.fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.resources3.ViewIds

internal object FragmentLifecycleTracker {

  fun trackViewCreated(fragmentState: VisibleFragmentTracker, componentInfo: ComponentInfo) {
    // Only fragment-backed infos can be tagged; other ComponentInfo kinds go straight to observing
    // the view.
    if (componentInfo is FragmentComponentInfo) {
      tagFragmentRoot(componentInfo.identity)
    }
    fragmentState.observeFragmentView(componentInfo)
  }

  fun trackResumed(fragmentState: VisibleFragmentTracker, componentInfo: ComponentInfo) {
    fragmentState.onFragmentFocusChanged(componentInfo)
  }

  fun trackCreated(fragmentState: VisibleFragmentTracker, componentInfo: ComponentInfo) {
    fragmentState.onFragmentResumed(componentInfo)
  }

  fun trackDestroyed(fragmentState: VisibleFragmentTracker, componentInfo: ComponentInfo) {
    fragmentState.onFragmentPaused(componentInfo)
  }

  /**
   * Tags the fragment's root view (the dialog's decor view for dialog fragments) with the fragment's class name.
   */
  private fun tagFragmentRoot(fragment: Fragment?) {
    // A dialog fragment's content lives in the dialog's window, so its decor view is tagged
    // instead; while the dialog or window is null nothing is tagged. canonicalName is null for
    // anonymous classes, leaving no usable tag.
    if (fragment is DialogFragment) {
      val dialog = fragment.dialog
      if (dialog != null) {
        val window = dialog.window
        if (window != null) {
          window.decorView
              ?.setTag(ViewIds.heapFragmentRootView, fragment.javaClass.canonicalName)
        }
      }
    } else if (fragment != null) {
      fragment.view?.setTag(ViewIds.heapFragmentRootView, fragment.javaClass.canonicalName)
    }
  }
}
