/*
 * Binds an EpisodeViewModel onto an episode card in a collection list and turns thumbnail taps
 * into playback navigation. onUpdate stores the model in currentViewModel, loads the thumbnail and
 * its content description, then, unless the layout is GRID_STACKED, binds title, subtitle,
 * bookmark progress and the metadata minimum height. The click listener installed at construction
 * reads currentViewModel at tap time, so it acts on whichever model was bound last, and a tap
 * before the first onUpdate only reaches the instrumentation call. The layout passed to the
 * constructor decides which subtitle form is shown.
 */
package ui.episode

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.collection.base.ProgressBookmarkBinder
import app.collection.base.SeriesItemBinder
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import app.ui.instrumentation.ViewInstrumentation
import app.collection2.CollectionLayout
import logging.Logger
import app.callback.NavControllerProvider
import app.collection.bundle.CollectionInfoParser
import app.resources15.StringResources
import app.resources15.ViewIds
import app.transform.VignetteProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.ui.holder.VideoItemViewHolder

internal class EpisodeViewHolder(
    private val view: View,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    rightDrawable: Drawable?,
    leftDrawable: Drawable?,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionLayout,
    private val transformationProvider: VignetteProvider
) : VideoItemViewHolder(view, navControllerProvider, rightDrawable, leftDrawable),
    ProgressBookmarkBinder,
    SeriesItemBinder {

    private var currentViewModel: EpisodeViewModel? = null
    /**
     * Typed non-null, so the layout is expected to contain this view; the title and subtitle may
     * be absent, and each use of them is null-guarded.
     */
    private val thumbnailTouchTarget: View = itemView.findViewById(ViewIds.thumbnail_touch_target)
    private val titleText: TextView? = itemView.findViewById(ViewIds.title_text)
    private val subtitleText: TextView? = itemView.findViewById(ViewIds.subtitle_text)

    init {
        setClickListener(videoCollectionItemClickListener)
    }

    /**
     * When shouldShowSeasonEpisode holds, the string resource is formatted with season, episode
     * and name in that order, e.g. season 2, episode 5 and a name; otherwise the subtitle is just
     * the episode name.
     */
    private fun getEpisodeSubtitle(viewModel: EpisodeViewModel): String {
        return if (viewModel.shouldShowSeasonEpisode()) {
            itemView.resources.getString(
                StringResources.episode_sub_text,
                viewModel.getSeasonNumber(),
                viewModel.getEpisodeNumber(),
                viewModel.getEpisodeName()
            )
        } else {
            viewModel.getEpisodeName()
        }
    }

    private fun bindSubtitle(viewModel: EpisodeViewModel) {
        val subtitleText = itemView.findViewById<TextView>(ViewIds.subtitle_text) ?: return
        // The single-series horizontal list shows only the bare episode name and hides the view
        // when it is blank; every other layout requires hasValidEpisodeInfo (season > 0, episode >
        // 0, non-blank name) and uses getEpisodeSubtitle.
        when (collectionItemsViewType) {
            CollectionLayout.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> {
                val shouldShowEpisodeName = viewModel.getEpisodeName().isNotBlank()
                if (shouldShowEpisodeName) {
                    ViewInstrumentation.setTextCharSequence(subtitleText, viewModel.getEpisodeName())
                }
                // Visibility is set on every bind so a recycled holder does not keep the previous
                // item's shown or hidden state; stale text left in a hidden view is never visible.
                subtitleText.visibility = if (shouldShowEpisodeName) View.VISIBLE else View.GONE
            }
            else -> {
                val shouldShowEpisodeMetaData = viewModel.hasValidEpisodeInfo()
                if (shouldShowEpisodeMetaData) {
                    ViewInstrumentation.setTextCharSequence(subtitleText, getEpisodeSubtitle(viewModel))
                }
                subtitleText.visibility = if (shouldShowEpisodeMetaData) View.VISIBLE else View.GONE
            }
        }
    }

    private fun bindTitle(viewModel: EpisodeViewModel) {
        titleText?.apply {
            visibility = if (viewModel.hasSeriesName()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Checked after the assignment above, so text is written only when the series name is
            // non-blank.
            if (visibility == View.VISIBLE) {
                ViewInstrumentation.setTextCharSequence(this, viewModel.getSeriesName())
            }
        }
    }

    private fun setClickListener(videoCollectionItemClickListener: VideoCollectionItemClickListener) {
        // Registered once in init; the lambda captures this holder, not a model, so later rebinds
        // need no new listener.
        view.findViewById<View>(ViewIds.thumbnail_touch_target)?.setOnClickListener { view ->
            onThumbnailClicked(this, videoCollectionItemClickListener, view)
        }
    }

    private fun onThumbnailClicked(
        holder: EpisodeViewHolder,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        view: View
    ) {
        ViewInstrumentation.onViewClick(view)

        // A null model or a null bundle ends the tap with nothing tracked; the watch event is
        // tracked before navigation, and navigation needs a non-null videoItem.
        holder.currentViewModel?.buildPlaybackBundle().also { bundle ->
            holder.currentViewModel?.resumePosition
            if (bundle != null) {
                holder.trackWatchEvent(CollectionInfoParser.create().fromBundle(bundle))
                holder.currentViewModel?.collectionItem?.videoItem?.also {
                    holder.collectionItemsAdapterCallbacks.trackNavigationRequested(bundle)
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(it, holder.currentViewModel?.collectionItem?.collectionType)
                }
            }
        }
    }

    override fun onUpdate(viewModel: ViewModel) {
        // The base class binds first so the episode-specific steps below can override what it
        // sets.
        super.onUpdate(viewModel)

        // Any other model type is logged and ignored, leaving the holder showing its previous
        // binding.
        if (viewModel is EpisodeViewModel) {
            currentViewModel = viewModel
            loadThumbnail(viewModel.getImageUri(), null)
            thumbnailTouchTarget.contentDescription = viewModel.trackingName

            // GRID_STACKED cards get only the thumbnail and content description; title, subtitle,
            // progress and minimum height are skipped.
            if (collectionItemsViewType != CollectionLayout.GRID_STACKED) {
                bindTitle(viewModel)

                // The display event is sent only for layouts that isNotEpisodicList accepts.
                if (isNotEpisodicList(collectionItemsViewType)) {
                    sendDisplayEvent(viewModel, viewModel.getDisplayTemplate())
                }
                bind(viewModel)
                bindSubtitle(viewModel)

                with(itemView) {
                    setBookmarkProgress(this, viewModel.watchProgressPercent)

                    // Reserves room for the title lines: with a 20 px line height and a multiplier
                    // of 2, the metadata container is at least 40 px tall.
                    findViewById<TextView>(ViewIds.title_text)?.also { titleText ->
                        findViewById<View>(ViewIds.item_metadata_container)?.minimumHeight =
                            titleText.lineHeight * lineHeightMultiplier
                    }
                }
            }
            // Runs for every layout, GRID_STACKED included.
            hideDuplicateTitle(titleText, subtitleText)
        } else {
            Logger.warn("Unrecognized viewModel type. Expected: ${EpisodeViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }
}
