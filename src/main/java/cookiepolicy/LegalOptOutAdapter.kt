/*
 * Shows a list of LegalOptOutItem rows in a RecyclerView. It picks the toggle or text layout from
 * each item's viewType and passes the item to its holder's bind. setItems replaces the whole list
 * and redraws every row.
 */
package cookiepolicy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import resources.R
import recycler.ViewModelHolder

class LegalOptOutAdapter constructor(private val outViewModel: CookiePolicyViewModel) :
    RecyclerView.Adapter<ViewModelHolder<LegalOptOutItem>>() {

    /**
     * The adapter owns this list; setItems copies the given items into it, so later changes to the
     * caller's list do not show until setItems is called again.
     */
    private val data: ArrayList<LegalOptOutItem> = ArrayList<LegalOptOutItem>()

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].viewType

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewModelHolder<LegalOptOutItem> {
        // Any view type other than VIEW_TYPE_TOGGLE falls back to the text layout, so an unknown
        // type gets a TextViewHolder.
        val holder = when (viewType) {
            LegalOptOutItem.VIEW_TYPE_TOGGLE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_legal_opt_out_toggle, parent, false)
                ToggleViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_legal_opt_out_text, parent, false)
                TextViewHolder(itemView)
            }
        }
        // This cast is unchecked. It is correct only because getItemViewType pairs each item with
        // the holder built for its subtype.
        return holder as ViewModelHolder<LegalOptOutItem>
    }

    override fun onBindViewHolder(holder: ViewModelHolder<LegalOptOutItem>, position: Int) {
        holder.bind(data[position])
    }

    fun setItems(items: List<LegalOptOutItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }
}
