/*
 * Turns a dialog button or list-item click into the NodeInfo list for the clicked view's tree, or
 * null when the view can't be found or ViewTreeCollector reports its interaction as ignored. A
 * platform AlertDialog is read directly. Any other dialog goes through findAppCompatDialog, which
 * loads the androidx AppCompat AlertDialog class by name. Its getButton or getListView is then
 * called by reflection.
 */
package app.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import analytics.heaptrack.NodeInfo
import app.heap.autocapture.HeapAutocaptureSource
import app.logging4.Logger2

internal object DialogEventCapturer {

  fun captureButton(dialog: DialogInterface, which: Int): MutableList<NodeInfo>? {
    val view: View?
    if (dialog is AlertDialog) {
      view = dialog.getButton(which)
    } else {
      val appCompatDialog = findAppCompatDialog(dialog)
      if (appCompatDialog != null) {
        // Reflective call to getButton(int) with the same which value; a result that isn't a View
        // leaves view null.
        val button = appCompatDialog.javaClass.getMethod("getButton", Int::class.java).invoke(appCompatDialog, which)
        if (button is View) {
          view = button
        } else {
          view = null
        }
      } else {
        view = null
      }
    }

    // Both a missing button and an ignored tree give null, so callers can't tell the two apart.
    if (view != null && !ViewTreeCollector.isInteractionIgnoredInTree(view)) {
      return ViewTreeCollector.collectViewTree(view)
    } else {
      return null
    }
  }

  fun captureListItem(dialog: DialogInterface, position: Int): MutableList<NodeInfo>? {
    val listView: ListView?
    if (dialog is AlertDialog) {
      listView = dialog.listView
    } else {
      val appCompatDialog = findAppCompatDialog(dialog)
      if (appCompatDialog != null) {
        // Reflective getListView(); any non-ListView result, including null, is treated as no
        // list.
        val `object` = appCompatDialog.javaClass.getMethod("getListView").invoke(appCompatDialog)
        if (`object` is ListView) {
          listView = `object`
        } else {
          listView = null
        }
      } else {
        listView = null
      }
    }

    var child: View? = null
    if (listView != null) {
      try {
        val adapter = listView.getAdapter()
        if (adapter != null) {
          // Builds the item view with no convertView; any throwable from the adapter, such as for
          // a bad position, is logged at trace and leaves child null.
          child = adapter.getView(position, null, listView)
        }
      } catch (t: Throwable) {
        Logger2.trace(
          "Value of position (" + position + ") does not correspond to a valid list item position. Event will not be captured.",
          HeapAutocaptureSource.Companion.getSourceInfo().name,
          t
        )
      }
    }
    var captureInfo: MutableList<NodeInfo>? = null
    // Capture needs both the item view and its ListView to be not ignored; the collected tree
    // starts from the child with the list view as a second root.
    if (child != null) {
      // Ignore if the interaction on the child or on the list view is ignored.
      if (!ViewTreeCollector.isInteractionIgnoredInTree(child) && !ViewTreeCollector
          .isInteractionIgnoredInTree(listView)
      ) {
        // Capture the tree including the child and the list view.
        captureInfo = ViewTreeCollector.collectViewTree(child, listView)
      }
    }
    return captureInfo
  }

  /**
   * Returns the dialog cast to androidx.appcompat.app.AlertDialog, or null if that class can't be
   * loaded (logged at trace) or the dialog isn't an instance of it (logged as a warning).
   */
  private fun findAppCompatDialog(dialogInterface: DialogInterface): Any? {
    var appCompatDialogClass: Class<*>? = null
    try {
      appCompatDialogClass =
        Class.forName("androidx.appcompat.app.AlertDialog")
    } catch (cnf: ClassNotFoundException) {
      Logger2.trace(
        "Unable to find androidx.appcompat.app.AlertDialog.",
        HeapAutocaptureSource.Companion.getSourceInfo().name,
        cnf
      )
    }
    if (appCompatDialogClass != null) {
      if (appCompatDialogClass.isAssignableFrom(dialogInterface.javaClass)) {
        return appCompatDialogClass.cast(dialogInterface)
      } else {
        Logger2.warn("Dialog type (" + dialogInterface.javaClass.getName() + ") not recognized. Event will not be captured.", HeapAutocaptureSource.Companion.getSourceInfo().name)
      }
    }
    return null
  }
}
