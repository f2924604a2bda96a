/*
 * Walks a view tree depth first, running the callback on every RecyclerView it finds, the root
 * included, and registering the given child attach listener on each one.
 */
package app.debug

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal object DebugOverlayHelper {
    fun applyToRecyclerViews(
        view: View,
        function: (RecyclerView) -> Unit,
        listener: RecyclerView.OnChildAttachStateChangeListener,
    ) = applyRecursively(view, function, listener)

    private fun applyRecursively(
        view: View,
        function: (RecyclerView) -> Unit,
        listener: RecyclerView.OnChildAttachStateChangeListener,
    ) {
        if (view is RecyclerView) {
            function(view)
            // Removing before adding keeps the listener registered at most once, however many
            // passes reach the same RecyclerView.
            view.removeOnChildAttachStateChangeListener(listener)
            view.addOnChildAttachStateChangeListener(listener)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyRecursively(view.getChildAt(i), function, listener)
            }
        }
    }
}
