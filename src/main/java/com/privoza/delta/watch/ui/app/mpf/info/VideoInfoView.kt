/*
 * Shows a video's title, subtitle, metadata text, description and an optional go-to button, with a
 * body section that expands and collapses under a header. Every assignment to rendering, and every
 * configuration change, runs updateLayout, which first resets the expansion state and header
 * behavior for tablet landscape or not, then binds the texts and the button. Elsewhere a header
 * click toggles the body, and the arrow rotation and the height animation run together over the
 * same duration. The height animator has no target and instead writes the body's layout height on
 * each frame.
 */
package com.privoza.delta.watch.ui.app.mpf.info

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.util6.isLandscape
import app.util6.isTablet
import interpolation.HeightInterpolator
import com.privoza.delta.watch.ui.app.videoinfo.GoToButtonInfo
import watchresources.IntegerIds
import watchresources.LayoutIds
import app.resources15.ViewIds

/**
 * @property rendering - the Video information to display.
 */
class VideoInfoView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrSet, defStyle) {

    /**
     * Setting any value, null included, rebuilds the layout; null hides the whole view, and
     * because applyTabletLayout runs first, a collapsible body outside tablet landscape returns to
     * collapsed.
     */
    var rendering: VideoInfoRendering? = null
        set(value) {
            field = value
            updateLayout()
        }

    private val headerContainer: View
    private val bodyContainer: View
    private val titleView: TextView
    private val subtitleView: TextView
    private val ratingView: TextView
    private val descriptionView: TextView
    private val goToButton: Button
    /**
     * findViewById may return null for these two here, so every use goes through a safe call or a
     * nullable animator target.
     */
    private val downArrow: View?
    private val downArrowGroup: View?

    private var expanded = false
    // target height of the body animation; once it is reached while expanded,
    // the body switches to wrap_content
    private var expandedHeight = 0

    /**
     * Rotates the arrow between 0 and 180 degrees; its values are reset before each start, so one
     * animator serves both directions.
     */
    private val rotateAnimator: ObjectAnimator
    /**
     * Start and end heights are set before each start; onHeightAnimationUpdate applies each
     * frame's Int to the body.
     */
    private val heightAnimator: ValueAnimator

    init {
        // Inflates into this FrameLayout, so the lookups below search the inflated children.
        inflate(context, LayoutIds.fragment_video_info, this)
        headerContainer = findViewById(ViewIds.clVideoInfoHeaderContainer)
        bodyContainer = findViewById(ViewIds.clVideoInfoBodyContainer)
        titleView = findViewById(ViewIds.tvVideoInfoTitle)
        subtitleView = findViewById(ViewIds.tvVideoInfoSubtitle)
        ratingView = findViewById(ViewIds.tvVideoInfoRating)
        descriptionView = findViewById(ViewIds.tvVideoInfoDescription)
        goToButton = findViewById(ViewIds.btGoToButton)
        downArrow = findViewById(ViewIds.ivDownArrow)
        downArrowGroup = findViewById(ViewIds.gpDownArrowGroup)
        goToButton.setOnClickListener(::handleGoToClick)
        rotateAnimator = ObjectAnimator().apply {
            target = downArrow
            setProperty(View.ROTATION)
            interpolator = LinearInterpolator()
            duration = resources.getInteger(IntegerIds.expandable_view_anim_duration).toLong()
        }
        heightAnimator = ValueAnimator().apply {
            interpolator = HeightInterpolator()
            duration = resources.getInteger(IntegerIds.expandable_view_anim_duration).toLong()
            addUpdateListener(::onHeightAnimationUpdate)
        }
        // Runs with rendering still null, so the view starts hidden until a rendering is assigned.
        updateLayout()
    }

    private fun rotateArrowBack() {
        rotateAnimator.cancel()
        rotateAnimator.setFloatValues(180F, 0F)
        rotateAnimator.start()
    }

    private fun collapseBody() {
        rotateArrowBack()

        // Cancelling stops an expand in progress; the collapse then starts from the body's last
        // measured height.
        heightAnimator.cancel()

        // animate body
        expandedHeight = 0
        // With expanded already false, setBodyHeight writes each frame value as is, ending at
        // height 0.
        heightAnimator.setIntValues(bodyContainer.measuredHeight, expandedHeight)
        heightAnimator.start()
    }

    private fun expandBody(animate: Boolean) {
        heightAnimator.cancel()
        // The non-animated path leaves the arrow and the expanded flag as they are.
        if (!animate) {
            // just set to wrap_content and do not animate anything
            bodyContainer.layoutParams = bodyContainer.layoutParams.apply { height = LayoutParams.WRAP_CONTENT }
            return
        }
        // animate arrow
        rotateAnimator.cancel()
        rotateAnimator.setFloatValues(0F, 180F)
        rotateAnimator.start()

        // animate body
        val measuredHeight = bodyContainer.measuredHeight
        // The body is measured at the parent's inner width with unspecified height to learn its
        // full content height; a parent 1080 px wide with 16 px padding on each side gives an
        // exact width of 1048. A parent that is not a View gives width 0.
        val parent = bodyContainer.parent as? View
        val parentWidth = parent?.run { width - paddingLeft - paddingRight } ?: 0
        val childWidthSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        bodyContainer.measure(childWidthSpec, childHeightSpec)
        expandedHeight = bodyContainer.measuredHeight
        bodyContainer.visibility = View.VISIBLE
        heightAnimator.setIntValues(measuredHeight, expandedHeight)
        heightAnimator.start()
    }

    /**
     * The flag is flipped before the animation starts because setBodyHeight reads it on every
     * frame.
     */
    private fun toggleBody() {
        if (expanded) {
            expanded = false
            collapseBody()
        } else {
            expanded = true
            expandBody(true)
        }
    }

    private fun onHeaderClick(view: View) {
        toggleBody()
    }

    /**
     * animatedValue is typed Any; the check keeps the Int values produced by setIntValues.
     */
    private fun onHeightAnimationUpdate(animator: ValueAnimator) {
        val height = animator.animatedValue
        if (height is Int) {
            setBodyHeight(bodyContainer, height)
        }
    }

    private fun setBodyHeight(view: View, newHeight: Int) {
        // While expanded, a frame equal to the target, e.g. 400 with expandedHeight 400, becomes
        // WRAP_CONTENT so the body follows later content changes; a frame of 250 is written as
        // 250.
        val height = if (expanded && newHeight == expandedHeight) LayoutParams.WRAP_CONTENT else newHeight
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }

    /**
     * Runs on every updateLayout, so it overrides any expansion from a header click: tablet
     * landscape forces the body open at WRAP_CONTENT, other cases force it closed at height 0.
     */
    private fun applyTabletLayout(isTabletLandscape: Boolean) {
        expanded = isTabletLandscape
        bodyContainer.layoutParams = bodyContainer.layoutParams.apply {
            height = if (expanded) LayoutParams.WRAP_CONTENT else 0
        }
        // The theme attribute is resolved to a resource id, giving the header a plain item
        // background in tablet landscape and a selectable item background where it toggles the
        // body.
        val backgroundAttrId = if (isTabletLandscape) android.R.attr.itemBackground else android.R.attr.selectableItemBackground
        val backgroundTypedValue = TypedValue()
        context.theme.resolveAttribute(backgroundAttrId, backgroundTypedValue, true)
        headerContainer.setBackgroundResource(backgroundTypedValue.resourceId)
        if (isTabletLandscape) {
            headerContainer.setOnClickListener(null)
        } else {
            headerContainer.setOnClickListener(::onHeaderClick)
            // A running rotation is cancelled and the arrow set to 0 degrees to match the
            // collapsed body.
            rotateAnimator.cancel()
            downArrow?.rotation = 0F
        }
    }

    //region GO TO LINK

    private var onGoToAction: (GoToButtonInfo) -> Unit = {}

    /**
     * Replaces the default no-op handler; only the last action set is kept.
     */
    fun setGoToAction(action: (GoToButtonInfo) -> Unit) {
        onGoToAction = action
    }

    private fun bindGoToButton(goToButtonInfo: GoToButtonInfo?) {
        if (goToButtonInfo != null) {
            goToButton.visibility = View.VISIBLE
            goToButton.text = goToButtonInfo.label
        } else {
            goToButton.visibility = View.GONE
        }
    }

    /**
     * Reads the button info from the current rendering at click time, so a click does nothing if
     * rendering or its goToButtonInfo is null.
     */
    private fun handleGoToClick(view: View) {
        rendering?.goToButtonInfo?.let { onGoToAction.invoke(it) }
    }

    //endregion

    private fun bindRendering(rendering: VideoInfoRendering?, isTabletLandscape: Boolean) {
        if (rendering != null) {
            visibility = View.VISIBLE
            titleView.text = rendering.title
            subtitleView.text = rendering.subtitle
            ratingView.text = rendering.metadata
            descriptionView.text = rendering.description
            bindGoToButton(rendering.goToButtonInfo)
            // A collapsible header is clickable, but its arrow is hidden in tablet landscape,
            // where the body is kept open. A non-collapsible rendering shows the body at
            // WRAP_CONTENT with no arrow and no animation.
            if (rendering.collapsible) {
                headerContainer.isClickable = true
                downArrowGroup?.visibility = if (isTabletLandscape) View.GONE else View.VISIBLE
            } else {
                headerContainer.isClickable = false
                downArrowGroup?.visibility = View.GONE
                expandBody(false)
            }
        } else {
            visibility = View.GONE
        }
    }

    private fun updateLayout() {
        // Both checks must hold; a phone in landscape gets the collapsible layout.
        val isTabletLandscape = resources.isTablet() && resources.isLandscape()
        applyTabletLayout(isTabletLandscape)
        bindRendering(rendering, isTabletLandscape)
    }

    /**
     * A configuration change can alter the tablet landscape result, so the layout is rebuilt,
     * which also resets the expansion state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }
}
