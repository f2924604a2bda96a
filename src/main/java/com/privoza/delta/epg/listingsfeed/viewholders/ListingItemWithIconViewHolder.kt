/*
 * Binds one row of a program guide feed. onItemBound fills the titles, time and thumbnail from a
 * ListingItemViewModel, then branches to a live-now layout (network logo, live indicator or lock,
 * gradients) or an upcoming layout (start time and an optional reminder bell). Clicks on the card
 * or thumbnail go to the bound view model, while bell taps first check that notifications are
 * enabled and otherwise open an app-settings dialog. The bell's on/off state is read by comparing
 * the ImageView's current drawable with two Drawable fields, which both the toggle logic and the
 * animation use. Thumbnails load through Picasso with an interceptor that reports load time and
 * size.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat

import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.common.recyclerview.ViewHolder
import com.privoza.delta.commonuilib.dialog.AppSettingDialog
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.ListingItemViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.showcase.view.FixedWidthNetworkLogoBinder
import com.privoza.delta.home.showcase.view.NetworkLogoBinder
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.inject.cmsComponent

import okhttp3.Interceptor

@StabilityInferred(parameters = 0)
internal class ListingItemWithIconViewHolder(itemView: View) : ViewHolder<ListingItemViewModel>(itemView) {

    /**
     * The nullable lookups (tabletCardView, showTitle and the two gradients) are views that a
     * layout of this row may omit; show and hide skip them when they are null.
     */
    private val tabletCardView: View? = itemView.findViewById<View>(R.id.tabletCardView)
    private val showTitle: TextView? = itemView.findViewById<TextView>(R.id.show_title)
    private val episodeTitle: TextView = itemView.findViewById<TextView>(R.id.episode_title)
    private val startTime: TextView = itemView.findViewById<TextView>(R.id.listing_meta_text)
    private val bellIcon: ImageView = itemView.findViewById<ImageView>(R.id.content_bell)
    private val lockIcon: ImageView = itemView.findViewById<ImageView>(R.id.content_locked)
    private val networkLogo: ImageView = itemView.findViewById<ImageView>(R.id.network_logo)
    private val thumbnail: ImageView = itemView.findViewById<ImageView>(R.id.feed_thumbnail)
    private val liveNowIndicator: View = itemView.findViewById<View>(R.id.on_now_indicator)
    private val placeholderDrawable = R.drawable.collection_item_thumbnail_placeholder
    private val fallbackDrawable = R.drawable.fallback_layer_collection_item
    /**
     * Binds the network logo at the fixed size given by listings_with_icon_feed_network_logo_size.
     */
    private val networkLogoBinder: NetworkLogoBinder = FixedWidthNetworkLogoBinder(
        networkLogo,
        R.dimen.listings_with_icon_feed_network_logo_size
    )
    private val standardFgGradient: ImageView? = itemView.findViewById<ImageView>(R.id.feed_thumbnail_gradient)
    private val selectedFgGradient: ImageView? = itemView.findViewById<ImageView>(
        R.id.feed_thumbnail_gradient_selected)
    /**
     * These two instances are the reference values for the identity checks in bellState and
     * updateReminderToggleAnimation; bellState only ever returns one of them.
     */
    private val bellReminderOff: Drawable? = itemView.context.getDrawable(R.drawable.ic_reminder)
    private val bellReminderOn: Drawable? = itemView.context.getDrawable(R.drawable.ic_reminder_filled)

    private val featureFlagReader: FeatureFlagReader =
        itemView.context.cmsComponent.getFeatureFlagReader()

    init {
        (tabletCardView ?: thumbnail).setOnClickListener {
            boundViewModel.onItemClicked()
        }
        // Adds 25 dp on each side, converted to pixels inside increaseHitArea.
        bellIcon.increaseHitArea(25f)
        bellIcon.setOnClickListener { view ->
            if (view.context.isNotificationAllowed()) {
                boundViewModel.onIconClicked()
                // The order matters: the view model is notified first, then bellState(true) flips
                // the drawable from whatever is currently shown, and the animation reads the new
                // drawable to decide whether to wiggle or stop.
                bellIcon.setImageDrawable(bellState(true, boundViewModel))
                updateReminderToggleAnimation()
            } else {
                // When notifications are disabled, the view model is not notified and the icon
                // keeps its current state.
                view.context.showAppSettingDialog()
            }
        }
    }

    /**
     * A new interceptor is built for each load; it reports every completed image load to the app's
     * instrumentation under fixed labels, passing sizeKb through even when it is null.
     */
    private fun imageLoadInterceptor(): Interceptor =
        object : PicassoImageLoadInterceptor() {
            override fun onLoadImage(url: String, elapsedTime: Long, sizeKb : Long?) {
                itemView.context.getAppComponent().imageLoadInstrumentation.onLoadImage(
                    category = "epg_performance",
                    location = "epg_listings",
                    type = ImageLoadInstrumentation.Location.Collection,
                    url = url,
                    elapsed = elapsedTime,
                    sizeKb = sizeKb)
            }
        }

    override fun onItemBound(viewModel: ListingItemViewModel) {
        showTitle?.text = viewModel.seriesTitle
        episodeTitle.text = viewModel.title
        startTime.text = viewModel.subtitle
        thumbnail.contentDescription = viewModel.altText

        // The playing highlight is set here for every item; prepareLiveNowTab sets it again in its
        // unlocked branch, and prepareUpcomingTab clears it, so upcoming items end without it.
        if (viewModel.isPlaying) {
            itemView.foreground = itemView.context.getDrawable(R.drawable.fg_item_listing_feed_selected)
        } else {
            itemView.foreground = null
        }

        if (viewModel.isLive) {
            prepareLiveNowTab(viewModel)
        } else {
            prepareUpcomingTab(viewModel)
        }

        // A blank URL skips the network and shows the fallback; otherwise the URI is built with
        // the row height in pixels, and Picasso shows the placeholder while loading and the
        // fallback on error.
        if (viewModel.imageUrl.isNotBlank()) {
            val maxHeight = itemView.resources.getDimensionPixelSize(
                R.dimen.listings_with_icon_feed_item_height)
            val imageUri = createImageUri(url = viewModel.imageUrl, height = maxHeight)
            PicassoProvider.with(itemView.context).load(imageUri.toString(), imageLoadInterceptor())
                .placeholder(placeholderDrawable)
                .error(fallbackDrawable)
                .into(thumbnail)
        } else {
            thumbnail.setImageResource(fallbackDrawable)
        }
    }

    private fun prepareLiveNowTab(viewModel: ListingItemViewModel) {
        networkLogoBinder.bind(viewModel.networkImageUrl, viewModel.tvNetworkId)
        networkLogo.contentDescription = viewModel.assetName
        show(networkLogo)
        hide(bellIcon)
        hide(startTime)

        // A locked live item shows the lock and the standard gradient instead of the live
        // indicator, and never gets the selected gradient even when it is playing.
        val lockedIconVisibility = viewModel.lockedIconVisibility()
        if (lockedIconVisibility == View.VISIBLE) {
            show(lockIcon)
            hide(liveNowIndicator)
            hide(selectedFgGradient)
            show(standardFgGradient)
        } else {
            show(liveNowIndicator)
            hide(lockIcon)
            if (viewModel.isPlaying) {
                itemView.foreground = itemView.context.getDrawable(R.drawable.fg_item_listing_feed_selected)
                hide(standardFgGradient)
                show(selectedFgGradient)
            } else {
                itemView.foreground = null
                hide(selectedFgGradient)
                show(standardFgGradient)
            }
        }
    }

    private fun prepareUpcomingTab(viewModel: ListingItemViewModel) {
        hide(networkLogo)
        hide(lockIcon)

        hide(liveNowIndicator)
        hide(selectedFgGradient)
        itemView.foreground = null

        // Passing false makes bellState follow viewModel.hasReminder, which replaces any drawable
        // left by a tap on the item this recycled holder showed before.
        bellIcon.setImageDrawable(bellState(false, viewModel))
        show(standardFgGradient)

        // The drawable is updated before this check, so it is current even when the flag hides the
        // bell.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.REMINDERS_ENABLED)){
            show(bellIcon)
        } else{
            hide(bellIcon)
        }

        show(startTime)
    }

    /**
     * When byUser is true, the state toggles against the drawable now shown (Off becomes On, On
     * becomes Off); otherwise it comes from hasReminder. The comparison is by reference, so any
     * drawable other than bellReminderOn counts as off.
     */
    private fun bellState(byUser: Boolean, viewModel: ListingItemViewModel): Drawable? =
        if (byUser) {
            if (bellIcon.drawable == bellReminderOn) {
                bellReminderOff
            } else {
                bellReminderOn
            }
        } else {
            if (viewModel.hasReminder) {
                bellReminderOn
            } else {
                bellReminderOff
            }
        }

    private fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so hidden views give up their layout space.
     */
    private fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    private fun Context.showAppSettingDialog() {
        val context = this
        val provider: StringProvider = CommonStringsProvider
        val dialogTitlePrefix = this.getString(R.string.app_name)
        // The app name is joined directly onto the settings title string, with no separator added
        // here.
        val dialogTitle = dialogTitlePrefix + provider.getString(R.string.app_setting_title)
        val dialogBody = provider.getString(R.string.app_setting_body)
        val dialogPositiveButton = provider.getString(R.string.app_setting_positive_label)
        val dialogNegativeButton = provider.getString(R.string.app_setting_negative_label)

        val requestStartActivityForResult = object : AppSettingDialog.RequestStartActivityForResult {
            // The request code is ignored, and the intent is started as a plain activity.
            override fun onRequestStartActivityForResult(intent: Intent, requestCode: Int) {
                context.startActivity(intent)
            }
        }

        val analyticsSourceTracker = object : AppSettingDialog.AnalyticsTrackSource {
            override fun onAnalyticsTrackSource() {
                // Records where the push-settings flow was opened from, for analytics.
                SharedAnalyticsData.sourceForPushSetting = "detail"
            }
        }

        AppSettingDialog.showAppSettingDialog(
            context = this, title = dialogTitle,
            message = dialogBody, positiveButtonLabel = dialogPositiveButton,
            negativeButtonLabel = dialogNegativeButton, null, null, null,
            requestStartActivity = requestStartActivityForResult,
            analyticsTrackSource = analyticsSourceTracker
        )
    }

    private fun Context.isNotificationAllowed(): Boolean {
        val manager = NotificationManagerCompat.from(this)
        return manager.areNotificationsEnabled()
    }

    // enlarges the receiver view's tap area on every side via the parent's touch delegate
    private fun View.increaseHitArea(dp: Float) {
        // Uses the system display metrics, so the dp value is multiplied by the system density;
        // for example, 25 dp becomes 75 px at density 3.
        val increasedArea = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ).toInt()
        // The cast expects the bell to already have a parent View when the holder is built; post
        // defers the measurement until after layout, so getHitRect returns real bounds.
        val parent = this.parent as View
        parent.post {
            val rect = Rect()
            this.getHitRect(rect)

            rect.top -= increasedArea
            rect.left -= increasedArea
            rect.bottom += increasedArea
            rect.right += increasedArea

            // A parent holds only one touch delegate, so this replaces any delegate already set on
            // the same parent.
            parent.touchDelegate = TouchDelegate(rect, this)
        }
    }

    private fun updateReminderToggleAnimation() {
        // Only turning a reminder on plays the wiggle; turning it off calls end, which moves a
        // running animation to its final value of 0°.
        if (bellIcon.drawable == bellReminderOn) {
            // Setting the pivot to the top centre makes the bell rotate about that point rather
            // than its middle.
            bellIcon.pivotX = bellIcon.width / 2f
            bellIcon.pivotY = 0f
            reminderToggleAnimator.start()
        } else {
            reminderToggleAnimator.end()
        }
    }

    /**
     * The animator is created lazily on the first toggle and then reused for every later toggle in
     * this holder.
     */
    private val reminderToggleAnimator: ValueAnimator by lazy {
        initReminderToggleAnimator()
    }

    private fun initReminderToggleAnimator(): ValueAnimator {
        // The keyframes 0, 21, 0, -21 and 0 degrees are spread over 300 ms, giving one swing
        // right, then left, then back to rest.
        val values = floatArrayOf(0f, REMINDER_TOGGLE_ROTATION_DEGREES, 0f, (REMINDER_TOGGLE_ROTATION_DEGREES * -1), 0f)
        val animator = ObjectAnimator.ofFloat(bellIcon, View.ROTATION, *values)
        animator.duration = REMINDER_TOGGLE_ANIMATION_DURATION_MILLIS

        return animator
    }

    companion object {
        private const val REMINDER_TOGGLE_ANIMATION_DURATION_MILLIS = 300L
        private const val REMINDER_TOGGLE_ROTATION_DEGREES = 21f
    }

}
