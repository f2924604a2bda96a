/*
 * Binds a preview collection item's thumbnail and series title, and handles taps on it. bind
 * accepts only a PreviewsItemViewModel and stores it. It then loads the thumbnail with a vignette
 * transformation, which is chosen once per holder from the collection item view type. Finally it
 * shows either a title image or title text. One click listener, attached at construction, reads
 * whichever view model was bound last, reports a preview-open metric, then forwards the item's
 * previews configuration.
 */
package com.privoza.delta.home.previews

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent
import com.privoza.delta.commonuilib.imageutil.VignetteTransformation
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.util.VignetteTransformationProvider
import timber.log.Timber

class PreviewItemViewHolder(
    view: View,
    navControllerProvider: NavControllerProvider,
    fallbackDrawable: Drawable?,
    transformationProvider: VignetteTransformationProvider,
    collectionItemsViewType: CollectionItemsViewType,
    val previewMetricsFacade: PreviewMetricsEvent,
    previewClickListener: PreviewCollectionItemClickListener
) : CollectionItemViewHolder(view, navControllerProvider, fallbackDrawable, fallbackDrawable),
    FeaturedDisplayTemplateBindable {

    /**
     * Stays null until the first accepted bind, so taps before then do nothing; a rejected bind
     * leaves the previous value in place.
     */
    private var viewModel: PreviewsItemViewModel? = null
    private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)
    private val previewItemTitleText: TextView = itemView.findViewById(R.id.preview_item_title_text)
    private val previewItemTitleImage: ImageView = itemView.findViewById(R.id.preview_item_title_image)
    private val thumbnailTransformation: VignetteTransformation? =
        transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)

    init {
        thumbnail.setOnClickListener {
            // The view model is read at tap time, so rebinding retargets clicks without replacing
            // the listener.
            viewModel?.let {
                sendSegmentTrackOpenEvent(it)
                previewClickListener.onPreviewCollectionItemClicked(it.previewsConfiguration)
            }
        }
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        // A safe cast, so any other view model type is logged and ignored instead of throwing.
        val previewsItemViewModel = viewModel as? PreviewsItemViewModel
        if (previewsItemViewModel != null) {
            this.viewModel = previewsItemViewModel
            loadThumbnailWithPlaceholderAndError(previewsItemViewModel.imageUri, thumbnailTransformation)
            thumbnail.contentDescription = previewsItemViewModel.imageContentDescription
            // Must run after the field is assigned above, because it reads the title data from
            // that field.
            displaySeriesTitle()
        } else {
            Timber.w(
                "Unrecognized viewModel type. Expected: ${PreviewsItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}"
            )
        }
    }

    private fun sendSegmentTrackOpenEvent(previewsItemViewModel: PreviewsItemViewModel) {
        previewMetricsFacade.onPreviewOpened(previewsItemViewModel.previewOpenMetricsData)
    }

    private fun displaySeriesTitle() {
        val titleImageUri = viewModel?.titleImageUri
        // With a title image URI, the text is collapsed and the image shows, with the title as its
        // accessibility description.
        if (titleImageUri != null) {
            previewItemTitleText.visibility = View.GONE
            with(previewItemTitleImage) {
                PicassoProvider.with(context)
                    .load(titleImageUri.toString())
                    .into(this)
                this.visibility = View.VISIBLE
                contentDescription = viewModel?.title
            }
        } else {
            // The image is made INVISIBLE rather than GONE, so it keeps its layout space while the
            // text is shown.
            previewItemTitleImage.visibility = View.INVISIBLE
            with(previewItemTitleText) {
                text = viewModel?.title
                visibility = View.VISIBLE
            }
        }
    }
}
