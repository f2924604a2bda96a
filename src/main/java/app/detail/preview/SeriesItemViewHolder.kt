/*
 * Binds a PreviewPageViewModel into a full series preview card: key art, an optional blurred
 * background, logo or title, description, availability, and the reminder, favorite and play
 * controls, each handed to its binder. bind stores the model, which the details button and
 * setAutoPlay read later, so neither has a model to use before the first bind. Images load
 * asynchronously through Coil, with fallbacks shown on start and on error. The details button
 * builds a navigation intent from the stored model.
 */
package app.detail.preview

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.collection.base.LifecycleCallbacks
import app.resources15.DimenIds
import app.resources15.DrawableRes
import app.resources15.StringResources
import app.resources15.ColorResources
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import app.ui.utils.ViewUtils
import app.util6.DeviceUtils
import app.util.IntentUtils

import autoplay.AutoPlayable

import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.target.Target

import com.privoza.delta.commonuilib.imageutil.BlurTransformation
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.imageutil.ResizeTransformation
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoplayController

class SeriesItemViewHolder(
    itemView: View,
    private val autoPlayBinder: AutoplayController,
    private val reminderToggleBinder: ReminderToggleView,
    private val playActionBinder: PlayActionBinder,
    private val favoriteToggleBinder: FavoriteToggleView,
    private val dismissCallback: () -> Unit)
    : RecyclerView.ViewHolder(itemView), LifecycleCallbacks, AutoPlayable {

    /**
     * Last bound model, read by the click and autoplay handlers at the moment they run.
     */
    private var seriesItem: PreviewPageViewModel? = null
    private val keyArtImage = itemView.findViewById<ImageView>(ViewIds.keyArtImage)
    private val logoImage = itemView.findViewById<ImageView>(ViewIds.seriesLogo)
    private val titleText = itemView.findViewById<TextView>(ViewIds.seriesTitleText)
    private val backgroundBlur = itemView.findViewById<ImageView>(ViewIds.backgroundBlur)
    private val availabilityLabel = itemView.findViewById<TextView>(ViewIds.seriesAvailabilityLabel)
    private val descriptionText = itemView.findViewById<TextView>(ViewIds.seriesDescriptionText)
    private val detailsButtonContainer = itemView.findViewById<View>(ViewIds.detailsButtonContainer)
    private val detailsButton = itemView.findViewById<View>(ViewIds.detailsButton)
    private val seriesLogoImage = itemView.findViewById<ImageView>(ViewIds.seriesLogo)

    private val itemContext: Context get() = itemView.context

    init {
        descriptionText.run {
            // Applies on non-tablets only, and is recomputed after every layout pass. For example,
            // a height of 130 px over a 24 px line height gives 5 lines by integer division, and a
            // height below one line still yields 1.
            if (!DeviceUtils.isTablet(this.resources)) {
                // Limit the description to as many whole lines as fit its laid-out height
                addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    val maxLines = height / lineHeight
                    this.maxLines = if (maxLines < 1) 1 else maxLines
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
        // The intent is limited to this app's package and carries the detail-screen action.
        // IntentUtils.resolveIntent decides whether it can be started, and a null result skips
        // startActivity.
        detailsButton.setOnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            val context = itemContext
            val detailIntent = Intent().apply {
                setPackage(itemContext.packageName)
                data = Uri.parse(seriesItem?.detailScreenUrl)
                putExtra("series type", seriesItem?.seriesType)
                putExtra("is_upcoming_collection", seriesItem?.isUpcoming)
                action = itemContext.getString(StringResources.intent_action_navigate_to_detail_screen)
            }
            val intent = IntentUtils.resolveIntent(context, detailIntent)

            if (intent != null) {
                itemContext.startActivity(intent)
            }
            // Runs whether or not an activity was started, so the card is dismissed either way.
            dismissCallback()
        }
    }

    /**
     * Ignored until bind has stored a model; otherwise it passes that model's playback data and
     * the flag to the autoplay controller.
     */
    override fun setAutoPlay(play: Boolean) {
        seriesItem?.let {
            autoPlayBinder.setAutoplay(it.playbackData, play)
        }
    }

    /**
     * Computed once, on first use, from the real display size. Width is the smaller screen side
     * times a float resource scale; height is the full screen height. For example, 1080x2400 with
     * scale 0.5 gives 540x2400.
     */
    private val blurSize: Point by lazy {
        val screenSize = ViewUtils.getRealDisplaySize(itemContext)
        val screenMinSize = Math.min(screenSize.x, screenSize.y)
        val scalingFactor = ViewUtils.getFloatResource(itemContext, DimenIds.background_image_scale)
        Point((screenMinSize * scalingFactor).toInt(), screenSize.y)
    }

    override fun bind(data: PreviewPageViewModel) {
        this.seriesItem = data

        val context = itemView.context
        // Requests a WebP variant sized to the key art view's current width; the fallback drawable
        // is shown while loading and on error.
        val fixedUrl = ImageUrl.fixedWidth(data.keyArtUrl, keyArtImage.width).asWebP().url
        val request = ImageRequest.Builder(context).data(fixedUrl).target(object : Target {
            override fun onStart(placeholder: Drawable?) {
                keyArtImage.setImageResource(DrawableRes.collection_item_thumbnail_fallback)
            }

            override fun onSuccess(result: Drawable) {
                keyArtImage.setImageDrawable(result)
            }

            override fun onError(error: Drawable?) {
                keyArtImage.setImageResource(DrawableRes.collection_item_thumbnail_fallback)
            }
        }).build()
        val loader = keyArtImage.context.imageLoader
        loader.enqueue(request)

        // A null or empty background hides the blur view with GONE. Otherwise the view is shown
        // with a color placeholder until the resized, blurred image loads or fails.
        if (!data.backgroundImage.isNullOrEmpty()) {
            backgroundBlur.visibility = View.VISIBLE
            val blurRequest = ImageRequest.Builder(context).data(data.backgroundImage).target(object : Target {
                override fun onStart(placeholder: Drawable?) {
                    backgroundBlur.setImageResource(ColorResources.whiteOp05)
                }

                override fun onSuccess(result: Drawable) {
                    backgroundBlur.setImageDrawable(result)
                }

                override fun onError(error: Drawable?) {
                    backgroundBlur.setImageResource(ColorResources.whiteOp05)
                }
            }).transformations(ResizeTransformation(blurSize.x, blurSize.y), BlurTransformation(context)).build()
            val blurLoader = backgroundBlur.context.imageLoader
            blurLoader.enqueue(blurRequest)
        } else {
            backgroundBlur.visibility = View.GONE
        }
        ViewInstrumentation.setTextCharSequence(availabilityLabel, data.seriesAvailability)

        reminderToggleBinder.bind(data.reminderToggle)
        favoriteToggleBinder.bind(data.favoriteToggle)
        loadThumbnail(data.keyArtUrl)
        // A missing logo or title becomes an empty string, so a null logo falls through to the
        // title-text branch.
        showSeriesLogo(data.logoUrl.orEmpty(), data.title.orEmpty())
        ViewInstrumentation.setTextCharSequence(descriptionText, data.description)
        playActionBinder.bind(data.playAction)
        detailsButtonContainer.visibility = if (data.detailScreenUrl.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A blank logo URL, whether empty or only whitespace, selects the text branch; otherwise the
     * logo loads and the title text is hidden.
     */
    private fun showSeriesLogo(logoUrl: String, title: String) {
        when {
            logoUrl.isNotBlank() -> {
                seriesLogoImage.load(logoUrl)
                logoImage.visibility = View.VISIBLE
                titleText.visibility = View.GONE
            }
            else -> {
                ViewInstrumentation.setTextCharSequence(titleText, title)
                titleText.visibility = View.VISIBLE
                logoImage.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the same request as bind does: a WebP URL sized to the view's width, with the
     * fallback drawable on start and on error.
     */
    private fun loadThumbnail(url: String) {
        val fixedUrl = ImageUrl.fixedWidth(url, keyArtImage.width).asWebP().url
        val request = ImageRequest.Builder(itemContext).data(fixedUrl).target(object : Target {
            override fun onStart(placeholder: Drawable?) {
                keyArtImage.setImageResource(DrawableRes.collection_item_thumbnail_fallback)
            }

            override fun onSuccess(result: Drawable) {
                keyArtImage.setImageDrawable(result)
            }

            override fun onError(error: Drawable?) {
                keyArtImage.setImageResource(DrawableRes.collection_item_thumbnail_fallback)
            }
        }).build()
        val loader = keyArtImage.context.imageLoader
        loader.enqueue(request)
    }
}
