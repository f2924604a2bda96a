/*
 * Binds a FavoriteSeriesViewModel into a favorites row. After the base FavoriteViewHolder update,
 * it sets the title, loads the portrait image and shows or hides the network badge. The views are
 * looked up once at construction and may be null, so each bind step skips a missing view. Any
 * other view model type is only logged and leaves the series fields unbound.
 */
package favorites.ui

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.favorites.ui.FavoriteViewHolder
import app.resources15.DimenIds
import app.resources15.ViewIds
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import logging.Logger2
import ui.text.TextViewBinder

/**
 * View holder for favoriting series
 */
class FavoriteSeriesViewHolder(itemView: View, favoriteableOnClickListener: FavoriteViewHolder.FavoriteClickListener) :
        FavoriteViewHolder(itemView, favoriteableOnClickListener) {

    private val titleView = itemView.findViewById<TextView>(ViewIds.fav_show_title)
    private val networkBadge = itemView.findViewById<ImageView>(ViewIds.fav_network_badge)

    override fun onUpdate(viewModel: ViewModel) {
        // The base class binding runs before the series-specific fields are set.
        super.onUpdate(viewModel)

        if (viewModel is FavoriteSeriesViewModel) {
            bindTitle(viewModel)
            loadImage(viewModel.portraitUri)
            bindNetworkBadge(viewModel.getNetworkLogoUri())
        } else {
            Logger2.instance.error("Unrecognized viewModel type. Expected: ${FavoriteSeriesViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    private fun bindTitle(viewModel: FavoriteSeriesViewModel) {
        titleView?.let { TextViewBinder.bindText(it, viewModel.displayName) }
    }

    private fun bindNetworkBadge(uri: Uri) {
        networkBadge?.run {
            // An empty Uri hides the badge with GONE, so it takes no layout space. Because both
            // branches set visibility, a reused row never keeps the previous item's badge state.
            if (uri != Uri.EMPTY) {
                visibility = View.VISIBLE

                // The Coil request targets this ImageView and applies an AlphaTransformation whose
                // value is read from a float dimen resource.
                val request = coil.request.ImageRequest.Builder(context).data(uri).target(this).transformations(AlphaTransformation(resources.getFloatDimen(DimenIds.onboarding_fav_network_logo_alpha))).build()
                // enqueue is asynchronous, so the logo appears after onUpdate has returned.
                coil.Coil.imageLoader(context).enqueue(request)
            } else {
                visibility = View.GONE
            }
        }
    }
}
