/*
 * Shows one showcase item on the detail screen. It chooses between a personalized thumbnail block
 * and a standard watch-now button. Construction inflates the layout and caches the child views.
 * bind then stores its collaborators and calls setItemViews, which fills in the description, the
 * metadata line, the thumbnail or button, and the network logo. The personalized block appears
 * only when the model's shouldShowPersonalizedShowcase flag is set and frontDoorPlugin reports
 * analytics opt-in. Taps on the thumbnail or the button land in onClick, which reports the
 * selection to the listener and the view model. setWebViewCta reads the button's visibility, so it
 * should run after bind.
 */
package com.privoza.delta.detailscreenredesign.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.privoza.delta.view.badge.source.DetailShowcaseVideoBadgeSource
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.view.DescriptionTextView
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.toDetailDescMetaData
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.toDetailDescMetaData
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.detailscreenredesign.DetailScreenInterface
import expiry.ExpiresInFormatter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import app.resources15.DimenIds
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds

/**
 * A view that shows the showcase data
 * showcases are lightweight playable items, reffered to as [com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel]
 *
 * Personalized showcase view shows content personalized showcase and standard showcase based on Front Door Analytics Opt-in settings
 */
class PersonalizedDetailShowcaseView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnClickListener {
    private var logoTuneInContainer: ConstraintLayout? = null
    private lateinit var primaryCTAContainer: ConstraintLayout
    private lateinit var primaryCTAText: TextView
    private lateinit var primaryCTAIcon: ImageView
    private var showcaseContainer: ConstraintLayout? = null
    private var titleView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var thumbnailView: ImageView? = null
    private var logoTuneInSeparator: View? = null
    private var logo: ImageView? = null
    private var frontDoorPlugin: FrontDoorPlugin? = null
    private var metadataView: TextView? = null
    private var descriptionView: DescriptionTextView? = null
    private var releaseDateView: TextView? = null
    private var badgeView: BadgeBinder? = null
    /**
     * Pixel height read in init. At 0, setImageThumbnail skips the network load and shows the
     * placeholder.
     */
    private var thumbnailHeight = 0
    /**
     * Assigned only in bind. Any path that reaches setDescription before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager
    private var showcaseModel: ShowcaseModel? = null
    private var detailScreenViewModel: DetailScreenViewModel? = null
    private var detailScreenListener: DetailScreenInterface? = null
    private lateinit var secondaryButton: Button

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Because the fields
     * above are declared first, their = null initializers run before bindViews assigns them and do
     * not overwrite the views it finds.
     */
    init {
        init(context)
    }

    /**
     * True only when the metadata text is non-blank and the type is upcoming, special or movie, or
     * a series with the personalized flag set. For example, a SeriesShowcase with
     * shouldShowPersonalizedShowcase false returns false even when metadata exists, and any other
     * type always returns false. With no view model, getMetadataText yields an empty string, so
     * the result is false.
     */
    private fun shouldShowReleaseInfo(
        detailShowcaseModel: ShowcaseModel,
        personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel,
    ): Boolean {
        val showcaseType = detailShowcaseModel.showcaseType
        val shouldShowPersonalizedInformation = detailShowcaseModel.shouldShowPersonalizedShowcase
        val isMetadataBlank = getMetadataText(detailShowcaseModel, personalizedShowCaseVideoModel).isBlank()
        val isUpcoming = showcaseType is ShowcaseType.UpcomingShowcase
        val isSpecial = showcaseType is ShowcaseType.SpecialShowcase
        val isMovie = showcaseType is ShowcaseType.MovieShowcase
        val isSeries = showcaseType is ShowcaseType.SeriesShowcase
        return !isMetadataBlank
                && ((shouldShowPersonalizedInformation && isSeries)
                || isUpcoming
                || isSpecial
                || isMovie)
    }

    /**
     * The personalized branch needs both the model flag and isAnalyticsOptedIn == true. A null
     * plugin, or a null or false opt-in value, falls through to the standard button path below.
     * The release date text is set on both paths.
     */
    private fun bindPersonalizedViews(
        detailShowcaseModel: ShowcaseModel,
        personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel,
    ) {
        setReleaseDateText(detailShowcaseModel.showcaseMetadata)
        detailShowcaseModel.run {
            if (shouldShowPersonalizedShowcase) {
                frontDoorPlugin?.isAnalyticsOptedIn?.let {
                    if (it) {
                        val badge = DetailShowcaseVideoBadgeSource(personalizedShowCaseVideoModel)
                        badgeView?.bind(badge)
                        titleView?.setText(personalizedShowCaseVideoModel.getTitle())
                        setProgressbar(personalizedShowCaseVideoModel.getPercentWatched())
                        setImageThumbnail(personalizedShowCaseVideoModel.getThumbnail())
                        thumbnailView?.setOnClickListener(this@PersonalizedDetailShowcaseView)
                        showcaseContainer?.visibility = View.VISIBLE
                        primaryCTAContainer.visibility = View.GONE
                        logoTuneInContainer?.visibility = View.GONE
                        // run and let are inline, so this return leaves bindPersonalizedViews
                        // itself. The button setup below is skipped, which keeps the thumbnail
                        // block and the button from both showing.
                        return
                    }
                }
            }
            // Standard path: the thumbnail block is hidden and the primary button is prepared
            // instead.
            showcaseContainer?.visibility = View.GONE

            val ctaText = ResourceStrings.getString(StringResources.global_watchNowButton)
            primaryCTAText.setText(ctaText)

            primaryCTAContainer.setOnClickListener(this@PersonalizedDetailShowcaseView)
            // Only Limited changes the container alpha. Locked and LockedAndNonPlayable share the
            // lock icon, and Unlocked gets the play icon.
            val playableState = detailShowcaseModel.personalizedShowcaseVideoModel.getPlayabilityState()
            when (playableState) {
                // The alpha comes from a resource id that the Limited state supplies, read as a
                // float through ResourcesCompat.
                PlayabilityState.Limited -> primaryCTAContainer.alpha = ResourcesCompat.getFloat(resources, playableState.itemViewAlphaResId())
                PlayabilityState.Locked,
                PlayabilityState.LockedAndNonPlayable -> primaryCTAIcon.setImageResource(DrawableRes.ic_locked)
                PlayabilityState.Unlocked -> primaryCTAIcon.setImageResource(DrawableRes.ic_showcase_play)
                else -> {}
            }

            // A null player URL counts as empty through the ?: false fallback.
            val urlNotEmptyResult = detailShowcaseModel.personalizedShowcaseVideoModel.getPlayerScreenUrl()?.isNotEmpty() ?: false
            val isNotUpcoming = detailShowcaseModel.showcaseType !is ShowcaseType.UpcomingShowcase
            val isNotUnplayable = playableState !is PlayabilityState.NonPlayable
            // The CTA needs all three conditions: a non-empty URL, a type other than upcoming, and
            // a state other than NonPlayable.
            primaryCTAContainer.visibility = if (urlNotEmptyResult && isNotUpcoming && isNotUnplayable) View.VISIBLE else View.GONE
        }
    }

    /**
     * onClick uses this label as a fallback title, and only while the button is visible.
     */
    private fun getSubtitleForCTA(): String? {
        return if (primaryCTAContainer.visibility == View.VISIBLE) {
            primaryCTAText.text.toString()
        } else {
            null
        }
    }

    /**
     * Looks the title up again by id rather than through the cached titleView field. It returns
     * null when the thumbnail block is not visible, so onClick falls back to the button label.
     */
    private fun getSubtitleForThumbnail(): String? {
        return if (showcaseContainer?.visibility == View.VISIBLE) {
            val titleView = findViewById<TextView>(ViewIds.showcaseTitle)
            titleView?.text.toString()
        } else {
            null
        }
    }

    /**
     * Returns an empty string when the video model has no end date. Otherwise the formatter turns
     * the end date into a localized expiry phrase.
     */
    private fun getExpiresInText(personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel): String {
        return personalizedShowCaseVideoModel.getEndDate()?.let { endDate ->
            ExpiresInFormatter.getExpiresIn(context, endDate)
        } ?: ""
    }

    /**
     * Hands off to the view model with the expiry text and two localized labels. A single bind can
     * call it up to four times: twice through setMetadataText and once from setDescription, with
     * another call along each path.
     */
    private fun getMetadataText(
        detailShowcaseModel: ShowcaseModel,
        personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel,
    ): String {
        val expiresInText = getExpiresInText(personalizedShowCaseVideoModel)
        return detailScreenViewModel?.getShowcaseMetadata(
            expiresInText,
            detailShowcaseModel,
            personalizedShowCaseVideoModel,
            resources.getString(StringResources.metadata_released),
            resources.getString(StringResources.metadate_airing)
        )?.toString() ?: ""
    }

    /**
     * An empty URL or a zero height shows the placeholder at once. Otherwise the image is
     * requested through ImageUrl.fixedWidth with thumbnailHeight as the size argument, as WebP,
     * and loaded through Coil's shared loader.
     */
    private fun setImageThumbnail(imageUrl: String) {
        thumbnailView?.apply {
            if (imageUrl.isNotEmpty() && thumbnailHeight > 0) {
                val url = ImageUrl.fixedWidth(imageUrl, thumbnailHeight).asWebP().url
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(this@PersonalizedDetailShowcaseView.context)
                        .data(url)
                        .target(ThumbnailLoadCallback(this, this))
                        .build()
                )
            } else {
                setImageResource(DrawableRes.translucent_placeholder_white)
            }
        }
    }

    /**
     * A LeagueShowcase hides the description and skips the metadata, thumbnail and button binding.
     * Every type still gets the logo pass and makes this view visible.
     */
    private fun setItemViews(detailShowcaseModel: ShowcaseModel) {
            val personalizedShowcaseVideoModel = detailShowcaseModel.personalizedShowcaseVideoModel
            if (detailShowcaseModel.showcaseType is ShowcaseType.LeagueShowcase) {
                descriptionView?.visibility = View.GONE
            } else {
                setDescription(detailShowcaseModel, personalizedShowcaseVideoModel)
                setMetadataText(detailShowcaseModel, personalizedShowcaseVideoModel)
                bindPersonalizedViews(detailShowcaseModel, personalizedShowcaseVideoModel)
            }
            setLogoTuneIn(detailShowcaseModel)
            visibility = View.VISIBLE
    }

    /**
     * Only a non-empty showcaseMetadata shows the container. With empty metadata the container's
     * visibility is left unchanged rather than set to GONE.
     */
    private fun setLogoTuneIn(detailShowcaseModel: ShowcaseModel) {
        if (detailShowcaseModel.showcaseMetadata.isNotEmpty()) {
            setNetworkLogo(detailShowcaseModel.networkLogo.asset, logo, logoTuneInSeparator)
            logoTuneInContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Treats the value as a percentage out of 100: 40 draws a bar at 40 of 100. Zero or a negative
     * value hides the bar.
     */
    private fun setProgressbar(percentWatched: Int) {
        progressBar?.apply {
            if (percentWatched > 0) {
                visibility = View.VISIBLE
                max = 100
                progress = percentWatched
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Called once from init. It fills the lateinit views, so no other method may run before it.
     */
    private fun bindViews(view: View) {
        titleView = view.findViewById(ViewIds.showcaseTitle)
        progressBar = view.findViewById(ViewIds.showcaseProgressBookmark)
        thumbnailView = view.findViewById(ViewIds.showcaseThumbnail)
        showcaseContainer = view.findViewById(ViewIds.showcase)
        logoTuneInContainer = view.findViewById(ViewIds.logo_tune_in)
        metadataView = view.findViewById(ViewIds.showcaseMetadata)
        descriptionView = view.findViewById(ViewIds.showcase_description)
        logo = view.findViewById(ViewIds.network_logo)
        secondaryButton = view.findViewById(ViewIds.video_button_secondary)
        logoTuneInSeparator = view.findViewById(ViewIds.divider)
        // The cast to TextView? accepts a missing view as null.
        releaseDateView = view.findViewById<View>(ViewIds.header_release_date_center) as TextView?
        badgeView = BadgeBinder(view.findViewById(ViewIds.showcaseBadge))
        primaryCTAContainer = view.findViewById(ViewIds.cta_button_primary)
        primaryCTAText = view.findViewById(ViewIds.cta_text)
        primaryCTAIcon = view.findViewById(ViewIds.cta_icon)
    }

    /**
     * The personalized description is used only when the flag is set and the video model's
     * description is non-empty. Otherwise setDescription falls back to the standard mapping.
     */
    private fun hasPersonalizedDescription(
        detailShowcaseModel: ShowcaseModel,
        personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel,
    ) = detailShowcaseModel.shouldShowPersonalizedShowcase &&
            personalizedShowcaseVideoModel.getDescription().isNotEmpty()

    /**
     * An empty argument leaves the view's existing text in place.
     */
    private fun setReleaseDateText(metadata: String) {
        if (metadata.isNotEmpty()) {
            releaseDateView?.setText(metadata)
            releaseDateView?.isSelected = true
        }
        // Visibility follows the text the view now holds rather than the argument. Text from the
        // layout or an earlier bind keeps the view visible.
        releaseDateView?.visibility = if (releaseDateView?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The logo is loaded at the detail_header_network_logo dimension height as WebP, with the
     * ImageView itself as the Coil target.
     */
    private fun setNetworkLogo(url: String?, networkLogoView: ImageView?, dividerView: View?) {
        if (!url.isNullOrEmpty()) {
            val dimenResourceId = DimenIds.detail_header_network_logo
            val networkLogoHeight = resources.getDimensionPixelSize(dimenResourceId)
            val networkLogoUrl = ImageUrl.FixedHeightImage(url, networkLogoHeight).asWebP().url
            networkLogoView?.let {
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(networkLogoUrl)
                        .target(it)
                        .build()
                )
            }
        }
        // Logo and divider are hidden when there is no logo url
        networkLogoView?.visibility = if (url?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // The divider only makes sense next to a logo, so it shares the logo's visibility rule.
        dividerView?.visibility =  if (url?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    /**
     * In the personalized case the mapping receives both showcaseMetadata and the computed
     * metadata text. The standard mapping receives only the metadata text.
     */
    private fun setDescription(
        detailShowcaseModel: ShowcaseModel,
        personalizedShowcaseVideoModel: PersonalizedShowcaseVideoModel,
    ) {
        descriptionView?.apply {
            setDescMetaData(
                fragmentManager,
                if (hasPersonalizedDescription(detailShowcaseModel, personalizedShowcaseVideoModel)) {
                    personalizedShowcaseVideoModel.toDetailDescMetaData(
                        detailShowcaseModel.showcaseMetadata,
                        getMetadataText(detailShowcaseModel, personalizedShowcaseVideoModel)
                    )
                } else {
                    detailShowcaseModel.toDetailDescMetaData(getMetadataText(detailShowcaseModel, personalizedShowcaseVideoModel))
                }
            )
        }
    }

    /**
     * Clearing the text as well as hiding the view keeps no stale metadata from an earlier bind.
     */
    private fun setMetadataText(
        detailShowcaseModel: ShowcaseModel,
        personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel,
    ) {
        metadataView?.apply {
            if (shouldShowReleaseInfo(detailShowcaseModel, personalizedShowCaseVideoModel)) {
                text = getMetadataText(detailShowcaseModel, personalizedShowCaseVideoModel)
                visibility = View.VISIBLE
            } else {
                text = null
                visibility = View.GONE
            }
        }
    }

    /**
     * Called from the init block during construction. inflate with attachToRoot true adds the
     * layout under this ConstraintLayout and returns this view as the root for bindViews.
     */
    fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_detail_showcase, this, true)
        bindViews(view)
        // A null resources object gives a height of 0, which setImageThumbnail treats as "use the
        // placeholder".
        thumbnailHeight = context.resources?.getDimensionPixelSize(DimenIds.detail_showcase_thumbnail_height) ?: 0
    }

    /**
     * Stores its collaborators before rendering, because setItemViews and later click handling
     * read them from the fields.
     */
    fun bind(fragmentManager: FragmentManager, showcaseModel: ShowcaseModel, detailScreenViewModel: DetailScreenViewModel?, detailScreenListener: DetailScreenInterface?, frontDoorPlugin: FrontDoorPlugin) {
        this.fragmentManager = fragmentManager
        this.showcaseModel = showcaseModel
        this.detailScreenViewModel = detailScreenViewModel
        this.detailScreenListener = detailScreenListener
        this.frontDoorPlugin = frontDoorPlugin

        // Rendering runs at once, so each call to bind re-renders the whole view with the new
        // model.
        setItemViews(showcaseModel)
    }

    /**
     * Shows the secondary button with the configured label. Its click opens the voting web view
     * through the listener, which is null-safe if bind has not set one.
     */
    fun setWebViewCta(webViewCta: WebViewCta) {
        secondaryButton.apply {
            visibility = View.VISIBLE
            text = webViewCta.buttonLabel
            setOnClickListener {
                detailScreenListener?.openVotingWebView(webViewCta)
            }

            // Only a visible primary button gets the secondary-button background. If bind hid it,
            // its background is left as it was.
            if (primaryCTAContainer.visibility == View.VISIBLE) {
                primaryCTAContainer.background = ResourcesCompat.getDrawable(this@PersonalizedDetailShowcaseView.resources, DrawableRes.bg_rounded_hsr_secondary_button, null)
            }
        }
    }

    /**
     * The listener is notified before the model check, so it hears about the tap even when no
     * model has been bound.
     */
    override fun onClick(v: View) {
        detailScreenListener?.onPersonalizedShowCaseVideoSelected()
        showcaseModel?.let { model ->

            val title = getSubtitleForThumbnail() ?: getSubtitleForCTA()
            val metaData = CollectionItemMetadata(model.showcaseTitle, 1, 1, 1)
            detailScreenViewModel?.itemSelected(model.showcaseVideoItem, metaData, title)
        }
    }

    /**
     * Coil target that sets the image on success and the placeholder on error. onStart ignores any
     * placeholder drawable Coil passes in.
     */
    private class ThumbnailLoadCallback(private val errorView: ImageView, private val imageView: ImageView) : Target {
        override fun onStart(drawable: Drawable?) {}
        override fun onSuccess(drawable: Drawable) {
            imageView.setImageDrawable(drawable)
        }

        override fun onError(drawable: Drawable?) {
            errorView.setImageResource(DrawableRes.translucent_placeholder_white)
        }
    }
}
