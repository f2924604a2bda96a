/*
 * Binds a date heading row in a recycled list by casting the generic model to DateHeadingItem and
 * showing its title.
 */
package app.callbacks2

import android.view.View
import android.widget.TextView
import app.epg.items.DateHeadingItem
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import recycler.ViewModelHolder

internal class DateTitleViewHolder(itemView: View) : ViewModelHolder(itemView) {
    private val dateTitleView: TextView = itemView.findViewById(ViewIds.date_title)

    /**
     * Any other model type makes this cast throw.
     */
    override fun onBind(viewModel: Any) {
        bindDateTitle(viewModel as DateHeadingItem)
    }

    fun bindDateTitle(viewModel: DateHeadingItem) {
        ViewInstrumentation.setTextCharSequence(dateTitleView, viewModel.title)
    }
}
