/*
 * Binds an UpcomingProgramItem into a collection cell: the thumbnail, network logo, start-date
 * subtitle and title are set, a display event is sent, and in the featured horizontal layout a
 * series logo and title are bound as well. The constructor looks up the views once and attaches a
 * thumbnail click listener. That listener reads currentModel, the most recently bound item, and
 * opens the upcoming-program details overlay for it. currentModel is the only state that onUpdate
 * and the listener share, so clicks do nothing until onUpdate has bound a matching item.
 */
package app.upcoming

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import app.ui.instrumentation.ViewInstrumentation
import app.collection2.CollectionLayout
import logging.Logger
import app.callback.NavControllerProvider
import resources.R
import app.transform.VignetteProvider
import app.collection.base.CollectionItemViewHolder
import app.collection.base.SeriesItemBinder

class UpcomingCollectionItemViewHolder(itemView: View, navControllerProvider: NavControllerProvider, placeholderDrawable: Drawable?, fallbackDrawable: Drawable?, collectionItemsViewType: CollectionLayout, transformationProvider: VignetteProvider) : CollectionItemViewHolder(itemView, navControllerProvider, placeholderDrawable, fallbackDrawable), SeriesItemBinder {
	/**
	 * The base class handles its part of the binding first, whatever the model type is.
	 */
	override fun onUpdate(viewModel: ViewModel) {
		super.onUpdate(viewModel)

		// For any other model type the item is only logged. currentModel and the views keep
		// whatever the previous bind left in them.
		if (viewModel !is UpcomingProgramItem) {
			Logger.log("Unrecognized viewModel type. Expected: ${UpcomingProgramItem::class.java.name}, but received: ${viewModel.javaClass.name}")
			return
		}

		// The featured horizontal layout changes how the network logo loads, and it is the only
		// layout that gets the series logo and title binding.
		val isHorizontalFeaturedLayout: Boolean = (viewType == CollectionLayout.HORIZONTAL_LIST_FEATURED)
		// Stored here so the click listener opens details for the item shown now, not for an
		// earlier one bound to this recycled holder.
		currentModel = viewModel
		loadThumbnail(viewModel.getImageUri(), null)
		loadNetworkLogo(viewModel.getNetworkLogo(), isHorizontalFeaturedLayout, viewModel.network2)
		// trackingName falls back to the title and formatted start date when the item has no alt
		// text, so the thumbnail still gets a description.
		thumbnailTouchTarget.contentDescription = viewModel.trackingName
		if (subtitleText != null) {
			ViewInstrumentation.setTextCharSequence(subtitleText, viewModel.getFormattedStartDate())
		}
		if (titleText != null) {
			ViewInstrumentation.setTextCharSequence(titleText, viewModel.videoTitle)
		}
		sendDisplayEvent(viewModel, viewModel.getDisplayTemplate())
		if (isHorizontalFeaturedLayout) {
			bindSeriesLogoAndTitle(itemView, viewModel.getLogoUri(), viewModel.videoTitle)
		}
		// Runs after both texts are set, so it works on the values just bound.
		hideDuplicateTitle(titleText, subtitleText)
	}

	private fun setupClickListener() {
		// Looked up again by the same id as thumbnailTouchTarget. If the layout lacks the view,
		// the cell simply gets no click handling.
		val thumbnail: View? = itemView.findViewById<View>(R.id.thumbnail_touch_target)
		if (thumbnail != null) {
			thumbnail.setOnClickListener { view: View ->
				ViewInstrumentation.onViewClick(view)
				val model = currentModel
				// A tap before any successful bind is ignored.
				if (model == null) {
					return@setOnClickListener
				}
				// The destination is built at tap time from the current model, so it reflects the
				// latest bind.
				val upcomingDetailsIntent = UpcomingProgramDetailsOverlayActivity.createIntent(view.context, model.createDestination())
				view.context.startActivity(upcomingDetailsIntent)
			}
		}
	}

	private val thumbnailTouchTarget: View
	private val titleText: TextView?
	private val subtitleText: TextView?
	private var currentModel: UpcomingProgramItem? = null
	private val viewType: CollectionLayout = collectionItemsViewType
	private val transformationProvider: VignetteProvider = transformationProvider

	/**
	 * Runs after the property initializers above, so currentModel already holds null when the
	 * listener is attached.
	 */
	init {
		titleText = itemView.findViewById<TextView>(R.id.title_text)
		subtitleText = itemView.findViewById<TextView>(R.id.subtitle_text)
		thumbnailTouchTarget = itemView.findViewById<View>(R.id.thumbnail_touch_target)
		setupClickListener()
	}
}
