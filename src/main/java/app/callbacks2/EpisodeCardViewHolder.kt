/*
 * Binds a listing view model into an episode card row: title, start-time label, badge, lock
 * overlay, network logo, selection background and a thumbnail that Coil loads asynchronously.
 * onBind casts the bound object and hands it to bindItem. A row click reads the holder's current
 * item at click time and passes its listing to the supplied callback. Each bind disposes the
 * previous thumbnail request before starting a new one, so a recycled row holds at most one load.
 */
package app.callbacks2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.commonuilib.toViewVisibility
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.epg.custom.getStartTimeLabel
import com.privoza.delta.epg.custom.isAvailable
import com.privoza.delta.inject.component
import recycler.ViewModelHolder
import app.showcase.NetworkLogoBinder
import app.showcase.NetworkLogoPresenter
import app.features.FeatureKey
import app.epg3.ListingFeedAdapter
import app.sylanor.ImageUrls
import i30.Badge
import i30.ContentBadgeBinder
import i30.DefaultBadge
import i30.LiveBadge
import badge.ListingBadgeProvider
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import app.resources15.ColorResources
import app.resources15.DimenIds
import app.resources15.DrawableRes
import app.resources15.ViewIds

/**
 * onItemClicked is used only by the click listener set up in init; it is not stored as a field.
 */
internal class EpisodeCardViewHolder(
    itemView: View,
    onItemClicked: (ListingItem) -> Unit
) : ViewModelHolder(itemView) {

    private val episodeTitle: TextView = itemView.findViewById(ViewIds.episode_title)
    private val listingMetaText: TextView = itemView.findViewById(ViewIds.listing_meta_text)
    private val contentLocked: View = itemView.findViewById(ViewIds.content_locked)
    private val thumbnail: ImageView = itemView.findViewById(ViewIds.feed_thumbnail)
    private val networkLogo: ImageView = itemView.findViewById(ViewIds.network_logo)
    private val contentBadge: ContentBadgeBinder =
        ContentBadgeBinder(itemView.findViewById(ViewIds.content_badge))
    private val placeholderRes = DrawableRes.collection_item_thumbnail_placeholder
    private val fallbackRes = DrawableRes.fallback_layer_collection_item
    private val backgroundColor = itemView.context.getColor(ColorResources.whiteOp10)
    private val logoPresenter: NetworkLogoPresenter = NetworkLogoBinder(networkLogo)
    /**
     * Holds the Disposable returned by the latest enqueue; the next bindItem disposes it before
     * issuing another request.
     */
    private var thumbnailRequest: Disposable? = null

    init {
        itemView.setOnClickListener {
            // currentItem is read when the click happens, so the callback gets the listing bound
            // most recently, not one captured at construction; a bound object that is not a
            // ListingViewModel makes this cast throw.
            onItemClicked((currentItem as ListingFeedAdapter.ListingViewModel).item)
        }
    }

    override fun onBind(item: Any) {
        bindItem(item as ListingFeedAdapter.ListingViewModel)
    }

    fun bindItem(viewModel: ListingFeedAdapter.ListingViewModel) = with(viewModel) {
        episodeTitle.text = item.title

        // The same clock feeds both the start-time label and the badge provider, so both are
        // judged against one time source.
        val clock = itemView.context.component.clock()
        listingMetaText.text = item.getStartTimeLabel(clock)

        // Only live badges are shown as they are; anything else falls back to the default badge
        val epgBadge = ListingBadgeProvider(clock, item).resolveBadge()
        val viewBadges: Badge = if (epgBadge is LiveBadge) epgBadge else DefaultBadge()
        contentBadge.bind(viewBadges)

        val enableTve = itemView.context.component.featureFlags()
            .isEnabled(FeatureKey.ENABLE_TVE)
        // The lock view is shown when the listing is not available, and the result depends on the TVE
        // feature flag read on every bind.
        contentLocked.visibility = (!item.isAvailable(enableTve)).toViewVisibility()

        logoPresenter.bind(item.networkImageUrl, item.tvNetworkId)

        // Both branches write the background because holders are recycled; without the null
        // branch, a colour set for a selected item would stay on a later unselected one.
        if (isSelected) {
            itemView.setBackgroundColor(backgroundColor)
        } else {
            itemView.background = null
        }

        // Cancels a still-running load for the earlier item, whose target could otherwise
        // overwrite this item's thumbnail.
        thumbnailRequest?.dispose()
        // An empty or whitespace-only URL makes no request and shows the fallback drawable
        // straight away.
        if (item.imageUrl.isNotBlank()) {
            // The image is requested at the feed item height in pixels, read from the dimension
            // resource on each bind.
            val uri = ImageUrls.buildImageUri(
                item.imageUrl,
                height = itemView.resources.getDimensionPixelSize(DimenIds.listings_feed_item_height)
            )
            val request = ImageRequest.Builder(itemView.context)
                .data(uri)
                .target(object : Target {
                    // The placeholder Coil passes in is ignored and the fixed placeholder resource
                    // is shown instead.
                    override fun onStart(placeholder: Drawable?) {
                        thumbnail.setImageResource(placeholderRes)
                    }

                    override fun onSuccess(result: Drawable) {
                        thumbnail.setImageDrawable(result)
                    }

                    // Any failed load shows the same fallback resource used for a blank URL.
                    override fun onError(error: Drawable?) {
                        thumbnail.setImageResource(fallbackRes)
                    }
                })
                .build()
            thumbnailRequest = Coil.imageLoader(thumbnail.context).enqueue(request)
        } else {
            thumbnail.setImageResource(fallbackRes)
        }
    }
}
