/*
 * Binds a listing into a feed row with a network logo, on-now indicator, lock icon and reminder
 * bell. It picks one of two visibility layouts depending on whether the listing is airing now. A
 * tap on the card, or on the thumbnail when there is no card, reports the current listing. A bell
 * tap first checks notification permission, then reports the listing, flips the bell drawable and
 * plays a swing animation, or else opens an app-settings dialog. bindItem fills the text and
 * foreground, chooses the state, then replaces any earlier Coil thumbnail load with one whose
 * start also registers a timing interceptor that reports load time and size.
 */
package app.callbacks2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.dialog.AppSettingDialog
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.epg.custom.getAvailabilityStateNow
import com.privoza.delta.epg.custom.getStartTimeLabel
import com.privoza.delta.epg.custom.isAiringNow
import com.privoza.delta.inject.component
import com.privoza.delta.inject.profileComponent
import app.network.TimingInterceptor
import app.analytics3.ImageLoadTracker
import recycler.ViewModelHolder
import app.showcase.NetworkLogoPresenter
import app.showcase.SizedNetworkLogoBinder
import com.privoza.delta.featureflag.FeatureFlagKey
import app.epg3.ListingFeedAdapter.ListingViewModel
import app.sylanor.ImageUrls
import coil.Coil
import app.interceptor.InterceptorHub
import okhttp3.Interceptor
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import app.resources15.DimenIds
import app.resources15.DrawableRes
import app.resources15.StringResources
import app.resources15.ViewIds

internal class ListingWithIconViewHolder(
    itemView: View,
    onItemClicked: (ListingItem) -> Unit,
    private val onIConClicked: (ListingItem) -> Unit
) : ViewModelHolder(itemView) {

    /**
     * Nullable views are ones findViewById finds only in some layouts; the hide and show
     * extensions below do nothing on null.
     */
    private val tabletCard: View? = itemView.findViewById(ViewIds.tabletCardView)
    private val showTitle: TextView? = itemView.findViewById(ViewIds.show_title)
    private val episodeTitle: TextView = itemView.findViewById(ViewIds.episode_title)
    private val listingMetaText: TextView = itemView.findViewById(ViewIds.listing_meta_text)
    private val bellIcon: ImageView = itemView.findViewById(ViewIds.content_bell)
    private val lockedIcon: ImageView = itemView.findViewById(ViewIds.content_locked)
    private val networkLogo: ImageView = itemView.findViewById(ViewIds.network_logo)
    private val thumbnail: ImageView = itemView.findViewById(ViewIds.feed_thumbnail)
    private val onNowIndicator: View = itemView.findViewById(ViewIds.on_now_indicator)
    private val placeholderRes = DrawableRes.collection_item_thumbnail_placeholder
    private val fallbackRes = DrawableRes.fallback_layer_collection_item
    private val networkLogoPresenter: NetworkLogoPresenter =
        SizedNetworkLogoBinder(networkLogo, DimenIds.listings_with_icon_feed_network_logo_size)
    private val thumbnailGradient: ImageView? = itemView.findViewById(ViewIds.feed_thumbnail_gradient)
    private val selectedGradient: ImageView? = itemView.findViewById(ViewIds.feed_thumbnail_gradient_selected)
    private val reminderIcon: Drawable? = itemView.context.getDrawable(DrawableRes.ic_reminder)
    private val reminderFilledIcon: Drawable? = itemView.context.getDrawable(DrawableRes.ic_reminder_filled)
    /**
     * Lazy, so the animator is built on the first bell toggle, after bellIcon has been
     * initialised.
     */
    private val reminderAnimator: ValueAnimator by lazy { createRotationAnimator() }
    private var thumbnailRequest: Disposable? = null

    /**
     * The reminders flag is read through the profile component, while the TVE flag in
     * bindAvailableState goes through the app component.
     */
    private val featureToggles: FeatureFlagReader = itemView.context.profileComponent.featureFlags()

    init {
        (tabletCard ?: thumbnail).setOnClickListener {
            onItemClicked((currentItem as ListingViewModel).item)
        }

        // Adds 25 dp on every side of the bell's touch area; see increaseHitArea.
        bellIcon.increaseHitArea(25f)

        bellIcon.setOnClickListener {
            if (notificationsEnabled(it.context)) {
                onIConClicked((currentItem as ListingViewModel).item)
                // With fromUser true the drawable is flipped from whatever the bell shows now,
                // ignoring item.hasReminder. It must be set before toggleReminderAnimation, which
                // reads it: an outline bell becomes filled and the swing starts.
                bellIcon.setImageDrawable(getReminderIcon(true, (currentItem as ListingViewModel).item))
                toggleReminderAnimation()
            } else {
                showAppSettingDialog(it.context)
            }
        }
    }

    override fun onBind(item: Any) {
        bindItem(item as ListingViewModel)
    }

    fun bindItem(viewModel: ListingViewModel) = with(viewModel) {
        val clock = itemView.context.component.clock()
        showTitle?.text = item.seriesTitle
        episodeTitle.text = item.title
        listingMetaText.text = item.getStartTimeLabel(clock)
        thumbnail.contentDescription = item.altText

        // The foreground is reset on every bind so a recycled row does not keep the selected
        // overlay.
        if (isSelected) {
            itemView.foreground = itemView.context.getDrawable(DrawableRes.fg_item_listing_feed_selected)
        } else {
            itemView.foreground = null
        }

        // Airing now shows the logo, lock and on-now layout; any other listing shows the bell and
        // meta-text layout.
        if (item.isAiringNow()) {
            bindAvailableState(viewModel)
        } else {
            bindUnavailableState(item)
        }

        // Cancels the previous item's load so its late result cannot land on this row.
        thumbnailRequest?.dispose()
        if (item.imageUrl.isNotBlank()) {
            val uri = ImageUrls.buildImageUri(
                item.imageUrl,
                height = itemView.resources.getDimensionPixelSize(DimenIds.listings_with_icon_feed_item_height)
            )
            val request = ImageRequest.Builder(thumbnail.context)
                .data(uri)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                        thumbnail.setImageResource(placeholderRes)
                        // Runs on each load start, registering a timing interceptor under this
                        // request's URI so the fetch is reported to the image-load tracker.
                        InterceptorHub.initialize(thumbnail.context)
                            .addInterceptor(uri, createAnalyticsInterceptor())
                    }

                    override fun onSuccess(result: Drawable) {
                        thumbnail.setImageDrawable(result)
                    }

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

    private fun createAnalyticsInterceptor(): Interceptor = object : TimingInterceptor() {
        // Forwards the URL, elapsed milliseconds and possibly null byte size with fixed category
        // labels and the Collection component type.
        override fun logRequest(url: String, requestTimeMillis: Long, sizeBytes: Long?) {
            itemView.context.component.imageLoadTracker()
                .trackImageLoad(
                    "epg_performance",
                    "epg_listings",
                    ImageLoadTracker.ImageComponentType.Collection,
                    url,
                    requestTimeMillis,
                    sizeBytes
                )
        }
    }

    private fun bindAvailableState(viewModel: ListingViewModel) = with(viewModel) {
        networkLogoPresenter.bind(item.networkImageUrl, item.tvNetworkId)
        networkLogo.contentDescription = item.assetName
        networkLogo.show()
        bellIcon.hide()
        listingMetaText.hide()

        val enableTve = itemView.context.component.featureFlags()
            .isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
        val availabilityState = item.getAvailabilityStateNow(enableTve = enableTve)

        // A locked listing shows only the lock icon; the gradient swap below applies only to
        // unlocked listings.
        if (availabilityState.isLocked) {
            lockedIcon.show()
            onNowIndicator.hide()
        } else {
            onNowIndicator.show()
            lockedIcon.hide()

            // Selected rows show the selected gradient and hide the normal one, and unselected
            // rows do the reverse, so exactly one gradient is visible when both views exist.
            if (isSelected) {
                itemView.foreground = itemView.context.getDrawable(DrawableRes.fg_item_listing_feed_selected)
                thumbnailGradient.hide()
                selectedGradient.show()
            } else {
                itemView.foreground = null
                selectedGradient.hide()
                thumbnailGradient.show()
            }
        }
    }

    private fun bindUnavailableState(item: ListingItem) {
        networkLogo.hide()
        lockedIcon.hide()
        onNowIndicator.hide()
        selectedGradient.hide()
        itemView.foreground = null
        // The bell is reset from item.hasReminder on every bind, dropping any toggle a recycled
        // holder showed for an earlier item.
        bellIcon.setImageDrawable(getReminderIcon(false, item))
        thumbnailGradient.show()
        // The bell appears only when the reminders flag is on; its drawable is still set when it
        // is hidden.
        if (featureToggles.isFeatureEnabled(FeatureFlagKey.REMINDERS_ENABLED)) {
            bellIcon.show()
        } else {
            bellIcon.hide()
        }
        listingMetaText.show()
    }

    /**
     * When toggled by the user the current bell icon is flipped; otherwise the listing's reminder state decides.
     */
    private fun getReminderIcon(fromUser: Boolean, item: ListingItem): Drawable? {
        // The check compares the bell's current drawable with the reminderFilledIcon instance:
        // filled gives the outline icon, and anything else, including a null drawable, gives the
        // filled one.
        return if (fromUser) {
            return if (bellIcon.drawable == reminderFilledIcon) reminderIcon else reminderFilledIcon
        } else {
            if (item.hasReminder) {
                reminderFilledIcon
            } else {
                reminderIcon
            }
        }
    }

    private fun toggleReminderAnimation() {
        // Pivot at top centre, so the bell swings from its top edge; a 40 px wide icon pivots at x
        // = 20. Turning the reminder off calls end(), which jumps to the final rotation of 0.
        if (bellIcon.drawable == reminderFilledIcon) {
            bellIcon.pivotX = bellIcon.width / 2.0f
            bellIcon.pivotY = 0.0f
            reminderAnimator.start()
        } else {
            reminderAnimator.end()
        }
    }

    private fun createRotationAnimator(): ValueAnimator {
        // Rotates 0 to 21 to 0 to -21 to 0 degrees over 300 ms, one full swing each way.
        return ObjectAnimator.ofFloat(bellIcon, View.ROTATION, 0.0f, 21.0f, 0.0f, -21.0f, 0.0f)
            .apply { duration = 300 }
    }

    private fun notificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Increases the clickable area of this view by applying the [dp] value to each dimension of its hit area
     */
    private fun View.increaseHitArea(dp: Float) {
        val px = dp.toPx

        // The parent must be a View or the cast throws. Posting defers the work until the view has
        // been laid out, so getHitRect returns real bounds.
        val parentView = parent as View
        parentView.post {
            val hitRect = Rect()

            //Get the hit rectangles coordinates
            getHitRect(hitRect)
            // Each side grows by px: at density 2, 25 dp gives 50 px, so a 48 x 48 px bell gets a
            // 148 x 148 px touch area.
            hitRect.let {
                it.top -= px
                it.left -= px
                it.bottom += px
                it.right += px
            }

            //Set the touch delegate for this view on its parent
            parentView.touchDelegate = TouchDelegate(hitRect, this)
        }
    }

    private val Float.toPx: Int
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

    private fun showAppSettingDialog(context: Context) {
        with(ResourceStrings) {
            AppSettingDialog.showAppSettingDialog(
                context,
                context.getString(StringResources.app_name) + getString(StringResources.app_setting_title),
                getString(StringResources.app_setting_body),
                getString(StringResources.app_setting_positive_label),
                getString(StringResources.app_setting_negative_label),
                null,
                null,
                null,
                StartActivityRequest(context = context),
                DetailAnalyticsTrackSource()
            )
        }
    }

    private fun View?.hide() {
        this?.visibility = Companion.goneVisibility
    }

    private fun View?.show() {
        this?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Gone is used for hiding so hidden views take no layout space.
         */
        const val goneVisibility: Int = View.GONE
    }
}
