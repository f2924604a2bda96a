/*
 * Renders one video's showcase block (title, badge, thumbnail, watch-progress bar, metadata and
 * expandable description) inside a layout inflated into this ConstraintLayout. Each constructor
 * runs init, which looks up the child views and prepares a lock-icon span and a regular-font span
 * for later use on the title. A caller must pass a DetailShowcaseViewModel to setViewModel before
 * calling setItem, because setItem and the click handler read the lateinit model. setItem pulls
 * every value from the model and pushes it into the views, and taps on the thumbnail are handed
 * back to the model.
 */
package com.privoza.delta.detailscreen.view

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan
import com.privoza.delta.commonuilib.view.ExpandingDescriptionTextView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreen.viewmodel.DetailShowcaseViewModel
import com.squareup.picasso.Picasso

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils

class DetailShowcaseView : ConstraintLayout, View.OnClickListener {

    companion object {
        /**
         * Asset path read once per view in initTypeface to build the span that puts the first
         * seasonLength characters of the title in the regular face.
         */
        private var FONT_PATH = "fonts/Graphik-Regular.otf"
        /**
         * Used as ProgressBar.max so percentWatched maps one to one onto the bar, e.g. 40 fills 40
         * per cent of it.
         */
        private var MAX_PROGRESS_BAR_VALUE = 100
    }


    /**
     * Must be set through setViewModel before setItem runs, otherwise reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var detailShowcaseViewModel: DetailShowcaseViewModel

    private var showcaseTitle: TextView? = null
    private var showcaseBadge: TextView? = null
    private var showcaseThumbnail: ImageView? = null
    private var showcaseProgressBookmark: ProgressBar? = null
    private var showcaseMetadata: TextView? = null
    private var showcaseDescription: ExpandingDescriptionTextView? = null

    /**
     * Both spans are created once in init and reused for every title that setItem builds.
     */
    private var lockIcon: ImageSpan? = null
    private var regularTypeSpan: CalligraphyTypefaceSpan? = null
    lateinit var viewContext: Context

    private val stringProvider = CommonStringsProvider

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
        // With attachToRoot true the layout's children are added to this view, and the returned
        // view is this view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_detail_showcase, this, true)
        initViews(view)
        // Must run after initViews: on older platforms initLockIcon reads showcaseTitle's line
        // spacing, and showcaseTitle is still null until the views are looked up.
        initLockIcon(context)
        initTypeface(context)
        viewContext = context
    }

    fun setViewModel(detailShowcaseViewModel: DetailShowcaseViewModel) {
        this.detailShowcaseViewModel = detailShowcaseViewModel
    }

    private fun initViews(view: View) {
        showcaseTitle = view.findViewById(R.id.showcaseTitle)
        showcaseProgressBookmark = view.findViewById(R.id.showcaseProgressBookmark)
        showcaseThumbnail = view.findViewById(R.id.showcaseThumbnail)
        showcaseBadge = view.findViewById(R.id.showcaseBadge)
        showcaseMetadata = view.findViewById(R.id.showcaseMetadata)
        showcaseDescription = view.findViewById(R.id.showcaseDescription)
    }

    private fun initLockIcon(context: Context) {
        val d = AppCompatResources.getDrawable(context, com.privoza.delta.commonuilib.R.drawable.ic_locked)
        // An ImageSpan draws its drawable at the drawable's bounds, so they are set to its
        // intrinsic size here.
        d?.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        // 2 = centered vertical alignment
        lockIcon = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) CustomImageSpan(d, 2, 0f)
        else CustomImageSpan(d, 2, showcaseTitle?.lineSpacingExtra?:0f)
    }

    private fun initTypeface(context: Context) {
        regularTypeSpan = CalligraphyTypefaceSpan(TypefaceUtils.load(context.assets, FONT_PATH))
    }

    private fun setProgressbar(percentWatched: Int) {
        showcaseProgressBookmark?.let {
            // Visibility depends only on the model; when shown, percentWatched goes straight into
            // progress, which ProgressBar clamps to 0..100.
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
            // An empty URL skips the network load and shows the placeholder at once; otherwise
            // Picasso loads asynchronously and falls back to the same placeholder on error.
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

    private fun setTitle(title: CharSequence, seasonLength: Int): CharSequence {
        val ss = SpannableString(title)
        // Applies the regular face to characters [0, seasonLength), so seasonLength must lie
        // within 0..title.length or setSpan throws; for a title of length 12 and seasonLength 5,
        // indices 0 to 4 get the regular face.
        ss.setSpan(regularTypeSpan, 0, seasonLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (detailShowcaseViewModel.shouldShowLockIcon()) {
            // Covers just the last character, and an ImageSpan draws its icon in place of the text
            // it covers, so for a title of length 12 the span is 11..12 and index 11 is shown as
            // the lock.
            ss.setSpan(lockIcon, title.lastIndex, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    fun setItem() {
        // The badge is only ever made visible here and never hidden, so when the model says no
        // badge it keeps whatever visibility the layout or an earlier call gave it.
        if (detailShowcaseViewModel.shouldShowBadgeText()) {
            showcaseBadge?.also {
                // A live item gets the live background and a label looked up through
                // stringProvider; anything else gets the standard background and the model's
                // badgeText.
                val badgeText = if (detailShowcaseViewModel.videoItem.isOnAirNow()) {
                    it.setBackgroundResource(R.drawable.bg_content_badge_live)
                    stringProvider.getString("badge_liveText",
                            R.string.content_badge_label_live)
                } else {
                    it.setBackgroundResource(R.drawable.bg_content_badge)
                    detailShowcaseViewModel.badgeText
                }
                it.text = badgeText
            }
            showcaseBadge?.visibility = View.VISIBLE
        }
        showcaseMetadata?.text = detailShowcaseViewModel.metadata
        showcaseDescription?.setDescription(detailShowcaseViewModel.description)
        setProgressbar(detailShowcaseViewModel.percentWatched)
        setImageThumbnail(detailShowcaseViewModel.thumbnail)
        val title = setTitle(
                detailShowcaseViewModel.titleWithSeasonEpisodeNumber,
                detailShowcaseViewModel.seasonLength)
        showcaseTitle?.text = title
        // Setting the listener again on each setItem call replaces the previous one rather than
        // adding another.
        showcaseThumbnail?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Only the thumbnail is wired to this listener, and the model decides what a tap does.
            R.id.showcaseThumbnail -> detailShowcaseViewModel.setOnItemClicked()
        }
    }
}
