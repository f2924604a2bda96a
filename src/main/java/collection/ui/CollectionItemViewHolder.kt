/*
 * Binds a CollectionItemPresenter into a list row: title, subtitle, badge, lock icon, watch
 * progress, network logo and thumbnail, and reports taps with the item's position metadata. Call
 * bind before taps matter, because the click handler reads the presenter and metadata that bind
 * stores. Both images load through Coil, and each one registers a timing interceptor for its URI
 * with InterceptorHub. The interceptor's callback sends load time, byte count, output format and
 * parsed downsize parameters to telemetry. On each rebind the pending thumbnail request is
 * disposed, so a recycled row does not receive an earlier item's image.
 */
package collection.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.net.toUri
import app.browse.BrowseItemClickListener
import app.collection.item.CollectionItemPresenter
import com.privoza.delta.commonuilib.toViewVisibility
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import okhttp3.Interceptor
import telemetry.TelemetryProvider

class CollectionItemViewHolder(
    itemView: View,
    private val clickListener: BrowseItemClickListener,
    private val placeholder: Drawable?,
    private val fallbackImage: Drawable?,
    private val telemetryProvider: app.di5.Supplier<TelemetryProvider>
) : BaseViewHolder(itemView) {
    private var viewModel: CollectionItemPresenter? = null
    private val thumbnail: ImageView = itemView.findViewById(app.resources.ViewIds.item_thumbnail)
    private val touchTarget: View = itemView.findViewById(app.resources.ViewIds.thumbnail_touch_target)
    private val badge: TextView = itemView.findViewById(app.resources.ViewIds.item_badge)
    private val lockedIcon: ImageView = itemView.findViewById(app.resources.ViewIds.locked_icon)
    private val networkLogo: ImageView = itemView.findViewById(app.resources.ViewIds.network_logo)
    private val progressBar: ProgressBar = itemView.findViewById(app.resources.ViewIds.video_progress_bookmark)
    private val titleView: TextView = itemView.findViewById(app.resources.ViewIds.item_title)
    private val subtitleView: TextView = itemView.findViewById(app.resources.ViewIds.item_subtitle)

    /**
     * Holds empty metadata until bind replaces it, and the click handler forwards whatever value
     * is current.
     */
    private var metadata = CollectionItemMetadata()
    /**
     * Read once from the inflated layout, so a recycled row that a clip raised to three lines can
     * be put back to the original limit.
     */
    private val defaultTitleMaxLines = titleView.maxLines
    /**
     * Keeps the in-flight thumbnail request so the next bind can cancel it.
     */
    private var thumbnailRequest: coil.request.Disposable? = null

    init {
        // Taps do nothing until bind has set viewModel, because the let block runs only when a
        // presenter is present.
        touchTarget.setOnClickListener { view ->
            app.ui.instrumentation.ViewInstrumentation.onViewClick(view)
            viewModel?.item?.let {
                clickListener.onItemClick(view, metadata, it)
            }
        }
    }

    fun bind(viewModel: CollectionItemPresenter, absolutePosition: Int, totalContentsItemCount: Int, playlistTitle: String?) {
        this.viewModel = viewModel
        // The position is stored 1-based, so absolutePosition 0 becomes 1, and the total item
        // count and playlist title pass through unchanged.
        this.metadata = CollectionItemMetadata(viewModel.item.title, 1, totalContentsItemCount, absolutePosition + 1, playlistTitle)

        if (viewModel.item.title.isEmpty()) {
            titleView.visibility = android.view.View.GONE
        } else {
            // Clips get up to three title lines; other items get the layout's original limit.
            if (viewModel.isClip) {
                titleView.maxLines = 3
            } else {
                titleView.maxLines = defaultTitleMaxLines
            }

            titleView.visibility = android.view.View.VISIBLE
            app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(titleView, viewModel.item.title)
        }

        if (viewModel.displayTitle.isNullOrEmpty()) {
            subtitleView.visibility = android.view.View.GONE
        } else {
            subtitleView.visibility = android.view.View.VISIBLE
            app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(subtitleView, viewModel.displayTitle)
        }

        // The badge choice can differ for the row at position 0.
        val isFirstItem = absolutePosition == 0
        bindThumbnailImage(viewModel.imageUri, viewModel.imageDescription)
        viewModel.getBadge(isFirstItem)?.let {
            badge.visibility = android.view.View.VISIBLE
            app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(badge, it.label)
            badge.setBackgroundResource(it.background)
        } ?: run {
            badge.visibility = android.view.View.GONE
        }

        lockedIcon.visibility = viewModel.item.playabilityState.isLocked.toViewVisibility()
        // Only premium items show the bar, but progress is set either way, so the value is ready
        // if the bar becomes visible on a later bind.
        progressBar.visibility = if (viewModel.isPremium) android.view.View.VISIBLE else android.view.View.GONE
        progressBar.progress = viewModel.item.percentWatched
        loadNetworkLogo(viewModel.item.networkLogoUrl)
        itemView.alpha = viewModel.item.playabilityState.alpha
    }

    private fun loadNetworkLogo(networkLogoUrl: String?) {
        if (networkLogoUrl.isNullOrEmpty()) {
            networkLogo.visibility = android.view.View.GONE
        } else {
            networkLogo.visibility = android.view.View.VISIBLE

            // The logo URL is sized to the logo view's current height in pixels before being
            // converted to a WebP URL.
            val fixedHeightLogoUrl = com.privoza.delta.commonuilib.imageutil.ImageUrl.fixedHeight(
                networkLogoUrl, networkLogo.height
            )
            val uri = fixedHeightLogoUrl.asWebP().getUrl().toUri()
            with(networkLogo) {
                coil.Coil.imageLoader(context)
                    .enqueue(
                        coil.request.ImageRequest.Builder(context)
                            .data(uri)
                            .target(this)
                            .build()
                    )

                // Load time for this logo URI is reported through the same timing interceptor and
                // telemetry event used for thumbnails.
                app.interceptor.InterceptorHub
                    .initialize(context)
                    .addInterceptor(uri, createLoadTimeInterceptor())
            }
        }
    }

    private fun bindThumbnailImage(imageUri: Uri?, imageDescription: String?) {
        // A null URI and Uri.EMPTY both count as no image and lead to the fallback drawable.
        var hasImage = imageUri != null && imageUri != Uri.EMPTY
        touchTarget.contentDescription = imageDescription
        // Cancelling first stops a slower earlier request from overwriting this item's thumbnail.
        thumbnailRequest?.dispose()
        thumbnailRequest = null
        if (hasImage) {
            with(thumbnail) {
                val request = coil.request.ImageRequest.Builder(context)
                    .data(imageUri)
                    .target(ThumbnailListener(this, this@CollectionItemViewHolder, imageUri, this, this@CollectionItemViewHolder, this))
                    .build()
                thumbnailRequest = coil.Coil.imageLoader(context).enqueue(request)
            }
        } else {
            thumbnail.setImageDrawable(fallbackImage)
        }
    }

    /**
     * Each call builds a new interceptor whose only override logs one image_load_time event per
     * timed request.
     */
    private fun createLoadTimeInterceptor(): Interceptor = object : app.network.TimingInterceptor() {
        override fun logRequest(url: String, loadTime: Long, byteCount: Long?) {
            val uri = url.toUri()
            // Query parameters are read from the loaded URL itself, and a missing parameter yields
            // null and is skipped below.
            val downsizeParameters = uri.getQueryParameter("downsize")
            val outputFormat = uri.getQueryParameter("output-format")

            val eventParams = mutableMapOf<String, Any>(
                "item_id" to url,
                "image_load_time" to loadTime,
                "component_type" to "banner",
                "category" to "video_performance",
                "image_location" to "video_more_episodes",
                "event_type" to "time",
                "event_name" to "image_load_time",
            ).apply {
                // Optional fields are added only when known, and putAll merges each parsed
                // downsize entry as its own event field.
                byteCount?.let { put("image_size_in_kb", it) }
                outputFormat?.let { put("output_format", it) }
                downsizeParameters?.let { putAll(app.util6.ImageDownsizeParser.parseDownsizeParams(it)) }
            }
            telemetryProvider.get().logEvent(logging.LogLevel.VERBOSE, "time", "image_load_time", eventParams)
        }
    }

    /**
     * Acts as the Coil target for the thumbnail, and as a nested class it can read the holder's
     * private placeholder, fallback and interceptor factory.
     */
    class ThumbnailListener(
        val target: ImageView,
        val holder: CollectionItemViewHolder,
        val imageUri: Uri?,
        val errorView: ImageView,
        sameHolder: CollectionItemViewHolder,
        val successView: ImageView,
    ) : coil.target.Target {
        override fun onError(drawable: Drawable?) {
            errorView.setImageDrawable(holder.fallbackImage)
        }

        /**
         * Shows the holder's placeholder instead of the one Coil passes in, then registers load
         * timing for this URI.
         */
        override fun onStart(placeholder: Drawable?) {
            target.setImageDrawable(holder.placeholder)
            app.interceptor.InterceptorHub
                .initialize(target.context)
                .addInterceptor(imageUri, holder.createLoadTimeInterceptor())
        }

        /**
         * Shows the decoded drawable once Coil delivers it.
         */
        override fun onSuccess(result: Drawable) {
            successView.setImageDrawable(result)
        }
    }

    companion object
}
