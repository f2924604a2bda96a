/*
 * Shows a link item's title and, when the row is tapped, opens that item's URL in a generic web
 * screen started from the row's own context.
 */
package welmetec

import android.view.View
import android.widget.TextView
import resources.R
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.activity.GenericWebActivity
import recycler.ViewModelHolder

internal class LinkViewHolder(itemView: View) : ViewModelHolder<WelmeTecItem.Link>(itemView) {

    private val title: TextView = itemView.findViewById(R.id.title)

    init {
        itemView.setOnClickListener { onItemClick(itemView, it) }
    }

    private fun onItemClick(
        itemView: View,
        view: View
    ) {
        ViewInstrumentation.onViewClick(view)
        // The click listener is set once in init, so it reads whichever item was bound last; the
        // cast means this holder must only be bound to Link items.
        val intent = GenericWebActivity.builder((currentItem as WelmeTecItem.Link).url).withController().toIntent(itemView.context)
        itemView.context.startActivity(intent)
    }

    override fun onBind(viewModel: WelmeTecItem.Link) {
        ViewInstrumentation.setTextCharSequence(title, viewModel.title)
    }
}
