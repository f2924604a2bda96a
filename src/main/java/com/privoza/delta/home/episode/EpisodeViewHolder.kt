/*
 * Binds an episode model to a collection row: a thumbnail with a vignette transformation chosen by
 * layout type, plus title, subtitle, content badge, auth status and watch progress. The
 * constructor finds the views and attaches the thumbnail click handler once. Each bind stores the
 * latest EpisodeCollectionViewModel, so a click always acts on whatever was bound last. A click
 * builds a playback bundle, sends analytics, tracks navigation and forwards the item to the click
 * listener. GRID_STACKED rows get only the thumbnail and the final title/subtitle check.
 */
package com.privoza.delta.home.episode

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.view.viewholder.FeaturedDisplayTemplateBindable
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderWatchProgress
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.home.video.VideoCollectionItemViewHolder
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import timber.log.Timber

class EpisodeViewHolder(
    val view: View,
    navControllerProvider: NavControllerProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    placeholderDrawable: Drawable?,
    fallbackDrawable: Drawable?,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemsViewType: CollectionItemsViewType,
    private val transformationProvider: VignetteTransformationProvider
) : VideoCollectionItemViewHolder(view, navControllerProvider, placeholderDrawable, fallbackDrawable),
    ViewHolderWatchProgress,
    FeaturedDisplayTemplateBindable {

    /**
     * Declared non-null, so the layout must contain thumbnail_touch_target; the title and subtitle
     * views may be missing.
     */
    private val thumbnail: View
    private val titleText: TextView?
    private val subTitleText: TextView?

    private var episodeCollectionViewModel: EpisodeCollectionViewModel? = null

    init {
        with(itemView) {
            thumbnail = findViewById(R.id.thumbnail_touch_target)
            titleText = findViewById(R.id.title_text)
            subTitleText = findViewById(R.id.subtitle_text)
        }
        // Attached once here rather than in bind, because the handler reads the field at click
        // time and so follows the holder as it is recycled.
        setupOnClickListener(videoCollectionItemClickListener)
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        // super.bind has already run by this point, so a mismatched model still gets the base
        // binding before the warning is logged.
        val episodeModel = viewModel as? EpisodeCollectionViewModel
        if (episodeModel != null) {
            episodeCollectionViewModel = episodeModel
            // The transformation depends only on the holder's fixed view type, so every bind on
            // this holder gets the same one.
            val transformation = transformationProvider.getVignetteTransformationForCollectionItemType(collectionItemsViewType)
            loadThumbnailWithPlaceholderAndError(
                episodeModel.imageUri,
                transformation
            )
            thumbnail.contentDescription = episodeModel.imageContentDescription

            // This single-branch when acts as an if that skips all text, badge and progress
            // binding for GRID_STACKED.
            when {
                collectionItemsViewType != CollectionItemsViewType.GRID_STACKED -> {
                    setTitleContent(episodeModel)
                    if (shouldBindContentBadge(collectionItemsViewType)) {
                        bindContentBadge(episodeModel, episodeModel.displayTemplate)
                    }
                    updateAuthStatus(episodeModel)
                    setSubtitleContent(episodeModel)
                    with(itemView) {
                        setWatchProgress(this, episodeModel.watchProgressPercentage())
                        // Sets the metadata block's minimum height to a multiple of the title's
                        // line height. For example, a 20px line height with a multiplier of 2
                        // reserves 40px.
                        findViewById<TextView>(R.id.title_text)?.let { title ->
                            findViewById<View>(R.id.item_metadata_container)?.let { metaDataLayout ->
                                metaDataLayout.minimumHeight = title.lineHeight * lineHeightMultiplier
                            }
                        }
                    }
                }
            }
            // Runs for every layout, including GRID_STACKED.
            checkTitleAndSubtitleContent(titleText, subTitleText)
        } else {
            Timber.w("Unrecognized viewModel type. Expected: "
                    +"${EpisodeCollectionViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    private fun setupOnClickListener(videoCollectionItemClickListener: VideoCollectionItemClickListener) {
        view.findViewById<View>(R.id.thumbnail_touch_target)?.let { touchTarget ->
            touchTarget.setOnClickListener {
                // The bundle is read before resumeProgress is called. resumeProgress is called
                // even when no bundle is available.
                val playbackBundle = episodeCollectionViewModel?.getPlaybackBundle()
                episodeCollectionViewModel?.resumeProgress()
                if (playbackBundle != null) {
                    // Analytics are sent whenever a bundle exists, even if the item below has no
                    // videoItem and navigation never happens.
                    sendPlaybackActionAnalytics(AnalyticCollectionItemAdapter.newInstance().adapt(playbackBundle))
                    episodeCollectionViewModel?.item?.videoItem?.let { item ->
                        collectionItemsAdapterCallbacks.trackNavigationRequested(playbackBundle)
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(item,
                            episodeCollectionViewModel?.item?.collectionType)
                    }
                }
            }
        }
    }

    private fun setTitleContent(viewModel: EpisodeCollectionViewModel) {
        titleText?.let { title ->
            title.visibility = if (viewModel.shouldShowTitle) View.VISIBLE else View.GONE
            // Text is only written when the title is shown, so a hidden title keeps whatever text
            // it had from an earlier bind.
            if (title.visibility == View.VISIBLE) {
                title.text = viewModel.episodeSeriesTitle
            }
        }
    }

    private fun setSubtitleContent(viewModel: EpisodeCollectionViewModel) {
        // This looks up the subtitle view again rather than using subTitleText. If the view is
        // absent, nothing is bound.
        itemView.findViewById<TextView>(R.id.subtitle_text)?.let { subtitleText ->
            when (collectionItemsViewType) {
                CollectionItemsViewType.HORIZONTAL_LIST_EPISODIC_SINGLE_SERIES -> {
                    // Single-series rows show only the episode title and hide the view when that
                    // title is blank.
                    val showSubText = viewModel.episodeTitle.isNotBlank()
                    if (showSubText) subtitleText.text = viewModel.episodeTitle
                    subtitleText.visibility = if (showSubText) View.VISIBLE else View.GONE
                }
                else -> {
                    val showSubText = viewModel.hasSubText
                    if (showSubText) subtitleText.text =
                        formatSubtitleContent(viewModel)
                    subtitleText.visibility = if (showSubText) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun formatSubtitleContent(viewModel: EpisodeCollectionViewModel): String {
        // With season info, the episode_sub_text format receives the season number, the episode
        // number and the title, in that order. Without it, the plain episode title is used.
        return if (viewModel.displaySeasonInfo)
            itemView.resources.getString(
                R.string.episode_sub_text,
                viewModel.episodeSeasonNumber,
                viewModel.episodeNumber,
                viewModel.episodeTitle
            )
        else
            viewModel.episodeTitle
    }
}
