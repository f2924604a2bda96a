/*
 * Binds one MVPD provider into a selectable tile. The logo whose type is "secondary" is loaded
 * into the image view, and a tap on the container hands the provider to the selection listener
 * that the adapter passed in.
 */
package com.briveria.foxnation.mvpd

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.briveria.foxnation.R

class MvpdSsoProviderItemViewHolder(private val view: View, private val selectionListener: MvpdSsoProviderSelectionFragment.MvpdSsoProviderSelectionListener?) : RecyclerView.ViewHolder(view) {

    private val providerLogoContainer: View = view.findViewById(R.id.mvpd_sso_provider_selection_selectable_container)
    private val providerLogoImageView: ImageView = view.findViewById(R.id.mvpd_sso_provider_selection_selectable_image)

    fun bind(mvpdProvider: MvpdProvider?) {
        // The click listener is replaced on every bind, so a recycled holder always reports the
        // provider it was last bound to.
        providerLogoContainer.setOnClickListener { onProviderClick(mvpdProvider) }
        // The match is case-insensitive through lowercase() and the first matching logo wins. A
        // null provider, a null logo list or no match falls back to an empty string.
        val secondaryUrl = mvpdProvider?.logoUrls?.firstOrNull {
            it.logoType.lowercase() == "secondary"
        }?.url ?: ""

        PicassoProvider.with(view.context)
            .load(secondaryUrl)
            .into(providerLogoImageView)
    }

    private fun onProviderClick(mvpdProvider: MvpdProvider?) {
        // When the provider or the listener is null, the tap does nothing.
        mvpdProvider?.let {
            selectionListener?.onProviderSelected(it)
        }
    }

}
