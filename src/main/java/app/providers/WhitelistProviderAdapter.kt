/*
 * Lists whitelisted providers sorted by name, followed by one "don't see your provider" action
 * row. The layout resource id serves as the view type, so creation inflates it and picks
 * WhitelistProviderViewHolder or ActionViewHolder. Binding fills only provider rows, indexing
 * providers directly.
 */
package app.providers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activation2.ActionViewHolder
import app.activation2.WhitelistProviderViewHolder
import com.privoza.delta.authentication.utils.AuthUtils
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import app.resources13.LayoutResources

internal class WhitelistProviderAdapter(
        whitelistProviders: List<Provider>,
        private val clickListener: ProviderClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copying lets the sort below run without altering the caller's list.
     */
    private val providers: MutableList<Provider> = ArrayList(whitelistProviders)

    init {
        providers.sortWith(AuthUtils.MvpdNameComparator())
    }

    // One extra row at the end for the "don't see your provider" item
    override fun getItemCount(): Int = providers.size + 1

    override fun getItemViewType(position: Int): Int {
        // With 4 providers, positions 0–3 are providers and position 4, equal to the size, is the
        // action row.
        return if (position == providers.size) {
            LayoutResources.item_dont_see_your_provider
        } else LayoutResources.item_whitelist_provider
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An ActionViewHolder falls through with no binding, so its content comes from its layout
        // and constructor.
        when (holder) {
            is WhitelistProviderViewHolder -> {
                val provider = providers[position]
                holder.bind(provider)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Every view type other than the provider layout produces an ActionViewHolder.
        return if (viewType == LayoutResources.item_whitelist_provider) {
            WhitelistProviderViewHolder(view, clickListener)
        } else ActionViewHolder(view, clickListener)

    }
}
