/*
 * Unwraps each bound view model with ViewModelUtils before storing it and passing it to onBind;
 * getCurrentItem throws if called before the first bind.
 */
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util6.ViewModelUtils

abstract class ViewModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private lateinit var currentItem: Any

    fun getCurrentItem(): Any = currentItem

    fun bind(viewModel: Any) {
        currentItem = ViewModelUtils.unwrap(viewModel)
        onBind(currentItem)
    }

    abstract fun onBind(item: Any)

}
