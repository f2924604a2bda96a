/*
 * Builds the view holder for one item in a collection row. The adapter's view type code is first
 * mapped to an item index, and a single branch is chosen by item kind. Within that branch, the
 * collection's layout picks the layout resource. The view is inflated detached from its parent and
 * wrapped in the matching holder class. Drawables and click listeners come per call from the item
 * configuration, while the see-more listener and the network object come from the factory's
 * constructor.
 */
package app.collection.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.NavControllerProvider
import app.category.CategoryCollectionItemViewHolder
import app.collection2.CollectionItemConfiguration
import app.collection2.CollectionLayout
import app.component.getAppComponent
import app.detail.preview.PreviewViewHolder
import app.home.collection2.CollectionTypeMapper
import app.home.collection3.LiveNowItemViewHolder
import app.home.collection6.VideoCollectionViewHolder
import app.home.views.VideoTileViewHolder
import app.movies.MovieItemViewHolder
import app.resources15.LayoutIds
import app.seasons.SeasonViewHolder
import app.ui.seriescollection.SeriesItemViewHolder
import app.transform.VignetteProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.upcoming.UpcomingCollectionItemViewHolder
import com.privoza.delta.common.Network2
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import ui.collection.SeeMoreViewHolder
import ui.episode.EpisodeViewHolder

/**
 * The two constructor dependencies are shared by every holder this instance creates. The see-more
 * listener is used only by the SeeMore branch, and the network object only by the Live branch.
 */
class CollectionItemViewHolderFactory(
        private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
        private val frontDoor: Network2
) {

    /**
     * Creates a holder for the given view type code. The default vignette provider is built from
     * root.resources on each call that omits it, so a caller can pass one instance to share it
     * across holders.
     */
    @Suppress("LongMethod", "LongParameterList")
    fun createViewHolder(root: ViewGroup,
                         viewType: Int,
                         collectionItemsViewType: CollectionLayout,
                         collectionItemConfiguration: CollectionItemConfiguration,
                         collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
                         navControllerProvider: NavControllerProvider,
                         transformationProvider: VignetteProvider = VignetteProvider.createVignetteProvider(root.resources)
    ): CollectionItemViewHolder {
        val videoClickListener = collectionItemConfiguration.videoClickListener
        val previewClickListener = collectionItemConfiguration.previewClickListener
        val placeholderDrawable = collectionItemConfiguration.placeholderDrawable
        val fallbackDrawable = collectionItemConfiguration.fallbackDrawable
        // viewType is a code, not an index. Mapping it here lets each branch compare against
        // CollectionItemType.X().index. An index that matches no branch ends in the unknown-item
        // holder.
        val itemIndex = CollectionTypeMapper.getIndexByCode(viewType)

        // Branches are tested top to bottom and the first match wins. Each branch builds a new
        // CollectionItemType instance only to read its index.
        return when (itemIndex) {
            CollectionItemType.Preview().index -> {
                val view = inflateItemView(root, LayoutIds.item_previews_collection)
                // This shadows the outer fallbackDrawable, so previews use the preview-specific
                // fallback and receive no placeholder drawable.
                val fallbackDrawable = collectionItemConfiguration.previewFallbackDrawable
                PreviewViewHolder(view, navControllerProvider, fallbackDrawable, transformationProvider,
                        collectionItemsViewType, root.context.applicationContext.getAppComponent().previewDependency(), previewClickListener)
            }
            CollectionItemType.Series().index -> {
                // Featured and featured-poster layouts share one resource here. Series has its own
                // stacked resource, while episode, special, movie, clip and category all reuse
                // item_collection_stacked.
                val itemSeriesCollectionLayout = when (collectionItemsViewType) {
                    CollectionLayout.HORIZONTAL_LIST_FEATURED, CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER -> LayoutIds.item_series_collection_featured
                    CollectionLayout.GRID_STACKED -> LayoutIds.item_series_collection_stacked
                    else -> LayoutIds.item_series_collection
                }
                val view = inflateItemView(root, itemSeriesCollectionLayout)
                SeriesItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable, collectionItemsViewType, transformationProvider)
            }
            CollectionItemType.Episode().index -> {
                // Example: GRID_STACKED selects item_collection_stacked,
                // HORIZONTAL_LIST_EPISODIC_MULTI_SERIES selects the multi-series episodic
                // resource, and any layout not listed falls to item_episode_collection.
                val episodeCollectionLayout = when (collectionItemsViewType) {
                    CollectionLayout.HORIZONTAL_LIST_FEATURED, CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER -> LayoutIds.item_episode_collection_featured
                    CollectionLayout.GRID_STACKED -> LayoutIds.item_collection_stacked
                    CollectionLayout.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> LayoutIds.item_episode_collection_episodic_single_series
                    CollectionLayout.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES -> LayoutIds.item_episode_collection_episodic_multi_series
                    else -> LayoutIds.item_episode_collection
                }
                val view = inflateItemView(root, episodeCollectionLayout)
                // Named arguments route the placeholder into rightDrawable and the fallback into
                // leftDrawable.
                EpisodeViewHolder(
                        view = view,
                        navControllerProvider = navControllerProvider,
                        videoCollectionItemClickListener = videoClickListener,
                        rightDrawable = placeholderDrawable,
                        leftDrawable = fallbackDrawable,
                        collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
                        collectionItemsViewType = collectionItemsViewType,
                        transformationProvider = transformationProvider
                )
            }
            CollectionItemType.Live().index -> {
                // Live separates featured from featured-poster but has no stacked case, so
                // GRID_STACKED falls through to item_live_now.
                val liveCollectionLayout = when (collectionItemsViewType) {
                    CollectionLayout.HORIZONTAL_LIST_FEATURED -> LayoutIds.item_live_now_featured
                    CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER -> LayoutIds.item_live_now_featured_poster
                    else -> LayoutIds.item_live_now
                }
                val view = inflateItemView(root, liveCollectionLayout)
                // This is the only holder that receives the network object from the constructor.
                LiveNowItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable, collectionItemsViewType,
                        transformationProvider, collectionItemsAdapterCallbacks, videoClickListener, frontDoor)
            }
            CollectionItemType.Special().index -> {
                // Special items have the widest layout mapping, with six possible resources, but
                // are all bound by VideoCollectionViewHolder.
                val specialItemCollectionLayoutRes = when (collectionItemsViewType) {
                    CollectionLayout.HORIZONTAL_LIST_FEATURED -> LayoutIds.item_special_collection_featured
                    CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER -> LayoutIds.item_special_collection_featured_poster
                    CollectionLayout.GRID_STACKED -> LayoutIds.item_collection_stacked
                    CollectionLayout.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> LayoutIds.item_special_collection_episodic_single_series
                    CollectionLayout.HORIZONTAL_LIST_EPISODIC_MULTI_SERIES -> LayoutIds.item_special_collection_episodic_multi_series
                    else -> LayoutIds.item_special_collection
                }
                val view = inflateItemView(root, specialItemCollectionLayoutRes)
                // The argument order differs from the other holders: the click listener comes
                // before the drawables.
                VideoCollectionViewHolder(view, navControllerProvider, videoClickListener, placeholderDrawable, fallbackDrawable,
                        collectionItemsAdapterCallbacks, collectionItemsViewType, transformationProvider)
            }
            CollectionItemType.Movie().index -> {
                val movieCollectionLayout = when (collectionItemsViewType) {
                    CollectionLayout.HORIZONTAL_LIST_FEATURED, CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER -> LayoutIds.item_movie_collection_featured
                    CollectionLayout.GRID_STACKED -> LayoutIds.item_collection_stacked
                    else -> LayoutIds.item_movie_collection
                }
                val view = inflateItemView(root, movieCollectionLayout)
                MovieItemViewHolder(view, navControllerProvider, videoClickListener, placeholderDrawable, fallbackDrawable, collectionItemsAdapterCallbacks,
                        collectionItemsViewType, transformationProvider)
            }
            CollectionItemType.Clip().index -> {
                // LOCAL_CLIPS is handled only in this branch. Every other branch treats it as an
                // ordinary layout and uses its default resource.
                val clipItemLayoutRes = when (collectionItemsViewType) {
                    CollectionLayout.HORIZONTAL_LIST_FEATURED, CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER -> LayoutIds.item_clips_collection_featured
                    CollectionLayout.GRID_STACKED -> LayoutIds.item_collection_stacked
                    CollectionLayout.LOCAL_CLIPS -> LayoutIds.item_clips_collection_local
                    else -> LayoutIds.item_video_clip
                }
                val view = inflateItemView(root, clipItemLayoutRes)
                VideoTileViewHolder(view, navControllerProvider, videoClickListener, placeholderDrawable, fallbackDrawable, collectionItemsAdapterCallbacks,
                        collectionItemsViewType, transformationProvider)
            }
            CollectionItemType.Season().index -> {
                // Seasons always use one resource, whatever the layout, but the layout is still
                // passed so the holder can use it.
                val seasonItemLayoutRes = LayoutIds.item_seasons_collection
                val view = inflateItemView(root, seasonItemLayoutRes)
                SeasonViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable, collectionItemsViewType, transformationProvider)
            }
            CollectionItemType.SeeMore().index -> {
                val itemLayoutRes = when (collectionItemsViewType) {
                    CollectionLayout.HORIZONTAL_LIST_FEATURED, CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER -> LayoutIds.item_see_more_portrait_collection
                    else -> LayoutIds.item_see_more_collection
                }
                val view = inflateItemView(root, itemLayoutRes)
                // See-more tiles use the factory's own listener rather than the configuration's
                // video listener, and get no drawables or vignette provider.
                SeeMoreViewHolder(view, navControllerProvider, videoCollectionItemClickListener)
            }
            CollectionItemType.Upcoming().index -> {
                // The mapping matches Live: two featured variants and no stacked case.
                val upcomingCollectionLayout = when (collectionItemsViewType) {
                    CollectionLayout.HORIZONTAL_LIST_FEATURED -> LayoutIds.item_upcoming_program_collection_featured
                    CollectionLayout.HORIZONTAL_LIST_FEATURED_POSTER -> LayoutIds.item_upcoming_program_collection_featured_poster
                    else -> LayoutIds.item_upcoming_program_collection
                }
                val view = inflateItemView(root, upcomingCollectionLayout)
                UpcomingCollectionItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable, collectionItemsViewType, transformationProvider)
            }
            CollectionItemType.Category().index -> {
                // Only the stacked grid is special-cased for categories; every other layout uses
                // item_category_collection.
                val categoryCollectionLayout = when (collectionItemsViewType) {
                    CollectionLayout.GRID_STACKED -> LayoutIds.item_collection_stacked
                    else -> LayoutIds.item_category_collection
                }
                val view = inflateItemView(root, categoryCollectionLayout)
                CategoryCollectionItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable, collectionItemsViewType, transformationProvider)
            }
            else -> {
                // The fallback holder receives only drawables and navigation, with no layout type,
                // callbacks or vignette provider.
                val view = inflateItemView(root, LayoutIds.item_unknown_collection)
                UnknownItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable)
            }
        }
    }

    /**
     * With attachToRoot false, the parent supplies only layout parameters and the inflated view
     * itself is returned. Passing true would add the view to the group immediately and return the
     * group instead.
     */
    private fun inflateItemView(group: ViewGroup, layoutResId: Int): View =
            LayoutInflater.from(group.context)
                    .inflate(layoutResId, group, false)
}
