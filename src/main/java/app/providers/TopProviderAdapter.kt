/*
 * Feeds a RecyclerView with a headline row, one logo row per top provider sorted by name, and a
 * closing "other providers" row. Each view type is a layout resource id, so onCreateViewHolder
 * inflates it directly and chooses the holder from it. onBindViewHolder then matches on the
 * holder's class and position. Provider rows map position p to topProviders[p - 1], and logos come
 * from the constructor map as fixed-width WebP URLs.
 */
package app.providers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activation2.ProviderHeaderViewHolder
import app.activation2.ProviderTextViewHolder
import app.activation2.TopMvpdLogoViewHolder
import app.activation2.WhitelistProviderViewHolder
import timber.log.Timber
import com.privoza.delta.authentication.utils.AuthUtils
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import app.resources13.LayoutResources
import app.resources13.StringIds
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.imageutil.ImageUrl

internal class TopProviderAdapter(
    topMvpdsAndLogos: HashMap<Provider, String>,
    private val clickListener: ProviderClickListener,
    private val imageWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The keys are copied into a list so they can be sorted and indexed, while the map is kept for
     * logo lookups.
     */
    private val topProviders: MutableList<Provider> = ArrayList(topMvpdsAndLogos.keys)
    private val providerLogos = topMvpdsAndLogos

    init {
        // Sorting once here fixes the order that every position-to-provider mapping relies on.
        topProviders.sortWith(AuthUtils.MvpdNameComparator())
    }

    // Headline row first, "other providers" row last
    override fun getItemCount(): Int = topProviders.size + 2

    /**
     * With 3 providers the count is 5: position 0 is the headline, 1–3 are providers and 4 is the
     * other-providers row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> LayoutResources.auth_item_headline
            topProviders.size + 1 -> LayoutResources.item_other_providers
            else -> LayoutResources.item_top_provider
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.v("onBindViewHolder called")
        Timber.v("position: %s", position)
        when {
            // The position check ties the header binding to row 0 only.
            holder is ProviderHeaderViewHolder && position == 0 -> {
                val resources = holder.itemView.resources
                val headline = resources.getString(StringIds.auth_providers_sign_in_cta)
                holder.setHeadline(headline)
                val subHeading = ResourceStrings.getString(StringIds.auth_providers_subtitle)
                holder.setSubheading(subHeading)
            }

            holder is TopMvpdLogoViewHolder -> {
                // The minus one skips the headline row.
                val provider = topProviders[position - 1]
                Timber
                    .v("Binding whitelist Provider: " + provider.name)
                // A provider with no logo entry gets an empty URL, which is still passed through
                // ImageUrl.
                val providerLogoUrl = providerLogos[provider] ?: ""
                val imageUrl = ImageUrl.fixedWidth(providerLogoUrl, imageWidth).asWebP().url
                holder.bind(provider, imageUrl)
            }

            // Matches only the final row, which is one past the last provider.
            holder is ProviderTextViewHolder && position == topProviders.size + 1 -> {
                val morePromptText = holder.itemView.context.getString(StringIds.auth_providers_more)
                holder.setText(morePromptText)
            }

            // This holder is only created for view types outside the three known layouts, and it
            // uses the same minus-one offset.
            holder is WhitelistProviderViewHolder -> {
                val provider = topProviders[position - 1]
                holder.bind(provider)
            }

            else -> {
                Timber.d("onBindViewHolder return an unknown ViewHolder")
            }
        }
    }

    /**
     * The view type doubles as the layout to inflate, so any new type must be a valid layout id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            LayoutResources.auth_item_headline -> ProviderHeaderViewHolder(view, clickListener)

            LayoutResources.item_top_provider -> TopMvpdLogoViewHolder(view, clickListener)

            LayoutResources.item_other_providers -> ProviderTextViewHolder(view, clickListener)

            else -> WhitelistProviderViewHolder(view, clickListener)
        }
    }
}
