/*
 * Binds one video episode into a row of a detail screen's episode list. The row shows a title with
 * an optional episode number and a lock icon, a badge, metadata, a description, a watched-progress
 * bar and an offline download icon. The constructor looks up the child views once and builds the
 * lock and typeface spans that every getTitle call reuses. setItem drives each bind: it calls
 * getTitle, picks the progress either from elapsed live time or from the saved bookmark, and shows
 * the download icon only when offline video is available. onRecycled clears the badge and metadata
 * and hides the download icon before the row is reused.
 */
package com.privoza.delta.detailscreen.viewholders

import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.TouchDelegate
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan
import com.privoza.delta.commonuilib.view.ExpandingDescriptionTextView
import com.privoza.delta.commonuilib.viewholder.SimpleItemGridViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadStatusImageView
import com.privoza.delta.downloads.DownloadViewClickListener
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.profile.inject.profileComponent
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.source.VideoItemBadgeSource
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils

import java.util.Date
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Lower bound for any percentage this class computes, including the result when the duration is
 * unknown.
 */
private const val MIN_PERCENT_WATCHED = 0

/**
 * Upper clamp for live progress, so a stream running past its stated duration reads as 100.
 */
private const val MAX_PERCENT_WATCHED = 100

private const val GOTHIC_TYPEFACE_REGULAR = "fonts/Graphik-Regular.otf"
/**
 * A duration at or below this value counts as unknown, and live progress is then 0.
 */
private const val UNKNOWN_DURATION_IN_SECONDS = 0.0

class EpisodeViewHolder(
    itemView: View,
    targetImageWidth: Int,
    embedNetworkLogo: Boolean,
    listener: SimpleItemGridViewHolder.OnItemClickedListener,
    private val downloadViewClickListener: DownloadViewClickListener?,
    private val dateProvider: DateProvider,
    private val playabilityStateSelector: PlayabilityStateSelector
) : SimpleItemGridViewHolder(itemView, targetImageWidth, false, listener) {

    /**
     * Stays null when the lock drawable cannot be loaded.
     */
    private var lockIcon: ImageSpan? = null
    private var regularTypeSpan: CalligraphyTypefaceSpan? = null
    private var description: ExpandingDescriptionTextView? = null
    private var metadata: TextView? = null
    private var constraint: ConstraintLayout? = null
    private var title: TextView? = null
    private var progressBookmark: ProgressBar? = null
    private var offlineDownloadStatus: DownloadStatusImageView? = null
    private val badgeBinder = BadgeBinder(itemView.findViewById(R.id.text_badge))
    /**
     * Supplies the saved playback position that setItem uses for items that are not live.
     */
    private val videoBookmarkManager: VideoBookmarkManager = itemView.context.profileComponent.videoBookmarkManager

    init {
        lockIcon = initLockIcon(itemView.context)
        regularTypeSpan = itemView.context.initTypeface()
        description = itemView.findViewById(R.id.text_description)
        metadata = itemView.findViewById(R.id.text_metadata)
        constraint = itemView.findViewById(R.id.constraint_episode)
        title = itemView.findViewById(R.id.text_title)
        progressBookmark = itemView.findViewById(R.id.video_progress_bookmark)
        offlineDownloadStatus = itemView.findViewById(R.id.offline_download_status_icon)
        // Must run after offlineDownloadStatus is assigned, because the method returns early when
        // that view is null.
        initOfflineDownloadTouchDelegateMeasurements()
    }

    private fun initLockIcon(context: Context): ImageSpan? {
        val lockDrawable = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_locked
        )

        return if (lockDrawable == null) {
            Timber.e("Drawable for lock was null")
            null
        } else {
            // An image span draws its drawable within the drawable's bounds, so bounds left unset
            // would give the icon no size.
            lockDrawable.setBounds(0, 0, lockDrawable.intrinsicWidth, lockDrawable.intrinsicHeight)

            CustomImageSpan(lockDrawable, DynamicDrawableSpan.ALIGN_CENTER, 0f)
        }
    }

    private fun Context.initTypeface() = CalligraphyTypefaceSpan(TypefaceUtils.load(assets, GOTHIC_TYPEFACE_REGULAR))

    override fun loadImage(context: Context?, url: String?) {
        val applicationComponent = context?.getAppComponent()
        val imageLoadInstrumentation = applicationComponent?.imageLoadInstrumentation
        // Reports timing and size to the image instrumentation with fixed screen and list labels;
        // when context is null there is no instrumentation, so nothing is reported.
        PicassoProvider.with(context).load(
            url,
            object : PicassoImageLoadInterceptor() {
                override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
                    imageLoadInstrumentation?.onLoadImage(
                        "detail_performance",
                        "episodes_list",
                        ImageLoadInstrumentation.Location.Collection,
                        url,
                        elapsedTime,
                        sizeKb
                    )
                }
            }
        ).fetch()
    }

    fun getPicassoInstance(context: Context?): Picasso {
        return PicassoProvider.getPicasso(context)
    }

    override val errorDrawable: Int
        get() = R.drawable.collection_item_thumbnail_fallback

    /**
     * Progress of a live item taken from wall-clock time since its start date, not from a
     * bookmark.
     */
    private fun getLiveNowPercentWatched(item: VideoItem): Int {
        if (item.durationInSeconds <= UNKNOWN_DURATION_IN_SECONDS) {
            return MIN_PERCENT_WATCHED
        }

        val userDate = Date()

        val currentTimeInMillis = userDate.time
        val differenceInMillis = currentTimeInMillis - item.startDate.time

        val differenceInSeconds = TimeUnit.MILLISECONDS.toSeconds(differenceInMillis)

        // Example: started 1800 s ago with a duration of 3600 s gives 1800 / 3600 * 100 = 50; the
        // division is floating point because durationInSeconds is compared as a Double.
        val livePercentWatched = ((differenceInSeconds / item.durationInSeconds) * 100).toInt()

        // A start date in the future gives a negative value, clamped to 0; a stream past its end
        // is clamped to 100.
        return livePercentWatched.coerceIn(MIN_PERCENT_WATCHED, MAX_PERCENT_WATCHED)
    }

    fun bindDownloadStatus(status: VideoItemDownloadStatus?) {
        offlineDownloadStatus?.status = status
        // Uses the status's own alt text when there is one, and a generic download description
        // when the status is null.
        offlineDownloadStatus?.contentDescription = itemView.context.getString(status?.altText ?: R.string.download_icon_description)
    }

    private fun getMetadata(vid: VideoItem): CharSequence {
        return vid.metadata
    }

    override fun getTitle(): CharSequence {
        var title: CharSequence
        val item = item

        if (item is VideoItem) {
            val titleTemp = item.name
            // Example: episode 3 named "Pilot" gives "3 Pilot   "; episode 0, or the flag off,
            // gives "Pilot   ".
            val episodeNumberString = if (item.showSeasonEpisodeMetaData && item.episodeNumber > 0) {
                "${item.episodeNumber} "
            } else ""
            val concatTitle = "$episodeNumberString$titleTemp   "

            val spannable = SpannableString(concatTitle)

            // Only the episode-number prefix gets the regular typeface; with no prefix the span
            // covers an empty range.
            spannable.setSpan(regularTypeSpan, 0, episodeNumberString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The lock icon replaces the last trailing space of the title
            if (playabilityStateSelector.selectCollectionItemPlayabilityState(
                    userAuthorized,
                    item.playerScreenUrl,
                    item.videoType
                ).lockedIconVisibility() == View.VISIBLE
            ) {
                // Uses the inherited userAuthorized and the same inputs as setItem, so the lock
                // and the row's dimmed alpha follow the same playability state.
                spannable.setSpan(lockIcon, concatTitle.length - 1, concatTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            title = spannable
        } else {
            title = super.getTitle()
        }

        return title
    }

    override fun onRecycled() {
        super.onRecycled()
        // The default badge is bound before reset, so a recycled row never keeps the previous
        // item's badge.
        badgeBinder.bind(DefaultBadge())
        metadata?.text = null
        offlineDownloadStatus?.visibility = View.GONE
        badgeBinder.reset()
    }

    private fun setProgressbar(percentWatched: Int) {
        progressBookmark?.let {
            // The bar is shown only for percentages inside the shared constant range; all other
            // values hide it.
            if (VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(percentWatched)) {
                it.visibility = View.VISIBLE
                it.max = 100
                it.progress = percentWatched
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun setItem(item: AbstractItem, selectedItemIndex: Int, userAuthorized: Boolean) {
        // Runs first because getTitle reads the inherited item and userAuthorized rather than the
        // arguments.
        super.setItem(item, selectedItemIndex, userAuthorized)

        if (item is VideoItem) {
            title?.text = getTitle()
            badgeBinder.bind(VideoItemBadgeSource(item, dateProvider))
            metadata?.text = getMetadata(item)
            description?.setDescription(item.description)

            val playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
                userAuthorized,
                item.playerScreenUrl,
                item.videoType
            )
            constraint?.let {
                // Row alpha comes from a float resource chosen by the playability state, which
                // visually dims or restores the whole constraint layout.
                val alphaValue = ResourcesCompat.getFloat(it.resources, playabilityState.itemViewAlphaResId())
                it.alpha = alphaValue
            }

            val percentWatched = if (item.isCurrentlyLive) {
                getLiveNowPercentWatched(item)
            } else {
                // Non-live items compute progress from the bookmark stored under the item's UID.
                item.getCurrentPercentWatched(videoBookmarkManager.getBookmark(item.getUID()))
            }

            // When offline video is unavailable this block is skipped, so the icon keeps the GONE
            // state set in onRecycled.
            if (OfflineVideoRepository.get().isAvailable().booleanValue()) {
                val status = item.customVideoFields.downloadStatus
                bindDownloadStatus(status)
                offlineDownloadStatus?.visibility = if (item.isDownloadable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The click hands this bind's item to the listener; with no listener the click
                // does nothing.
                offlineDownloadStatus?.setOnClickListener { downloadViewClickListener?.onDownloadClick(it, item) }
            }

            // Runs for every VideoItem, whether or not the download block ran.
            setProgressbar(percentWatched)
        }
    }

    // Enlarges the download icon's touch area on every side once the parent has been laid out
    private fun initOfflineDownloadTouchDelegateMeasurements() {
        // Does nothing if the download icon or its parent is missing.
        val parentView = offlineDownloadStatus?.parent as? View ?: return
        val extraTouchSpace = itemView.context.resources.getInteger(R.integer.download_button_extra_touch_space)
        // Deferred with post so that getHitRect reads the icon's laid-out position rather than
        // empty bounds.
        parentView.post {
            val delegateArea = Rect()
            offlineDownloadStatus?.getHitRect(delegateArea)
            // Example: with an extra space of 10 and a hit rect of (100, 20, 140, 60), the
            // delegate area becomes (90, 10, 150, 70) in the parent's coordinates.
            delegateArea.top -= extraTouchSpace
            delegateArea.bottom += extraTouchSpace
            delegateArea.left -= extraTouchSpace
            delegateArea.right += extraTouchSpace
            // The parent holds a single touch delegate, so setting it replaces any delegate the
            // parent already had.
            parentView.touchDelegate = TouchDelegate(delegateArea, offlineDownloadStatus)
        }
    }
}
