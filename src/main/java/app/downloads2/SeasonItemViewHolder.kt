/*
 * Binds a season heading row. bindItem sets the title and gives the heading no top margin when it
 * is the first item, and the dimension-resource margin otherwise, so the first heading sits flush
 * at the top of the list.
 */
package app.downloads2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources15.R
import app.ui.instrumentation.ViewInstrumentation
import ui.tiles.TitleTile

class SeasonItemViewHolder(itemView: View) : BaseDownloadViewHolder(itemView) {

    fun bindItem(item: TitleTile, isFirstItem: Boolean) {
        val titleView = itemView.findViewById<TextView>(R.id.title)
        titleView?.let {
            ViewInstrumentation.setTextCharSequence(it, item.title)
        }
        val layoutParams = titleView?.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = if (isFirstItem) 0 else itemView.context.resources.getDimensionPixelSize(
                R.dimen.dl_eps_rv_season_item_top_margin
            )
            // Reassigning layoutParams makes the view request a new layout, so the changed margin
            // takes effect.
            titleView?.layoutParams = layoutParams
        }
    }
}
