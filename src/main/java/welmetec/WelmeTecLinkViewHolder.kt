/*
 * Row holder for the cookie policy item: it binds the title, shows a chevron, and on tap calls
 * refresh on the view model, which the binder turns into navigation to the opt-out screen.
 */
package welmetec

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.instrumentation.ViewInstrumentation
import resources.R
import recycler.ViewModelHolder

internal class WelmeTecLinkViewHolder(itemView: View, welmeTecViewModel: WelmeTecViewModel) :
    ViewModelHolder<WelmeTecItem.CookiePolicy>(itemView) {

    private val title: TextView = itemView.findViewById(R.id.title)
    private val icon: ImageView = itemView.findViewById(R.id.icon)

    init {
        // The icon is set once when the holder is created rather than on each bind, because it
        // never changes between items.
        icon.setImageResource(R.drawable.ic_chevron_right)
        itemView.setOnClickListener {
            onItemClick(welmeTecViewModel, it)
        }
    }

    private fun onItemClick(viewModel: WelmeTecViewModel, view: View) {
        ViewInstrumentation.onViewClick(view)
        viewModel.refresh()
    }

    override fun onBind(viewModel: WelmeTecItem.CookiePolicy) {
        ViewInstrumentation.setTextCharSequence(title, viewModel.title)
    }
}
