package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * A row holding a nested list, whose layout manager's scroll state is kept while the row is off
 * screen.
 */
interface LayoutManagerProvider {
    val layoutManager: RecyclerView.LayoutManager?
}
