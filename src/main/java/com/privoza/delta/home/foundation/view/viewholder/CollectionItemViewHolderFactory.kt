/*
 * Turns an adapter view type number into a ready collection item view holder. create matches the
 * number against each CollectionItemType index and picks a layout resource from the collection's
 * display style. It inflates that layout through inflateView against the parent and hands the
 * view, plus shared pieces, to the matching holder. Listeners and drawables come from the
 * per-collection CollectionItemConfiguration, while the see-more listener and the front door are
 * fixed per factory instance. A number that matches no type falls through to a generic
 * unknown-item holder, so create always returns a holder.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.category.CategoryCollectionItemViewHolder
import com.privoza.delta.home.episode.EpisodeViewHolder
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.livenow.LiveNowViewHolder
import com.privoza.delta.home.movie.MovieCollectionItemViewHolder
import com.privoza.delta.home.previews.PreviewItemViewHolder
import com.privoza.delta.home.season.SeasonCollectionViewHolder
import com.privoza.delta.home.seemore.SeeMoreCollectionItemViewHolder
import com.privoza.delta.home.series.SeriesCollectionViewHolder
import com.privoza.delta.home.special.SpecialCollectionItemViewHolder
import com.privoza.delta.home.upcomingprogram.UpcomingProgramCollectionItemViewHolder
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.videoclip.VideoClipViewHolder
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CollectionItemType

/**
 * Both constructor values are held for every create call: videoCollectionItemClickListener goes
 * only to see-more holders and frontDoor only to live holders.
 */
class CollectionItemViewHolderFactory(private val videoCollectionItemClickListener: VideoCollectionItemClickListener, private val frontDoor: FrontDoor) {

    /**
     * Builds one holder per call and keeps no state between calls. Inside the with(root) block,
     * bare members such as context resolve against root. The default transformationProvider is
     * built from root's resources on each call that omits it, so a caller creating many holders
     * can pass one instance in to share it.
     */
    fun create(
        root: ViewGroup,
        viewType: Int,
        collectionItemsViewType: CollectionItemsViewType,
        collectionItemConfiguration: CollectionItemConfiguration,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        navControllerProvider: NavControllerProvider,
        transformationProvider: VignetteTransformationProvider = VignetteTransformationProvider.fromResources(root.resources)
    ): CollectionItemViewHolder = with(root) {
        // Configuration values are read once up front, and not every branch uses all four; preview
        // holders, for example, take previewFallbackDrawable instead of the regular placeholder
        // and fallback.
        val videoClickListener = collectionItemConfiguration.videoClickListener
        val previewClickListener = collectionItemConfiguration.previewClickListener
        val placeholderDrawable = collectionItemConfiguration.placeholderDrawable
        val fallbackDrawable = collectionItemConfiguration.fallbackDrawable

        // Branches are tested top to bottom and the first whose index equals viewType wins; each
        // index is read from a freshly constructed CollectionItemType instance on every call.
        when (viewType) {
            CollectionItemType.Preview().index -> {
                val view = inflateView(root, R.layout.item_previews_collection)
                val previewFallbackDrawable = collectionItemConfiguration.previewFallbackDrawable
                // Read from root's application context; only preview holders receive a metrics
                // facade from it.
                val dagger = context.applicationContext.analyticsComponent
                PreviewItemViewHolder(
                    view,
                    navControllerProvider, previewFallbackDrawable,
                    transformationProvider,
                    collectionItemsViewType,
                    dagger.previewMetricsFacade,
                    previewClickListener
                )
            }

            CollectionItemType.Series().index -> {
                // Both featured styles share one featured layout, and grid stacking uses a
                // series-specific stacked layout rather than the item_collection_stacked shared by
                // episodes, specials, movies, clips and categories.
                val layoutId = when (collectionItemsViewType) {
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED, CollectionItemsViewType.HORIZONTAL_LIST_FEATURED_POSTER -> R.layout.item_series_collection_featured
                    CollectionItemsViewType.GRID_STACKED -> R.layout.item_series_collection_stacked
                    else -> R.layout.item_series_collection
                }
                val view = inflateView(root, layoutId)
                SeriesCollectionViewHolder(
                    view,
                    navControllerProvider, placeholderDrawable,
                    fallbackDrawable,
                    collectionItemsViewType,
                    transformationProvider
                )
            }
            CollectionItemType.Episode().index -> {
                // Example: an Episode view type in a HORIZONTAL_LIST_EPISODIC_MULTI_SERIES
                // collection inflates item_episode_collection_episodic_multi_series, while any
                // style not listed here, LOCAL_CLIPS included, falls to item_episode_collection.
                val layoutId = when (collectionItemsViewType) {
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED, CollectionItemsViewType.HORIZONTAL_LIST_FEATURED_POSTER -> R.layout.item_episode_collection_featured
                    CollectionItemsViewType.GRID_STACKED -> R.layout.item_collection_stacked
                    CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> R.layout.item_episode_collection_episodic_single_series
                    CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES -> R.layout.item_episode_collection_episodic_multi_series
                    else -> R.layout.item_episode_collection
                }
                val view = inflateView(root, layoutId)
                EpisodeViewHolder(
                    view,
                    navControllerProvider, videoClickListener,
                    placeholderDrawable,
                    fallbackDrawable,
                    collectionItemsAdapterCallbacks,
                    collectionItemsViewType,
                    transformationProvider
                )
            }
            CollectionItemType.Live().index -> {
                // Unlike series and episodes, live items use separate layouts for the two featured
                // styles, and grid stacking has no layout of its own, so it takes item_live_now.
                val layoutId = when (collectionItemsViewType) {
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED -> R.layout.item_live_now_featured
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED_POSTER -> R.layout.item_live_now_featured_poster
                    else -> R.layout.item_live_now
                }
                val view = inflateView(root, layoutId)
                LiveNowViewHolder(
                    view,
                    navControllerProvider,
                    placeholderDrawable,
                    fallbackDrawable,
                    collectionItemsViewType,
                    transformationProvider,
                    collectionItemsAdapterCallbacks,
                    videoClickListener, frontDoor
                )
            }
            CollectionItemType.Special().index -> {
                // Specials distinguish every listed style, giving six possible layouts, and only
                // the stacked one is shared with other item types.
                val layoutId = when (collectionItemsViewType) {
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED -> R.layout.item_special_collection_featured
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED_POSTER -> R.layout.item_special_collection_featured_poster
                    CollectionItemsViewType.GRID_STACKED -> R.layout.item_collection_stacked
                    CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> R.layout.item_special_collection_episodic_single_series
                    CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES -> R.layout.item_special_collection_episodic_multi_series
                    else -> R.layout.item_special_collection
                }
                val view = inflateView(root, layoutId)
                SpecialCollectionItemViewHolder(
                    view,
                    navControllerProvider,
                    videoClickListener,
                    placeholderDrawable,
                    fallbackDrawable,
                    collectionItemsAdapterCallbacks,
                    collectionItemsViewType,
                    transformationProvider
                )
            }
            CollectionItemType.Movie().index -> {
                val layoutId = when (collectionItemsViewType) {
                    // Movies, like series, episodes and clips, fold both featured styles into one
                    // featured layout.
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED, CollectionItemsViewType.HORIZONTAL_LIST_FEATURED_POSTER -> R.layout.item_movie_collection_featured
                    CollectionItemsViewType.GRID_STACKED -> R.layout.item_collection_stacked
                    else -> R.layout.item_movie_collection
                }
                val view = inflateView(root, layoutId)
                MovieCollectionItemViewHolder(
                    view,
                    navControllerProvider,
                    videoClickListener,
                    placeholderDrawable,
                    fallbackDrawable,
                    collectionItemsAdapterCallbacks,
                    collectionItemsViewType,
                    transformationProvider
                )
            }
            CollectionItemType.Clip().index -> {
                // LOCAL_CLIPS is matched only here, so only clip items get a local layout; other
                // item types use their default layout for that style.
                val layoutId = when (collectionItemsViewType) {
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED, CollectionItemsViewType.HORIZONTAL_LIST_FEATURED_POSTER -> R.layout.item_clips_collection_featured
                    CollectionItemsViewType.GRID_STACKED -> R.layout.item_collection_stacked
                    CollectionItemsViewType.LOCAL_CLIPS -> R.layout.item_clips_collection_local
                    else -> R.layout.item_video_clip
                }
                val view = inflateView(root, layoutId)
                VideoClipViewHolder(
                    view,
                    navControllerProvider,
                    videoClickListener,
                    placeholderDrawable,
                    fallbackDrawable,
                    collectionItemsAdapterCallbacks,
                    collectionItemsViewType,
                    transformationProvider
                )
            }
            CollectionItemType.Season().index -> {
                // Seasons and previews always use a single layout whatever the collection style,
                // though the style is still passed on to the holder.
                val view = inflateView(root, R.layout.item_seasons_collection)
                SeasonCollectionViewHolder(
                    view,
                    navControllerProvider, placeholderDrawable,
                    fallbackDrawable,
                    collectionItemsViewType,
                    transformationProvider
                )
            }
            CollectionItemType.SeeMore().index -> {
                // See-more takes the factory's own listener, not the configuration's
                // videoClickListener, and receives no drawables, callbacks or style.
                val view = inflateView(root, R.layout.item_see_more_collection)
                SeeMoreCollectionItemViewHolder(
                    view,
                    navControllerProvider,
                    videoCollectionItemClickListener
                )
            }
            CollectionItemType.Upcoming().index -> {
                val layoutId = when (collectionItemsViewType) {
                    // Upcoming programs mirror live items: two featured layouts and no stacked
                    // layout.
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED -> R.layout.item_upcoming_program_collection_featured
                    CollectionItemsViewType.HORIZONTAL_LIST_FEATURED_POSTER -> R.layout.item_upcoming_program_collection_featured_poster
                    else -> R.layout.item_upcoming_program_collection
                }
                val view = inflateView(root, layoutId)
                UpcomingProgramCollectionItemViewHolder(
                    view,
                    navControllerProvider, placeholderDrawable,
                    fallbackDrawable,
                    collectionItemsViewType,
                    transformationProvider
                )
            }
            CollectionItemType.Category().index -> {
                // Categories change layout only for grid stacking.
                val layoutId = when (collectionItemsViewType) {
                    CollectionItemsViewType.GRID_STACKED -> R.layout.item_collection_stacked
                    else -> R.layout.item_category_collection
                }
                val view = inflateView(root, layoutId)
                CategoryCollectionItemViewHolder(
                    view,
                    navControllerProvider, placeholderDrawable,
                    fallbackDrawable, collectionItemsViewType, transformationProvider
                )
            }
            else -> {
                // Reached for any viewType with no matching index, so an unexpected value yields a
                // generic holder instead of an exception from this factory.
                val view = inflateView(root, R.layout.item_unknown_collection)
                UnknownItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable)
            }
        }
    }

    /**
     * Passing root as the parent lets the layout's root attributes be resolved as layout params
     * for that parent, while attachToRoot false leaves adding the view to whoever owns the
     * returned holder.
     */
    private fun inflateView(root: ViewGroup, @LayoutRes layoutResId: Int): View =
        LayoutInflater.from(root.context).inflate(layoutResId, root, false)
}
