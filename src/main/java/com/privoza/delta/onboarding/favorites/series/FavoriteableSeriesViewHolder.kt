/*
 * Binds a series entry in the favorites onboarding list. After the base holder's bind, it casts
 * the model to FavoriteableSeriesViewModel and fills the title, thumbnail and network badge from
 * it. Any other model type is logged as a warning, and its series-specific views stay untouched.
 * Both views are looked up once and are nullable, so a layout without them skips those steps
 * instead of failing.
 */
package com.privoza.delta.onboarding.favorites.series

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModel

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder

import timber.log.Timber

class FavoriteableSeriesViewHolder(
    itemView: View,
    favoriteableOnClickListener: FavoriteableViewHolder.OnClickListener
) : FavoriteableViewHolder(itemView, favoriteableOnClickListener) {

    private val favShowTitle: TextView? = itemView.findViewById(R.id.fav_show_title)
    private val favNetworkBadge: ImageView? = itemView.findViewById(R.id.fav_network_badge)

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        val favoriteableSeriesViewModel = viewModel as? FavoriteableSeriesViewModel
        if (favoriteableSeriesViewModel != null) {
            bindTitle(favoriteableSeriesViewModel)

            loadThumbnailWithPlaceholderAndError(favoriteableSeriesViewModel.backgroundImageUri)
            loadNetworkLogo(favoriteableSeriesViewModel.networkLogoUri)
        } else {
            val expectedViewModelClassName = FavoriteableSeriesViewModel::class.java.name
            val actualViewModelClassName = viewModel.javaClass.name
            Timber.w("Unrecognized viewModel type. Expected: $expectedViewModelClassName, but received: $actualViewModelClassName")
        }
    }

    private fun bindTitle(viewModel: FavoriteableSeriesViewModel) {
        favShowTitle?.text = viewModel.title
    }

    private fun loadNetworkLogo(imageUri: Uri) {
        // Returns early when the layout has no badge view. A URI equal to Uri.EMPTY hides the
        // badge with GONE, so it takes no space. Otherwise the badge is shown and loaded through
        // Picasso, faded by an alpha read from a dimension resource.
        val logoView = favNetworkBadge ?: return
        if (imageUri != Uri.EMPTY) {
            logoView.visibility = View.VISIBLE
            PicassoProvider.with(logoView.context).load(imageUri)
                .transform(AlphaTransformation(logoView.resources.getFloatDimen(R.dimen.onboarding_fav_network_logo_alpha)))
                .into(logoView)
        } else {
            logoView.visibility = View.GONE
        }
    }
}
