/*
 * Base view holder for showcase rows: it keeps the showcase view model handed to bind and offers
 * subclasses a helper that loads a hero image. The image goes into the optional showcaseHeroImage
 * view with a vignette transform chosen by device type and current orientation.
 */
package com.privoza.delta.home.showcase.foundation

import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.home.util.VignetteTransformationProvider
import timber.log.Timber

abstract class BaseShowcaseViewHolder(
        itemView: View,
        val navController: NavController? = null
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {

    /**
     * Stays null until bind gets a BaseShowcaseViewModel; any other type logs a warning and keeps
     * the earlier value.
     */
    private var baseShowcaseViewModel: BaseShowcaseViewModel? = null
    /**
     * Null when the layout has no showcaseHeroImage view, which makes bindHeroImage do nothing.
     */
    private val heroImageView: ImageView? = itemView.findViewById(R.id.showcaseHeroImage)
    /**
     * Read once at construction, unlike orientation, which is checked on each call.
     */
    private val isTablet: Boolean = itemView.resources.isTablet()
    private val vignetteTransformationProvider = VignetteTransformationProvider.fromResources(itemView.resources)

    override fun bind(viewModel: ViewModel) {
        if (viewModel is BaseShowcaseViewModel) {
            baseShowcaseViewModel = viewModel
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${BaseShowcaseViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    protected fun bindHeroImage(uri: Uri) {
        heroImageView?.run {
            // Only a tablet in landscape gets the double-axis transform; a phone in landscape
            // still gets the single-axis one.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && isTablet) {
                // Apply double axis vignette transformation on tablet landscape.
                PicassoProvider.with(context).load(uri)
                        .transform(vignetteTransformationProvider.getDoubleAxisTransformation())
                        .into(this)
            } else {
                // Apply single axis vignette transformation otherwise.
                PicassoProvider.with(context).load(uri)
                        .transform(vignetteTransformationProvider.getVignetteTransformation())
                        .into(this)
            }
        }
    }

}
