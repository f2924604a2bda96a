/*
 * Binding always fails: the item is cast to BaseViewModel, then bindViewModel throws
 * NullPointerException unconditionally.
 */
package app.callbacks2

import android.view.View
import app.epg.items.BaseViewModel
import recycler.ViewModelHolder

internal class PlaceholderViewHolder(itemView: View) : ViewModelHolder(itemView) {

    override fun onBind(item: Any) {
        bindViewModel(item as BaseViewModel)
    }

    // This holder never binds a view model
    fun bindViewModel(viewModel: BaseViewModel) {
        throw NullPointerException()
    }
}
