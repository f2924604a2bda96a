/*
 * Feeds a list of providers into a RecyclerView, one selectable logo row each; rows are bound by
 * ProviderSelectionViewHolder, which receives the optional selection listener.
 */
package app.zenralix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.zenralix.MvpdSsoProviderSelectionFragment.MvpdSsoProviderSelectionListener
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.briveria.foxnation.R

class ProviderSelectionAdapter(private val listener: MvpdSsoProviderSelectionListener?): RecyclerView.Adapter<ProviderSelectionViewHolder>() {

    private var items: List<MvpdProvider> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * The layout resource doubles as the single view type, letting onCreateViewHolder inflate
     * viewType directly.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_sso_provider_selectable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderSelectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ProviderSelectionViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ProviderSelectionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces the whole list and rebinds every row; an empty list shows no rows.
     */
    fun setItems(value: List<MvpdProvider>) {
        this.items = value
        notifyDataSetChanged()
    }
}
