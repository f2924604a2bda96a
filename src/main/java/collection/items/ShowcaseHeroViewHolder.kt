/*
 * Keeps the latest CollectionItemViewModel delivered through onUpdate and loads hero images into
 * an optional ImageView with a vignette transformation. The tablet flag and vignette provider are
 * read from resources once, when the holder is built, while loadHeroImage checks orientation on
 * each call to pick a transformation.
 */
package collection.items

import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.collection.base.StateListener
import app.resources.R
import app.transform.VignetteProvider
import app.util6.isTablet
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import logging.Logger

abstract class ShowcaseHeroViewHolder(itemView: View, private val imageLoader: ImageLoader?) : RecyclerView.ViewHolder(itemView), StateListener {
    /**
     * Null when the layout lacks this view, which makes loadHeroImage do nothing.
     */
    private val heroImage: ImageView? = itemView.findViewById(R.id.showcaseHeroImage)
    private var viewModel: CollectionItemViewModel? = null
    private val isTablet: Boolean
    private val imageSizes: VignetteProvider

    init {
        isTablet = itemView.resources.isTablet()
        imageSizes = VignetteProvider.createVignetteProvider(itemView.resources)
    }

    override fun onUpdate(model: ViewModel) {
        // Any other model type is only logged, and the previous viewModel stays in place.
        if (model is CollectionItemViewModel)
            viewModel = model
        else
            Logger.log("Unrecognized viewModel type. Expected: ${CollectionItemViewModel::class.java.name}, but received: ${model::class.java.name}")
    }

    protected fun loadHeroImage(uri: Uri) {
        heroImage?.let {
            val ctx = it.context
            // Only a tablet in landscape gets the wide vignette set.
            val request: ImageRequest = if (it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && isTablet) {
                //Landscape tablet
                ImageRequest.Builder(ctx).data(uri).target(it).transformations(imageSizes.getVignetteTransformations()).build()
            } else {
                //Portrait, or phone
                ImageRequest.Builder(ctx).data(uri).target(it).transformations(imageSizes.getShowcaseVignette()).build()
            }
            // Enqueue is asynchronous; the request's target sets the image when loading completes.
            Coil.imageLoader(it.context).enqueue(request)
        }
    }
}
