/*
 * Shows the same showcase layout as DetailShowcaseView but from a
 * PersonalityDetailShowcaseViewModel, binding every view as soon as setViewModel is called. The
 * title here is plain text with no font or lock-icon spans, and metadata and description are
 * hidden when blank. A tap on the thumbnail navigates to the player through the NavController
 * given by setNavController, passing playback data and a reference id in a bundle. Without a
 * controller the tap does nothing.
 */
package com.privoza.delta.detailscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.NavController

import com.privoza.delta.commonuilib.view.ExpandingDescriptionTextView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreen.viewmodel.PersonalityDetailShowcaseViewModel
import com.squareup.picasso.Picasso

/**
 * File-private top-level constant; as the bar's max it lets percentWatched map directly, e.g. 75
 * fills three quarters.
 */
private const val MAX_PROGRESS_BAR_VALUE = 100

class PersonalityDetailShowcaseView : ConstraintLayout, View.OnClickListener {

    /**
     * The click listener is attached only after this is set in setViewModel, so onClick never
     * reads it uninitialized.
     */
    private lateinit var detailShowcaseViewModel: PersonalityDetailShowcaseViewModel

    private var showcaseTitle: TextView? = null
    private var showcaseBadge: TextView? = null
    private var showcaseThumbnail: ImageView? = null
    private var showcaseProgressBookmark: ProgressBar? = null
    private var showcaseMetadata: TextView? = null
    private var showcaseDescription: ExpandingDescriptionTextView? = null
    /**
     * Read at tap time, so it may be supplied before or after setViewModel; while null, thumbnail
     * taps do nothing.
     */
    private var navController: NavController? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Same layout as DetailShowcaseView, with its children attached directly to this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_detail_showcase, this, true)
        initViews(view)
    }

    fun setNavController(navController: NavController?) {
        this.navController = navController
    }

    private fun initViews(view: View) {
        showcaseTitle = view.findViewById(R.id.showcaseTitle)
        showcaseProgressBookmark = view.findViewById(R.id.showcaseProgressBookmark)
        showcaseThumbnail = view.findViewById(R.id.showcaseThumbnail)
        showcaseBadge = view.findViewById(R.id.showcaseBadge)
        showcaseMetadata = view.findViewById(R.id.showcaseMetadata)
        showcaseDescription = view.findViewById(R.id.showcaseDescription)
    }

    private fun setProgressbar(percentWatched: Int) {
        showcaseProgressBookmark?.let {
            // Shown only when the model allows it; percentWatched goes straight into progress on a
            // 0..100 scale.
            if (detailShowcaseViewModel.shouldShowProgressBar()) {
                it.visibility = View.VISIBLE
                it.max = MAX_PROGRESS_BAR_VALUE
                it.progress = percentWatched
            } else {
                it.visibility = View.GONE
            }
        }
    }

    private fun setImageThumbnail(imageUrl: String) {
        showcaseThumbnail?.let {
            // An empty URL shows the placeholder without a request; otherwise Picasso loads
            // asynchronously with the placeholder as the error image.
            if (imageUrl.isNotEmpty()) {
                Picasso.get()
                        .load(imageUrl)
                        .error(R.drawable.translucent_placeholder_white)
                        .into(it)
            } else {
                it.setImageResource(R.drawable.translucent_placeholder_white)
            }
        }
    }

    fun setViewModel(detailShowcaseViewModel: PersonalityDetailShowcaseViewModel) {
        this.detailShowcaseViewModel = detailShowcaseViewModel
        // Binding happens here, so each new model rebinds all views at once.
        setItemViews()
    }

    private fun setItemViews() {
        // The badge is only turned visible here, never hidden, and always gets the standard
        // background.
        if (detailShowcaseViewModel.shouldShowBadgeText()) {
            showcaseBadge?.text = detailShowcaseViewModel.getBadgeText()
            showcaseBadge?.setBackgroundResource(R.drawable.bg_content_badge)
            showcaseBadge?.visibility = View.VISIBLE
        }
        showcaseMetadata?.apply {
            text = detailShowcaseViewModel.getMetadata()
            // text is read back from the TextView after assignment, so an empty or whitespace-only
            // metadata string hides the row.
            visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
        }
        showcaseDescription?.apply {
            setDescription(detailShowcaseViewModel.getDescription())
            // The description is fetched from the model a second time for this visibility check.
            visibility =
                if (detailShowcaseViewModel.getDescription().isNotBlank()) View.VISIBLE else View.GONE
        }

        setProgressbar(detailShowcaseViewModel.getPercentWatched())
        setImageThumbnail(detailShowcaseViewModel.getThumbnail())
        // Set as is, with no spans, unlike the title in DetailShowcaseView.
        val title = detailShowcaseViewModel.getTitle()
        showcaseTitle?.text = title
        showcaseThumbnail?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.showcaseThumbnail -> {
                // The safe call means nothing happens without a NavController; ref_id falls back
                // to an empty string when there is no latest video or it has no refId.
                navController?.navigate(
                    R.id.action_personalityDetailActivity_to_playerActivity,
                    bundleOf(
                        "EXTRA_PLAYBACK_TYPE_WITH_DATA" to detailShowcaseViewModel.getPlaybackTypeWithData(),
                        "ref_id" to (detailShowcaseViewModel.latestVideo?.refId.orEmpty())
                    )
                )
            }
        }
    }
}
