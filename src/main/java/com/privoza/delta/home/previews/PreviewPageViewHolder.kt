/*
 * Binds a PreviewPageViewModel to one RecyclerView page. onBind stores the model, loads the key
 * art and an optional blurred background through PicassoProvider, and passes the reminder,
 * favorite and play data to their binders. The details button's click listener and
 * onAutoPlayableUpdate both read the stored model, so they act on whichever model was bound last.
 * Tapping details launches a detail-screen intent inside this app's package and then calls
 * dismissCallback.
 */
package com.privoza.delta.home.previews

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoLoader
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.autoplay.AutoPlayable
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.imageutil.BlurTransformation
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.extension.getDisplaySize
import com.privoza.delta.extension.getFloat
import com.privoza.delta.home.foundation.view.viewholder.LifecycleViewHolder
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder

class PreviewPageViewHolder(
    itemView: View,
    private val autoPlayBinder: AutoPlayBinder,
    private val reminderToggleBinder: ReminderToggleBinder,
    private val playActionBinder: PlayActionBinder,
    private val favoriteToggleBinder: FavoriteToggleBinder,
    private val dismissCallback: () -> Unit) : RecyclerView.ViewHolder(itemView),
    LifecycleViewHolder<PreviewPageViewModel>,
    AutoPlayable {

    private val keyArtImageView: ImageView = itemView.findViewById(R.id.keyArtImage)
    private val seriesLogoView: ImageView = itemView.findViewById(R.id.seriesLogo)
    private val seriesTitleView: TextView = itemView.findViewById(R.id.seriesTitleText)
    private val backgroundBlur: ImageView = itemView.findViewById(R.id.backgroundBlur)
    private val seriesAvailabilityLabel: TextView = itemView.findViewById(R.id.seriesAvailabilityLabel)

    private val descriptionTextView: TextView = itemView.findViewById(R.id.seriesDescriptionText)
    private val detailsButtonContainer = itemView.findViewById<View>(R.id.detailsButtonContainer)
    private val detailsButton = itemView.findViewById<View>(R.id.detailsButton)
    /**
     * Resolves the same R.id.seriesLogo as seriesLogoView; displaySeriesTitle loads the image into
     * this reference and sets visibility through the other.
     */
    private val seriesLogo: ImageView = itemView.findViewById(R.id.seriesLogo)

    // Blurred background is decoded at a scaled fraction of the screen's shorter side
    private val backgroundBlurWidth by lazy {
        val display = context.getDisplaySize()
        // Math.min takes the shorter side, so a 1080x2340 display with a scale of 0.5 gives a
        // width of 540.
        val largestSideSize = Math.min(display.x, display.y)
        val scale: Float = context.getFloat(R.dimen.background_image_scale)
        (largestSideSize * scale).toInt()
    }

    /**
     * Null until the first onBind, and replaced by each later bind.
     */
    private var viewModel: PreviewPageViewModel? = null

    private val context
        get() = itemView.context

    init {
        // The description is fitted to its laid-out height only on non-tablet devices; on tablets
        // the layout's own line settings apply.
        if (!descriptionTextView.resources.isTablet()) {
            descriptionTextView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                var maxLines = descriptionTextView.height / descriptionTextView.lineHeight
                // A view shorter than one line would give 0, so the count is clamped to 1 and at
                // least one ellipsized line still shows.
                if (maxLines < 1) maxLines = 1
                descriptionTextView.maxLines = maxLines
                descriptionTextView.ellipsize = TextUtils.TruncateAt.END
            }
        }

        detailsButton.setOnClickListener {
            val context = context
            val intent = Intent()
            // Setting the package keeps this implicit intent inside the app; the action string
            // chosen below selects the detail-screen handler.
            intent.setPackage(context.packageName)
            intent.data = Uri.parse(viewModel?.detailScreenUrl)
            intent.putExtra("series type", viewModel?.seriesType)
            intent.putExtra("is_upcoming_collection", viewModel?.isUpcoming)
            intent.action = context.getString(R.string.intent_action_navigate_to_detail_screen)
            // The activity starts only when IntentUtils returns an intent, but dismissCallback
            // runs either way.
            IntentUtils.getSafeToLaunchIntent(context, intent)?.let {
                context.startActivity(it)
            }
            dismissCallback.invoke()
        }
    }

    override fun onBind(data: PreviewPageViewModel) {
        this.viewModel = data
        val context = itemView.context

        val url = ImageUrl.fixedWidth(data.keyArtUrl, keyArtImageView.width).asWebP().getUrl()
        PicassoProvider.with(context).load(url)
            .placeholder(R.drawable.collection_item_thumbnail_fallback)
            .error(R.drawable.collection_item_thumbnail_fallback)
            .into(keyArtImageView)

        // With no background URL the blur view is hidden instead of showing the translucent
        // placeholder.
        if (!data.backgroundImage.isNullOrEmpty()) {
            backgroundBlur.visibility = View.VISIBLE
            PicassoProvider.with(context).load(data.backgroundImage)
                .resize(backgroundBlurWidth, 0)
                .transform(BlurTransformation(context))
                .placeholder(R.color.whiteOp05)
                .error(R.color.whiteOp05)
                .into(backgroundBlur)
        } else {
            backgroundBlur.visibility = View.GONE
        }

        seriesAvailabilityLabel.text = data.seriesAvailability

        reminderToggleBinder.bind(data.reminderToggle)
        favoriteToggleBinder.bind(data.favoriteToggle)

        loadKeyArtImage(data.keyArtUrl)
        // A null logo or title becomes an empty string, so a missing logo falls through to the
        // text title.
        displaySeriesTitle(data.logoUrl ?: "", data.title ?: "")

        descriptionTextView.text = data.description

        playActionBinder.bind(data.playAction)

        // The details button shows only when the model has a non-empty detail-screen URL.
        detailsButtonContainer.visibility =
            if (data.detailScreenUrl.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onAutoPlayableUpdate(isActive: Boolean) {
        // Before any onBind the model is null, so the update is ignored.
        viewModel?.apply {
            autoPlayBinder.bind(autoPlayDelegate, isActive)
        }
    }

    private fun loadKeyArtImage(keyArtUrl: String) {
        val url = ImageUrl.fixedWidth(keyArtUrl, keyArtImageView.width).asWebP().getUrl()
        PicassoProvider.with(keyArtImageView.context).load(url)
            .placeholder(R.drawable.collection_item_thumbnail_fallback)
            .error(R.drawable.collection_item_thumbnail_fallback)
            .into(keyArtImageView)
    }

    private fun displaySeriesTitle(logoUrl: String, title: String) {
        // After this call exactly one of the logo and the text title is visible; a logo URL made
        // only of whitespace counts as absent.
        if (logoUrl.isNotBlank()) {
            seriesLogoView.apply {
                PicassoProvider.with(seriesLogo.context).load(logoUrl)
                    .into(seriesLogo)
                visibility = View.VISIBLE
            }
            seriesTitleView.visibility = View.GONE
        } else {
            seriesTitleView.apply {
                setText(title)
                visibility = View.VISIBLE
            }
            seriesLogoView.visibility = View.GONE
        }
    }
}
