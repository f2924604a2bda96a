/*
 * Builds the main provider picker: a headline at position 0, one row per top provider sorted by
 * name, and a final row leading to more providers. Because of the headline, adapter positions run
 * one ahead of the sorted items list, so getItemViewType and onBindViewHolder apply the same
 * offset of one. Each provider's logo URL is taken from the map passed in and rewritten to a
 * fixed-width WebP URL. Rows report taps to the shared listener.
 */
package com.privoza.delta.authentication.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.fragment.adapter.viewholder.HeadlineViewHolder
import com.privoza.delta.authentication.fragment.adapter.viewholder.OtherProvidersViewHolder
import com.privoza.delta.authentication.fragment.adapter.viewholder.ProviderViewHolder
import com.privoza.delta.authentication.fragment.adapter.viewholder.TopProviderViewHolder
import com.privoza.delta.authentication.utils.AuthUtils
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl

import timber.log.Timber

class ProviderListRecyclerAdapter(
        private val topMvpdsAndLogos: HashMap<Provider, String>,
        private val onProviderItemClickedListener: OnProviderItemClickedListener,
        private val targetImageWidth: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The map's keys become the row list, and the map stays on as the lookup for each provider's
     * logo URL.
     */
    private val items: ArrayList<Provider> = ArrayList(topMvpdsAndLogos.keys)

    init {
        items.sortWith(AuthUtils.MvpdNameComparator())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        // The view type is the layout id, so the inflated layout and the holder class always
        // agree.
        return when (viewType) {
            R.layout.auth_item_headline -> HeadlineViewHolder(view, onProviderItemClickedListener)

            R.layout.item_top_provider -> {
                TopProviderViewHolder(view, onProviderItemClickedListener)
            }
            R.layout.item_other_providers -> OtherProvidersViewHolder(view, onProviderItemClickedListener)
            else -> ProviderViewHolder(view, onProviderItemClickedListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.d("onBindViewHolder called")
        Timber.d("position: %s", position)

        when {
            holder is HeadlineViewHolder && position == 0 -> {
                /** bind a headline and subheading for position 0 **/
                val headline = holder.itemView.resources.getString(R.string.auth_providers_sign_in_cta)
                holder.setHeadline(headline)
                holder.setSubheading(CommonStringsProvider.getString(R.string.auth_providers_subtitle))
            }
            holder is TopProviderViewHolder -> {
                // Minus one skips the headline, so position 1 binds items[0].
                var provider = items[position - 1]
                Timber.d("Binding whitelist Provider: " + provider.name)

                //fixed-width WebP url of the provider's logo
                val url = (topMvpdsAndLogos[provider] ?: "").let { logoUrl ->
                    ImageUrl.fixedWidth(logoUrl, targetImageWidth).asWebP().getUrl()
                }

                PicassoProvider.with(holder.itemView.context).load(url)

                // The Picasso instance for this context is handed to the holder together with the
                // computed URL.
                val picasso = PicassoProvider.getPicasso(holder.itemView.context)
                holder.setTopProvider(picasso, provider, url)
            }
            // With three providers, the other-providers row sits at position 4, which is
            // items.size + 1.
            holder is OtherProvidersViewHolder && position == items.size + 1 -> {
                val textLine = holder.itemView.context.getString(R.string.auth_providers_more)
                holder.setTextLine(textLine)
            }
            holder is ProviderViewHolder -> {
                holder.setProvider(items[position - 1])
            }
            else ->
                Timber.e("onBindViewHolder return an unknown ViewHolder")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example with two providers: position 0 is the headline, positions 1 and 2 are top
        // providers, and position 3 is the other-providers row.
        return when (position) {
            0 -> R.layout.auth_item_headline
            items.size + 1 -> R.layout.item_other_providers
            else -> R.layout.item_top_provider
        }
    }

    override fun getItemCount(): Int {
        //items + headline + widget for other providers
        return items.size + 2
    }
}
