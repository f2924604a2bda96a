/*
 * Binds a top-provider tile, which shows a logo rather than a name. setTopProvider stores the
 * provider and has Picasso load the logo URL into the image. It also attaches a click handler that
 * passes the provider to the listener and tags the view with the provider's adobePassId.
 */
package com.privoza.delta.authentication.fragment.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener
import com.squareup.picasso.Picasso
import timber.log.Timber

class TopProviderViewHolder(itemView: View, private val listener: OnProviderItemClickedListener) :
    RecyclerView.ViewHolder(itemView) {

    private var provider: Provider? = null
    private val imageViewTopProvider: ImageView = itemView.findViewById(R.id.imageViewTopMvpdLogo)

    fun onItemClicked() {
        listener.onProviderItemClicked(provider)
    }

    fun setTopProvider(picasso: Picasso, provider: Provider, logoUrl: String?) {
        Timber.d("logoUrl: %s", logoUrl)
        this.provider = provider
        picasso.load(logoUrl)
            .into(imageViewTopProvider)
        itemView.setOnClickListener { onItemClicked() }
        // For example, an adobePassId of abc gives the tag
        // tvProviderPickerScreen_tvProviderItem_abc.
        itemView.tag = "tvProviderPickerScreen_tvProviderItem_" + provider.adobePassId
    }
}
