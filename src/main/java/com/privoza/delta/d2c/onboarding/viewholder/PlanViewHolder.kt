/*
 * Binds one subscription plan model into a list row and reports taps on it. bind stores the model,
 * fills the text views, toggles trial and banner visibility, and pushes the model's selected flag
 * into the activated state and elevation of every view in the row. onClick reads the stored model,
 * so bind must run before any click. When the plan is not yet selected, onClick first makes an
 * accessibility announcement, then tells the listener the row's adapter position.
 */
package com.privoza.delta.d2c.onboarding.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel

class PlanViewHolder(
    itemView: View,
    private val planSelectionListener: PlanSelectionListener?,
    private val accessibilityHelper: AccessibilityHelper
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val planTitle: TextView
    private val planPriceMark: TextView
    private val planPrice: TextView
    private val planPeriod: TextView
    private val planDescription: TextView
    private val planBanner: TextView
    private val planTrialPeriod: TextView
    private val noBannerTop: View
    private val noBannerBot: View
    private val activeElevation: Float
    /**
     * Set by bind and read by onClick; a click before the first bind throws because the property
     * is still uninitialized.
     */
    lateinit var plan: PlanViewModel

    init {
        planTitle = itemView.findViewById(R.id.plan_title_text_view)
        planPriceMark = itemView.findViewById(R.id.plan_price_mark_text_view)
        planPrice = itemView.findViewById(R.id.plan_price_text_view)
        planPeriod = itemView.findViewById(R.id.plan_period_text_view)
        planDescription = itemView.findViewById(R.id.plan_description_text_view)
        planBanner = itemView.findViewById(R.id.plan_banner)
        planTrialPeriod = itemView.findViewById(R.id.plan_trial_text_view)
        noBannerTop = itemView.findViewById(R.id.no_banner_top)
        noBannerBot = itemView.findViewById(R.id.no_banner_bottom)
        // Read once from resources and applied as elevation while the row is selected; unselected
        // rows get zero.
        activeElevation = itemView.getResources().getDimension(R.dimen.plan_selected_elevation)
        itemView.setOnClickListener(this)
    }

    fun bind(plan: PlanViewModel) {
        this.plan = plan
        planTitle.setText(plan.name)
        // The currency mark is written only when both currency and price are non-empty; otherwise
        // this view keeps whatever text it already held.
        if (plan.currency?.isNotEmpty() == true && plan.price.isNotEmpty()) {
            planPriceMark.text = plan.currency
        }
        planPrice.text = plan.price
        planPrice.contentDescription = plan.accessibilityPlanCost
        planPeriod.text = plan.period
        if (plan.trialPeriod.isNullOrEmpty()) {
            // INVISIBLE keeps the trial line's space in the layout, unlike the GONE used for the
            // banner below.
            planTrialPeriod.visibility = View.INVISIBLE
        } else {
            planTrialPeriod.text = plan.trialPeriod
            planTrialPeriod.visibility = View.VISIBLE
        }
        planDescription.text = plan.description
        setSelectedViewChanges(plan.isSelected)

        // Blank banner text counts as no banner, and the two spacer views show instead; with a
        // banner the spacers are hidden.
        if (plan.banner.isNullOrBlank()) {
            planBanner.visibility = View.GONE
            noBannerTop.visibility = View.VISIBLE
            noBannerBot.visibility = View.VISIBLE
        } else {
            planBanner.visibility = View.VISIBLE
            planBanner.text = plan.banner
            noBannerTop.visibility = View.GONE
            noBannerBot.visibility = View.GONE
        }
    }

    private fun setSelectedViewChanges(isSelected: Boolean) {
        // The cast requires the row's root view to be a ViewGroup, otherwise it throws
        // ClassCastException.
        setActive(itemView as ViewGroup, isSelected)
        // A focus event is sent on every bind, whether or not the selection actually changed.
        itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    // Propagates the activated state through the whole view hierarchy
    private fun setActive(itemView: ViewGroup, isActive: Boolean) {
        itemView.isActivated = isActive
        // Each nested ViewGroup reached by the recursion gets this elevation too, while leaf views
        // only get the activated flag.
        if (isActive) {
            ViewCompat.setElevation(itemView, activeElevation)
        } else {
            ViewCompat.setElevation(itemView, 0f)
        }
        for (i in 0 until itemView.childCount) {
            if (itemView.getChildAt(i) is ViewGroup) {
                setActive(itemView.getChildAt(i) as ViewGroup, isActive)
            } else {
                val childView: View = itemView.getChildAt(i)
                childView.isActivated = isActive
            }
        }
    }

    override fun onClick(v: View) {
        // The announcement is made only when tapping a plan that is not already selected; for
        // planIndex 0 of 3 plans it starts with "Selected 1 out of 3". The listener is called
        // either way.
        if (!plan.isSelected) {
            val selectedPlanMessageList = listOf(
                "Selected ${plan.planIndex + 1} out of ${plan.totalPlans}",
                plan.name,
                plan.description,
                plan.accessibilityPlanCost
            )
            accessibilityHelper.sendCustomEvent(
                itemView,
                selectedPlanMessageList
            )
        }
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no current
        // position, and that value is passed through unchanged.
        planSelectionListener?.onPlanSelected(adapterPosition)
    }

    /**
     * Declared as a fun interface so callers can pass a Kotlin lambda as the listener.
     */
    fun interface PlanSelectionListener {
        fun onPlanSelected(newPosition: Int)
    }
}
