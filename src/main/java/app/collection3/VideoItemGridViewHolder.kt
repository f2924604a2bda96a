/*
 * Binds a video item into a grid cell. It builds a title with an optional episode number in its
 * own typeface and a trailing lock icon, then fills the badge, metadata and description, dims the
 * episode block and shows watch progress and download status. setItem drives the bind: it runs the
 * base bind first and then reads title, which getTitle builds from the inherited item and
 * userAuthorized. The constructor makes the spans, views and repository once per holder, and they
 * are reused on every bind. onRecycled resets the badge, metadata and download icon before the
 * holder is reused.
 */
package app.collection3

import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ImageSpan
import android.view.TouchDelegate
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics3.ImageLoadTracker
import app.di.getProfileComponent
import app.download.model.OfflineManager
import app.epg.items.Clock
import app.network.TimingInterceptor
import app.interceptor.InterceptorHub
import app.resources15.DrawableRes
import app.resources15.IntegerRes
import app.resources15.StringResources
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import badge.VideoItemBadgeProvider
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.commonuilib.extension.booleanValue
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan
import com.privoza.delta.commonuilib.view.ExpandingDescriptionTextView
import com.privoza.delta.commonuilib.viewholder.SimpleItemGridViewHolder
import com.privoza.delta.downloads.DownloadStatusImageView
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import download.DefaultPlaybackPolicy
import logging.Logger
import badgeview.ContentBadgeBinder
import badgeview.DefaultBadge
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import profile.BaseProfileManager

class VideoItemGridViewHolder(
    itemView: View,
    providerId: Int,
    isTablet: Boolean,
    listener: SimpleItemGridViewHolder.OnItemClickedListener,
    private val videoClickListener: DefaultPlaybackPolicy?,
    private val dateProvider: Clock,
    private val playabilityStateSelector: PlayabilityStateSelector
) : SimpleItemGridViewHolder(itemView, providerId, false, listener) {
    /**
     * Created once per holder and applied to the episode-number prefix of every title this holder
     * builds.
     */
    private val typefaceSpan: CalligraphyTypefaceSpan = getTypefaceSpan(itemView.context)
    private val descriptionView: ExpandingDescriptionTextView? = itemView.findViewById(ViewIds.text_description)
    private val metadataView: TextView? = itemView.findViewById(ViewIds.text_metadata)
    private val episodeLayout: ConstraintLayout? = itemView.findViewById(ViewIds.constraint_episode)
    private val titleView: TextView? = itemView.findViewById(ViewIds.text_title)
    private val progressBar: ProgressBar? = itemView.findViewById(ViewIds.video_progress_bookmark)
    private val downloadStatusView: DownloadStatusImageView? =
        itemView.findViewById(ViewIds.offline_download_status_icon)
    private val badgeView = ContentBadgeBinder(itemView.findViewById(ViewIds.text_badge))
    private val userSettings: ContentRepository =
        getProfileComponent(itemView.context).contentRepository()
    /**
     * Null when the lock drawable cannot be loaded.
     */
    private val lockSpan = getLockSpan(itemView.context)

    init {
        expandDownloadTouchArea()
    }

    override fun getTitle(): CharSequence? {
        val item = item
        val title: CharSequence? = if (item is VideoItem) {
            val videoItem = item
            val itemTitle = videoItem.name
            // Gives a numeric prefix with a trailing space, such as "5 " for episode 5, only when
            // season/episode metadata is enabled and the number is positive.
            val episodeNumberEmpty =
                if (videoItem.showSeasonEpisodeMetaData && videoItem.episodeNumber > 0) {
                    videoItem.episodeNumber.toString() + " "
                } else {
                    ""
                }
            // The three trailing spaces leave a final character for the lock image. For "5 " and
            // "Pilot" the text is "5 Pilot   " with length 10, so the typeface covers 0..2 and the
            // lock replaces 9..10.
            val titleNumberEpisode = SpannableString("$episodeNumberEmpty$itemTitle   ")
            titleNumberEpisode.setSpan(
                typefaceSpan,
                0,
                episodeNumberEmpty.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The lock is drawn only when the collection playability state says the locked icon
            // would be visible.
            val showLockSpan =
                playabilityStateSelector.selectCollectionItemPlayabilityState(
                    userAuthorized,
                    videoItem.playerScreenUrl,
                    videoItem.videoType
                ).lockedIconVisibility() == View.VISIBLE
            if (showLockSpan) {
                titleNumberEpisode.setSpan(
                    lockSpan,
                    titleNumberEpisode.length - 1,
                    titleNumberEpisode.length,
                    SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            titleNumberEpisode
        } else {
            super.getTitle()
        }
        return title
    }

    override fun getErrorDrawable(): Int = DrawableRes.collection_item_thumbnail_fallback

    /**
     * Loads the lock drawable and wraps it in a centre-aligned image span, logging and returning
     * null when the drawable is missing.
     */
    private fun getLockSpan(context: Context): ImageSpan? {
        var span: ImageSpan? = null
        val lockDrawable = AppCompatResources.getDrawable(context, DrawableRes.ic_locked)
        if (lockDrawable == null) {
            Logger.i("Drawable for lock was null")
        } else {
            // Sets explicit bounds from the intrinsic size so the span can measure and draw the
            // image.
            lockDrawable.setBounds(0, 0, lockDrawable.intrinsicWidth, lockDrawable.intrinsicHeight)
            span = CustomImageSpan(lockDrawable, ImageSpan.ALIGN_CENTER, 0f)
        }
        return span
    }

    /**
     * Applies a new item to the cell. Non-video items get only the base bind.
     */
    override fun setItem(item: AbstractItem, playableItemId: Int, isUserAuthorized: Boolean) {
        super.setItem(item, playableItemId, isUserAuthorized)
        if (item is VideoItem) {
            if (titleView != null) {
                ViewInstrumentation.setTextCharSequence(titleView, title)
            }
            badgeView.bind(VideoItemBadgeProvider(item, dateProvider))
            if (metadataView != null) {
                ViewInstrumentation.setTextCharSequence(metadataView, buildMetadata(item))
            }
            if (descriptionView != null) {
                descriptionView.setDescription(item.description)
            }

            // Computed again from the isUserAuthorized argument and used here only for the episode
            // block's alpha.
            val playabilityState: PlayabilityState =
                playabilityStateSelector.selectCollectionItemPlayabilityState(
                    isUserAuthorized,
                    item.playerScreenUrl,
                    item.videoType
                )

                if (episodeLayout != null) {
                    episodeLayout.alpha = playabilityState.alpha
                }

                // A live item's progress comes from the time elapsed since its start. Any other
                // item uses the bookmark that the repository returns for its uid.
                val percentWatched = if (item.isCurrentlyLive)
                computeLivePercentWatched(item)
            else
                item.getCurrentPercentWatched(userSettings.lookup(item.uid))
            // The download icon and its click handler are set up only when the offline feature is
            // enabled. A click is forwarded to videoClickListener, if there is one, together with
            // this item.
            if (OfflineManager.holder.getInstance().isEnabled.booleanValue()) {
                updateDownloadStatus(item.customVideoFields.downloadStatus)
                downloadStatusView?.visibility = if (item.isDownloadable) View.VISIBLE else View.GONE
                downloadStatusView?.setOnClickListener {
                    ViewInstrumentation.onViewClick(it)
                    videoClickListener?.onVideoClick(it, item)
                }
            }
            // Runs whether or not the download block ran, so the progress bar always reflects the
            // current item.
            updateProgress(percentWatched)
        }

    }

    /**
     * Passes the item's own metadata through unchanged.
     */
    private fun buildMetadata(item: VideoItem): CharSequence? = item.metadata

    /**
     * Registers a timing interceptor for this URL that reports to the image load tracker. With a
     * null context there is no app component, so the tracker is null and nothing is reported.
     */
    override fun loadImage(viewContext: Context?, url: String?) {
        val appComponent = viewContext?.let { getAppComponent(it) }
        InterceptorHub.initialize(viewContext).apply {
            addInterceptor(url, PerformanceReporter(appComponent?.imageLoadTracker))
        }
    }

    /**
     * Clears the state this holder adds on top of the base class, so a reused cell shows no stale
     * badge, metadata or download icon.
     */
    override fun onRecycled() {
        super.onRecycled()
        badgeView.showBadge(DefaultBadge())
        if (metadataView != null) {
            ViewInstrumentation.setTextCharSequence(metadataView, null)
        }
        downloadStatusView?.visibility = View.GONE
        badgeView.clear()
    }

    /**
     * The bar is shown only for progress that BaseProfileManager accepts as valid. A max of 100
     * makes the value read as a percentage.
     */
    private fun updateProgress(percentWatched: Int) {
        if (progressBar != null) {
            if (BaseProfileManager.isValidProgress(percentWatched)) {
                with(progressBar) {
                    visibility = View.VISIBLE
                    max = 100
                    progress = percentWatched
                }
            } else {
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Divides the elapsed seconds by the duration, multiplies by 100 and clamps the result to
     * 0..100. An item started 7200 s ago with a 3600 s duration gives 2 × 100 = 200, which clamps
     * to 100. A future start gives a negative value that clamps to 0. A duration of zero or less
     * returns 0 without dividing.
     */
    private fun computeLivePercentWatched(item: VideoItem): Int {
        var result = 0
        if (item.durationInSeconds > 0) {
            val currentDate = Date()
            result =
                ((TimeUnit.MILLISECONDS.toSeconds(currentDate.time - item.startDate.time) / item.durationInSeconds) * 100)
                    .toInt()
                    .coerceIn(0, 100)
        }
        return result
    }

    // Enlarges the download icon's tap target by letting its parent delegate touches to it
    private fun expandDownloadTouchArea() {
        // Returns early when there is no download icon or its parent is not a View, because only a
        // View can hold the touch delegate.
        val parentView = downloadStatusView?.parent as? View ?: return
        val touchAreaExtraSpace =
            itemView.resources.getInteger(IntegerRes.download_button_extra_touch_space)
        // Posted so the icon's hit rect is read after layout, when it has real coordinates.
        parentView.post {
            val hitRect = Rect()
            downloadStatusView?.getHitRect(hitRect)

            with(hitRect) {
                // Widens every side by the resource amount, so an extra space of 10 makes the
                // target 20 px wider and 20 px taller.
                top -= touchAreaExtraSpace
                bottom += touchAreaExtraSpace
                left -= touchAreaExtraSpace
                right += touchAreaExtraSpace
            }
            parentView.touchDelegate = TouchDelegate(hitRect, downloadStatusView)
        }
    }

    /**
     * Public so the status can be refreshed without a full rebind. The accessibility text uses the
     * status's altText and falls back to the generic download description when the status or its
     * altText is null.
     */
    fun updateDownloadStatus(status: VideoItemDownloadStatus?) {
        downloadStatusView?.setStatus(status)
        downloadStatusView?.contentDescription =
            itemView.context.getString(status?.altText ?: StringResources.download_icon_description)
    }

    /**
     * Reports each request that the timing interceptor logs, using fixed screen and component
     * labels along with the URL, size and duration. It does nothing when no tracker is available.
     */
    private class PerformanceReporter(private val imageLoadTracker: ImageLoadTracker?) :
        TimingInterceptor() {
        override fun logRequest(url: String, bytes: Long, duration: Long?) {
            if (imageLoadTracker != null) {
                imageLoadTracker.trackImageLoad(
                    "detail_performance",
                    "episodes_list",
                    ImageLoadTracker.ImageComponentType.Collection, url,
                    bytes,
                    duration
                )
            }
        }
    }

    /**
     * Loads the font from the app's assets for the episode-number span.
     */
    private fun getTypefaceSpan(context: Context): CalligraphyTypefaceSpan =
        CalligraphyTypefaceSpan(TypefaceUtils.load(context.assets, "fonts/Graphik-Regular.otf"))

}
