/*
 * Binds a live-now item into a card view and handles taps on its thumbnail. The constructor
 * registers the click handler once. bind then stores the matching LiveNowViewModel and fills in
 * text, progress, logos, thumbnail, badge and the featured title from it. The click handler reads
 * the stored model at tap time, so it acts on the last LiveNowViewModel that bind stored. It
 * either opens a live-tab deep link or sends analytics and forwards the click.
 */
package com.privoza.delta.home.livenow

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemViewHolder
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks

import timber.log.Timber

@StabilityInferred(parameters = 0)
class LiveNowViewHolder(
    itemView: View,
    navControllerProvider: NavControllerProvider,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val frontDoor: FrontDoor
) : VideoCollectionItemViewHolder(
    itemView = itemView,
    navControllerProvider = navControllerProvider,
    placeholderDrawable = placeholderDrawable,
    fallbackDrawable = fallbackDrawable
), FeaturedDisplayTemplateBindable {

    /**
     * Set only when bind receives a LiveNowViewModel; the click handler reads it, so bind must
     * have run before a tap is handled.
     */
    private lateinit var viewModel: LiveNowViewModel
    private val logoBubble: ImageView = itemView.findViewById(R.id.network_logo_bubble)
    /**
     * Typed nullable so layouts without these ids are tolerated; every use goes through a safe
     * call.
     */
    private val titleText: TextView? = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView? = itemView.findViewById(R.id.subtitle_text)

    init {
        setOnItemClickListener()
    }

    /**
     * The base binding always runs first; a model of another type is logged and skipped, leaving
     * the stored viewModel unchanged.
     */
    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        if (viewModel !is LiveNowViewModel) {
            Timber.w("Unrecognized viewModel type. Expected: ${LiveNowViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
            return
        }
        this.viewModel = viewModel

        // Passed to loadNetworkLogo, and also decides whether the series title is bound.
        val isFeaturedType = collectionItemsViewType == CollectionItemsViewType.HORIZONTAL_LIST_FEATURED
        val itemView = itemView

        with(viewModel) {
            titleText?.apply { text = name }
            subTitleText?.apply { text = formattedMetadata }
            // The bookmark bar is made visible for every bound live item, showing percentWatched,
            // or 0 when that is absent.
            itemView.findViewById<ProgressBar>(R.id.video_progress_bookmark)?.apply {
                progress = viewModel.progress
                visibility = View.VISIBLE
            }
            updateAuthStatus(viewModel)
            loadNetworkLogo(network, isFeaturedType, tvNetworkIdType)
            loadThumbnailWithPlaceholderAndError(imageUri, transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType))

            logoBubble.contentDescription = imageContentDescription
            bindContentBadge(viewModel, displayTemplate)

            // Reserves room for the title. The metadata container's minimum height is the title's
            // line height times lineHeightMultiplier, so a 20 px line height with a multiplier of
            // 2 gives 40 px.
            itemView.findViewById<TextView>(R.id.title_text)?.let { titleView ->
                itemView.findViewById<View>(R.id.item_metadata_container)?.minimumHeight = titleView.lineHeight * lineHeightMultiplier
            }

            if (isFeaturedType) {
                bindFeaturedSeriesTitle(itemView, seriesLogoUri, title)
            }

            checkTitleAndSubtitleContent(titleText, subTitleText)
        }
    }

    private fun setOnItemClickListener() {
        itemView.findViewById<View>(R.id.thumbnail_touch_target)?.setOnClickListener {
            with(viewModel) {
                // In-market items with a call sign open the live tab through a deep link and send
                // no analytics; nothing happens if the video item or the deep link is null.
                if (shouldPlayInEpg()) {
                    item.videoItem?.also { videoItem ->
                        itemView.context.getAppComponent().deepLinkNavigator.getLiveTabDeepLink(itemView.context, videoItem.callSign)?.let { deepLink ->
                            itemView.context.startActivity(deepLink)
                        }
                    }
                } else {
                    // Other items build the playback bundle, report it as playback analytics,
                    // record the navigation request, and then pass the video item and collection
                    // type to the click listener, in that order.
                    getPlaybackBundle().let { bundle ->
                        val playbackAnalytics = AnalyticCollectionItemAdapter.newInstance().adapt(bundle)
                        sendPlaybackActionAnalytics(playbackAnalytics)
                        collectionItemsAdapterCallbacks.trackNavigationRequested(bundle)
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(item.videoItem, item.collectionType)
                    }
                }
            }
        }
    }
}
