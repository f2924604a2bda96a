package app.ui.inflate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates [layoutId] without attaching it to [parent] and passes the new view to [onLayoutInflated].
 */
internal class DeferredViewInflater(
    private val context: Context,
    private val layoutId: Int,
    private val parent: ViewGroup?,
    private val onLayoutInflated: (View) -> Unit
) {
    /**
     * Passing parent with attachToRoot false lets the parent's layout params apply to the root
     * view while leaving it detached; the caller adds it.
     */
    fun inflate(): View {
        val layoutInflater = LayoutInflater.from(context)
        val layoutView = layoutInflater.inflate(layoutId, parent, false)
        onLayoutInflated.invoke(layoutView)
        return layoutView
    }
}
