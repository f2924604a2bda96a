/*
 * Binds a Text item to its title and body views and hides each view whose string is empty, so an
 * empty title or body leaves no blank space.
 */
package cookiepolicy

import android.view.View
import android.widget.TextView
import app.ui.instrumentation.ViewInstrumentation
import resources.R
import recycler.ViewModelHolder

class TextViewHolder(itemView: View) : ViewModelHolder<LegalOptOutItem.Text>(itemView) {

    /**
     * Both views are looked up once, when the holder is created, and reused for every item the
     * holder is recycled to show.
     */
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.title)
    private val bodyView: TextView = itemView.findViewById<TextView>(R.id.body)

    override fun onBind(viewModel: LegalOptOutItem.Text) {
        ViewInstrumentation.setTextCharSequence(titleView, viewModel.title)
        titleView.visibility = if (viewModel.title.isEmpty()) View.GONE else View.VISIBLE
        ViewInstrumentation.setTextCharSequence(bodyView, viewModel.body)
        bodyView.visibility = if (viewModel.body.isEmpty()) View.GONE else View.VISIBLE
    }
}
