/*
 * Binds an upcoming-program collection item into a list cell. bind checks the view model's type,
 * stores it, loads the thumbnail and network logo, and fills in the title, date subtitle and
 * content badge. Featured horizontal lists also get a series title. The click listener is set once
 * in init and reads the stored view model only when tapped, so a tap before any successful bind
 * does nothing, and a recycled cell opens the details overlay for the item it last bound.
 */
package com.privoza.delta.home.upcomingprogram

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import com.privoza.delta.home.util.VignetteTransformationProvider

import timber.log.Timber

@StabilityInferred(parameters = 0)
class UpcomingProgramCollectionItemViewHolder(
	itemView: View,
	navControllerProvider: NavControllerProvider,
	placeholderDrawable: Drawable?,
	fallbackDrawable: Drawable?,
	private val collectionItemsViewType: CollectionItemsViewType,
	private val transformationProvider: VignetteTransformationProvider
) : CollectionItemViewHolder(
	itemView,
	navControllerProvider,
	placeholderDrawable,
	fallbackDrawable
), FeaturedDisplayTemplateBindable {
	/**
	 * Replaced only when bind gets an UpcomingProgramCollectionItemViewModel; the click listener
	 * reads it when tapped.
	 */
	private var upcomingProgramCollectionItemViewModel: UpcomingProgramCollectionItemViewModel? = null
	private val thumbnail: View = itemView.findViewById(R.id.thumbnail_touch_target)
	/**
	 * Both text views are nullable lookups, so layouts without them simply skip the text
	 * assignments below.
	 */
	private val titleText: TextView? = itemView.findViewById(R.id.title_text)
	private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)

	init {
		setOnItemClickListener()
	}

	override fun bind(viewModel: ViewModel) {
		super.bind(viewModel)

		// super.bind has already run here, and on a mismatch the previously stored view model is
		// kept, so clicks still open the older item.
		if (viewModel !is UpcomingProgramCollectionItemViewModel) {
			Timber.w("Unrecognized viewModel type. Expected: ${UpcomingProgramCollectionItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
			return
		}

		// The featured check decides both how the network logo loads and whether the extra series
		// title is bound.
		val isFeaturedCollectionItem = CollectionItemsViewType.HORIZONTAL_LIST_FEATURED == collectionItemsViewType
		val vignetteTransformation = transformationProvider.getVignetteTransformationForCollectionItemType(
			type = collectionItemsViewType
		)
		val uri = viewModel.imageUri

		upcomingProgramCollectionItemViewModel = viewModel
		loadThumbnailWithPlaceholderAndError(uri, vignetteTransformation)
		loadNetworkLogo(viewModel.networkLogoUrl, isFeaturedCollectionItem, viewModel.tvNetworkIdType)
		thumbnail.contentDescription = viewModel.imageContentDescription

		subTitleText?.text = viewModel.date
		titleText?.text = viewModel.title
		bindContentBadge(viewModel, viewModel.displayTemplate)

		if (isFeaturedCollectionItem) {
			bindFeaturedSeriesTitle(itemView, viewModel.seriesLogoUri, viewModel.title)
		}
		// Called last, after both texts are set, so it works on the newly bound content rather
		// than the previous item's.
		checkTitleAndSubtitleContent(titleText, subTitleText)
	}

	private fun setOnItemClickListener() {
		itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
			upcomingProgramCollectionItemViewModel?.run {
				// The overlay arguments are built at tap time from the stored view model, so they
				// always match the cell's current item.
				it.context.startActivity(UpcomingProgramDetailsOverlayActivity.createIntent(it.context, detailsNavigationArgs))
			}
		}
	}
}
