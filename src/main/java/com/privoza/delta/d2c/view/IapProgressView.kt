/*
 * Shows a step breadcrumb: a nav icon and an IapProgressBar from an inflated layout, plus one text
 * label per step placed above the bar at its own vertical Guideline. setLabels rebuilds the
 * guidelines and labels and gives the bar the step count, and setting position moves the bar; both
 * mark the layout pending. The next onLayout places each guideline at the bar's left edge plus the
 * matching bar offset, and colors the current step's label primary and the rest secondary.
 */
package com.privoza.delta.d2c.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import app.ui.instrumentation.ViewInstrumentation
import logging.Logger
import res.R

class IapProgressView : ConstraintLayout {

    private val labelViews = ArrayList<TextView>()
    private val guidelines = ArrayList<Guideline>()
    private val typeface = ResourcesCompat.getFont(context, R.font.graphik_semibold)
    private val labels = ArrayList<String>()
    private val primaryTextColor = ResourcesCompat.getColor(resources, R.color.iap_progress_text_primary, context.theme)
    private val secondaryTextColor = ResourcesCompat.getColor(resources, R.color.iap_progress_text_secondary, context.theme)
    /**
     * Set on every label or position change so onLayout repositions guidelines even when bounds
     * are unchanged; cleared after one pass.
     */
    private var layoutPending = true
    private val navIcon : ImageView
    private val progressBar : IapProgressBar
    // Same list the progress bar fills when it lays out
    private val offsets: List<Float>

    var position = 0
        set(value) {
            // Out-of-range values are ignored: with 3 labels, 3 or -1 leaves position as it was,
            // and with no labels every assignment is dropped.
            if (value in 0.until(labels.size)) {
                field = value
                progressBar.setPosition(value)
                progressBar.invalidate()
                layoutPending = true
                requestLayout()
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs ,defStyleAttr) {
        layoutPending = true
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.iap_progress_breadcrumbs, this)
        navIcon = findViewById(R.id.nav_icon)
        progressBar = findViewById(R.id.progress_bar)
        offsets = progressBar.getOffsets()
    }


    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {

        if(labels.isNotEmpty()) {
            // The step number is one-based, so position 1 with labels Plan and Pay reads "Step 2
            // Pay". The empty check avoids indexing an empty list.
            info.setText("Step ${position + 1} ${labels[position]}")
        }
        super.onInitializeAccessibilityNodeInfo(info)
    }

    override fun onLayout(changed: Boolean, left: Int, top : Int, right: Int, bottom: Int) {
        // Runs first so progressBar.left is final before the guidelines are measured from it.
        super.onLayout(changed, left,top, right, bottom)
        if(offsets.isNotEmpty() && (layoutPending || changed)) {

            for(index in offsets.indices) {
                // Offsets can outnumber guidelines, for example before setLabels runs; the extra
                // offsets are logged and skipped.
                if(index < guidelines.size) {
                    // The offset is relative to the bar and is truncated to whole pixels: bar left
                    // 40 and offset 12.7 give 52.
                    guidelines[index].setGuidelineBegin((progressBar.left + offsets[index]).toInt())
                } else {
                    Logger.log("index out of range for guidelines")
                }
            }

            for(index in labelViews.indices) {
                with(labelViews[index]) {
                    this.setTextColor(if(index == position) primaryTextColor else secondaryTextColor)
                    this.requestLayout()
                }
            }
            layoutPending = false
        }
    }

    fun setLabels(newLabels: List<String>) {
        this.labels.clear()
        labelViews.forEach { view  -> removeView(view) }
        labelViews.clear()
        guidelines.forEach { guideline -> removeView(guideline)}
        guidelines.clear()
        this.labels.addAll(newLabels)
        progressBar.setSteps(this.labels.size)
        // A shorter list pulls position to the new last step through the setter, which also
        // updates the bar. For an empty list the -1 is rejected and the old position stays.
        if (position >= this.labels.size) {
            position = this.labels.size - 1
        }

        for(index in this.labels.indices) {
            val guideParams = ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // 1 is the vertical orientation, so the guideline begin is an x distance.
            guideParams.orientation = 1
            val guideline = Guideline(context)
            guideline.layoutParams = guideParams
            guideline.id = generateViewId()
            guidelines.add(index, guideline)
            addView(guideline)

            val labelParams = ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Constraining both sides to the guideline centers the label on it.
            labelParams.leftToLeft = guideline.id
            labelParams.rightToRight = guideline.id
            labelParams.bottomToTop = progressBar.id
            labelParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.iap_progressbar_tmargin)

            val label = TextView(context)
            label.layoutParams = labelParams
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.iap_progress_textsize))
            label.setTextColor(secondaryTextColor)
            label.setTypeface(typeface)
            ViewInstrumentation.setTextCharSequence(label, this.labels[index])
            // Hidden from accessibility because this view's own node text announces the current
            // step.
            label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO



            labelViews.add(index, label)
            addView(label)
        }
        // The new guidelines stay at their default position until this layout pass sets them from
        // the offsets.
        layoutPending = true
        requestLayout()
    }

    fun setNavigationOnClickListener(listener: View.OnClickListener) = navIcon.setOnClickListener(listener)
}
