/*
 * Shows an end card for the next browse video inside the player, with its title, subtitle,
 * thumbnail, network logo, watch progress, lock icon and countdown. onCreate gets the view models
 * from the activity and builds EndCardViewModel from them. onViewCreated then finds the child
 * views and attaches LiveData observers, each of which pushes one value into one view helper. The
 * card is turned off through WatchViewModel.enableEndCard(false) when the close button is tapped
 * or when the browse item becomes null. onCreate has to run before the view is created, because
 * the observers and click handlers read the lateinit view models.
 */
package com.privoza.delta.watch.ui.app.endcard

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.authentication.AuthManagerImpl
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DefaultVideoBookmarkManager
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.commonuilib.inject.getCommonUiComponent
import com.privoza.delta.commonuilib.text.CustomTypefaceSpan
import com.privoza.delta.videoplayer.playback.PlayerViewModel
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.browse.BrowsePlaybackFragment
import com.privoza.delta.watch.ui.app.videoplayer.PlayerUiStateViewModel
import com.privoza.delta.watch.ui.app.watch.WatchViewModel
import com.squareup.picasso.Picasso

/**
 * Extends BrowsePlaybackFragment, which gets its player view model from getPlayerViewModel and is
 * asked to start a video through playBrowseVideo.
 */
class EndCardFragment : BrowsePlaybackFragment() {

    private lateinit var endCardViewModel: EndCardViewModel
    private lateinit var watchViewModel: WatchViewModel
    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var playerUiStateViewModel: PlayerUiStateViewModel

    /**
     * Rewrites image urls so the requested size matches the thumbnail width and the logo height
     * dimensions used in observeLiveData.
     */
    private val imageResizer = ImageResizer()

    /**
     * Filled in by initViews; findViewById returns null when an id is missing from the inflated
     * layout, so every helper below reaches these views through a safe call or a safe cast.
     */
    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var thumbnailImage: ImageView? = null
    private var networkLogoImage: ImageView? = null
    private var videoProgressBar: ProgressBar? = null
    private var lockedIcon: ImageView? = null
    private var countdown: TextView? = null
    private var rootContainer: View? = null
    private var divider: View? = null

    companion object {
        fun newInstance(): EndCardFragment {
            return EndCardFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // bind to the activity-scoped view models
            playerViewModel = ViewModelProvider(it).get(PlayerViewModel::class.java)
            watchViewModel = ViewModelProvider(it).get(WatchViewModel::class.java)
            playerUiStateViewModel = ViewModelProvider(it).get(PlayerUiStateViewModel::class.java)

            // ViewModelProvider uses the factory only when the activity store holds no
            // EndCardViewModel yet. Later fragments get the existing instance, so these arguments,
            // including the authentication check, are read once, at first creation.
            val factory = EndCardViewModel.Factory(
                upNextPanel = playerViewModel.upNextPanel,
                commonStringsProvider = CommonStringsProvider,
                dateFormatter = requireContext().getCommonUiComponent().dateFormatter,
                videoBookmarkManager = DefaultVideoBookmarkManager,
                browseWhileWatchingTemplate = watchViewModel.browseWhileWatchingTemplate,
                authCredentialsExist = AuthManagerImpl.isAuthenticated()
            )
            endCardViewModel = ViewModelProvider(it, factory).get(EndCardViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_endcard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up before the observers are attached, so the fields are set by the time
        // values are delivered.
        initViews(view)
        observeLiveData()
    }

    private fun initViews(view: View) {
        with(view) {
            title = findViewById(R.id.endCardTitle)
            subtitle = findViewById(R.id.endCardSubtitle)
            thumbnailImage = findViewById(R.id.endCardThumbnail)
            networkLogoImage = findViewById(R.id.endCardNetworkLogo)
            videoProgressBar = findViewById(R.id.endCardVideoProgressBookmark)
            lockedIcon = findViewById(R.id.endCardLockIcon)
            countdown = findViewById(R.id.endCardCountdown)
            rootContainer = findViewById(R.id.endCardContainer)
            divider = findViewById(R.id.endCardDivider)
            // Tapping plays the current browse item; when the item is null the tap does nothing.
            findViewById<View>(R.id.endCardTouchTarget)?.setOnClickListener {
                endCardViewModel.browseVideoItem.value?.let { playBrowseVideo(it) }
            }
            // Closing goes through the watch view model rather than hiding views here, so whatever
            // owns the end card decides how to remove it.
            findViewById<View>(R.id.endCardCloseButton)?.setOnClickListener {
                watchViewModel.enableEndCard(false)
            }
        }
    }

    private fun observeLiveData() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and never write into views from an old layout.
        endCardViewModel.title.observe(viewLifecycleOwner, Observer {
            updateTitle(it)
        })
        endCardViewModel.subtitle.observe(viewLifecycleOwner, Observer {
            updateSubtitle(it)
        })
        endCardViewModel.thumbnailImageUrl.observe(viewLifecycleOwner, Observer {
            // When the resized url is null or blank, nothing is loaded and the previous thumbnail
            // stays in place.
            imageResizer.createUrlByWidth(it, resources.getDimensionPixelSize(R.dimen.player_playlist_item_thumb_width))
                ?.takeIf { resizedUrl -> resizedUrl.isNotBlank() }
                ?.let { resizedUrl ->
                    loadThumbnailImage(resizedUrl)
                }
        })
        endCardViewModel.networkLogoUrl.observe(viewLifecycleOwner, Observer {
            // The resized logo url is passed on even when it is null or blank, so that
            // loadNetworkLogoImage can hide the logo in that case.
            loadNetworkLogoImage(imageResizer.createUrlByHeight(it, resources.getDimensionPixelSize(R.dimen.player_playlist_item_network_logo_height)))
        })
        endCardViewModel.watchedPercent.observe(viewLifecycleOwner, Observer {
            it?.let { watchedPercent ->
                updateVideoProgress(watchedPercent)
            }
        })
        endCardViewModel.lockedIconVisibility.observe(viewLifecycleOwner, Observer {
            // A null visibility value is treated as GONE.
            updateLockedIconVisibility(it ?: View.GONE)
        })
        endCardViewModel.viewAlphaResId.observe(viewLifecycleOwner, Observer {
            it?.let { alphaResId ->
                val typedValue = TypedValue()
                // The alpha arrives as a resource id; getValue resolves references into typedValue
                // and float reads its data, so the resource has to hold a float value.
                resources.getValue(alphaResId, typedValue, true)
                updateViewAlpha(typedValue.float)
            }
        })
        playerUiStateViewModel.getEndCardCountdownTime().observe(viewLifecycleOwner, Observer {
            it?.let { countdownTime ->
                updateCountdown(countdownTime)
            }
        })

        endCardViewModel.browseVideoItem.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                // A null browse item disables the card, which is the same path the close button
                // takes.
                watchViewModel.enableEndCard(false)
            }
        })

        playerUiStateViewModel.onVideoUiStateChanged().observe(viewLifecycleOwner, Observer {
            // A null UI state counts as not fullscreen, which gives the regular background and a
            // visible divider.
            val inFullscreen = it?.inFullScreen ?: false
            updateBackgroundColor(inFullscreen)
            updateDividerVisibilty(inFullscreen)
        })
    }

    override fun getPlayerViewModel() = playerViewModel

    private fun updateBackgroundColor(isFullscreen: Boolean) {
        rootContainer?.let { view ->
            val colorResId = if (isFullscreen) R.color.end_card_fullscreen_bg else R.color.end_card_bg
            view.setBackgroundColor(ResourcesCompat.getColor(view.resources, colorResId, null))
        }
    }

    private fun updateDividerVisibilty(isFullscreen: Boolean) {
        divider?.isVisible = !isFullscreen
    }

    /**
     * UpNext shows its label, a space and the seconds, with only the digits in the semibold font.
     * For example, the label "Up next" with 5 seconds gives "Up next 5", and only "5" is styled.
     * Overrun shows its label as it is, and any other CountdownTime hides the view.
     */
    private fun updateCountdown(countdownTime: CountdownTime) {
        countdown?.let { countdownView ->
            val hasValidValue = when (countdownTime) {
                is CountdownTime.UpNext -> {
                    val label = countdownTime.label
                    countdownView.text = SpannableStringBuilder(label).apply {
                        append(" ")
                        ResourcesCompat.getFont(countdownView.context, R.font.graphik_semibold)?.let {
                            // start is taken before the append, so the span covers only the
                            // digits; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from
                            // joining the span.
                            val start = length
                            append(countdownTime.seconds.toString())
                            setSpan(CustomTypefaceSpan(it), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    true
                }
                is CountdownTime.Overrun -> {
                    countdownView.text = countdownTime.label
                    true
                }
                else -> false
            }
            countdownView.visibility = if (!hasValidValue) View.GONE else View.VISIBLE
        }
    }

    private fun updateTitle(title: String?) {
        updateLabelView(this.title, title)
    }

    private fun updateSubtitle(subtitle: String?) {
        updateLabelView(this.subtitle, subtitle)
    }

    /**
     * A solid dark gray drawable fills the view until Picasso delivers the image.
     */
    private fun loadThumbnailImage(url: String) {
        thumbnailImage?.let { imageView ->
            Picasso.get()
                .load(url)
                .placeholder(ColorDrawable(ContextCompat.getColor(imageView.context, R.color.fox_gray_dark)))
                .into(imageView)
        }
    }

    private fun loadNetworkLogoImage(url: String?) {
        networkLogoImage?.let { imageView ->
            with(imageView) {
                // A null or blank url hides the logo without starting a load; noPlaceholder leaves
                // the view empty while a load is running.
                val hasValidUrl = !url.isNullOrBlank()
                if (hasValidUrl) {
                    Picasso.get()
                        .load(url)
                        .noPlaceholder()
                        .into(this)
                }
                visibility = if (hasValidUrl) View.VISIBLE else View.GONE
            }

        }
    }

    private fun updateLabelView(labelView: TextView?, label: String?) {
        labelView?.let {
            with(it) {
                // The text is replaced only for a non-blank label; otherwise the old text stays in
                // the view but the view is GONE.
                val hasValidValue = !label.isNullOrBlank()
                if (hasValidValue) {
                    text = label
                }
                visibility = if (hasValidValue) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updateVideoProgress(watchedPercent: WatchedPercent) {
        videoProgressBar?.let { progressBar ->
            with(progressBar) {
                // Only WatchedPercent.Valid carries a percent; the second check lets Kotlin
                // smart-cast to read it. Any other WatchedPercent hides the bar.
                val hasValidValue = watchedPercent is WatchedPercent.Valid
                if (watchedPercent is WatchedPercent.Valid) {
                    progress = watchedPercent.percent
                }
                visibility = if (hasValidValue) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updateLockedIconVisibility(visibility: Int) {
        lockedIcon?.let { imageView ->
            with(imageView) {
                setVisibility(visibility)
            }
        }
    }

    /**
     * Copies the container's current constraints, sets one alpha on each found child and applies
     * the result back. Nothing happens unless the root is a ConstraintLayout. lockedIcon and
     * divider are not passed, so they keep their own alpha.
     */
    private fun updateViewAlpha(alpha: Float) {
        (rootContainer as? ConstraintLayout)?.let {
            ConstraintSet().apply {
                clone(it)
                setAlphaIfNotNull(this, title, alpha)
                setAlphaIfNotNull(this, subtitle, alpha)
                setAlphaIfNotNull(this, thumbnailImage, alpha)
                setAlphaIfNotNull(this, networkLogoImage, alpha)
                setAlphaIfNotNull(this, videoProgressBar, alpha)
                setAlphaIfNotNull(this, countdown, alpha)
                applyTo(it)
            }
        }

    }

    /**
     * ConstraintSet stores attributes by view id, so this works for views that carry an id in the
     * layout, as every view found in initViews does.
     */
    private fun setAlphaIfNotNull(set: ConstraintSet, view: View?, alpha: Float) {
        view?.run {
            set.setAlpha(id, alpha)
        }
    }
}
