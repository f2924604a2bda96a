/*
 * Feeds a list of WelmeTecItem objects to a RecyclerView and picks a holder from each item's view
 * type; both holder kinds inflate the same row layout, but only the cookie policy holder gets the
 * view model.
 */
package welmetec

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import resources.R
import recycler.ViewModelHolder

internal class WelmeTecAdapter(private val welmeTecViewModel: WelmeTecViewModel) : RecyclerView.Adapter<ViewModelHolder<*>>() {

    private val data = ArrayList<Any>()

    /**
     * Replaces the whole list and redraws every row without diffing, so an empty list clears the
     * screen.
     */
    fun setItems(items: List<Any>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Every item must be a WelmeTecItem, otherwise the cast throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = (data[position] as WelmeTecItem).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModelHolder<*> {
        return when (viewType) {
            // cookie policy row
            2 -> {
                WelmeTecLinkViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_legal_landing_link, parent, false),
                    welmeTecViewModel
                )
            }
            else -> {
                // Any view type other than 2, such as 1 for Link, gets a plain link holder.
                LinkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_legal_landing_link, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: ViewModelHolder<*>, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size
}
