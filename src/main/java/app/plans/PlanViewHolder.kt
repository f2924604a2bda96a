/*
 * Binds one subscription plan to a RecyclerView row and reports when the user picks it. bind
 * stores the plan, then fills the title, applies the selected look across the row's view tree, and
 * sets banner, price and description text. The price, period and description are each chosen by
 * matching the plan name against the localized year or month titles. A tap goes through onClick,
 * which announces an unselected plan to accessibility services, logs telemetry and passes the
 * adapter position to the optional listener.
 */
package app.plans

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.accessibility.AccessibilityHelper
import app.auth.ProductPlan
import app.resources9.ColorIds
import app.resources9.DimenResources
import app.resources9.DrawableIds
import app.resources9.StringIds
import app.resources9.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.ResourceStrings
import loglevel.LogLevel
import telemetry.TelemetryProvider

class PlanViewHolder(
    itemView: View,
    private val listener: OnPlanClickListener?,
    private val accessibilityHelper: AccessibilityHelper,
    private val telemetryProvider: TelemetryProvider
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val titleView = itemView.findViewById<TextView>(ViewIds.plan_title_text_view)
    private val priceMarkView = itemView.findViewById<TextView>(ViewIds.plan_price_mark_text_view)
    private val priceView = itemView.findViewById<TextView>(ViewIds.plan_price_text_view)
    private val periodView = itemView.findViewById<TextView>(ViewIds.plan_period_text_view)
    private val descriptionView = itemView.findViewById<TextView>(ViewIds.plan_description_text_view)
    private val bannerView = itemView.findViewById<TextView>(ViewIds.plan_banner)
    private val trialView = itemView.findViewById<TextView>(ViewIds.plan_trial_text_view)
    private val topBannerSpacer = itemView.findViewById<View>(ViewIds.no_banner_top)
    private val bottomBannerSpacer = itemView.findViewById<View>(ViewIds.no_banner_bottom)
    /**
     * Set on every bind; reading it earlier throws UninitializedPropertyAccessException, so
     * onClick and trackPlanSelected depend on bind having run.
     */
    lateinit var plan: ProductPlan
    /**
     * Read once per holder and applied to each ViewGroup in the row while it is activated.
     */
    private val elevation: Float = itemView.resources.getDimension(DimenResources.plan_selected_elevation)

    init {
        itemView.setOnClickListener(this)
    }

    /**
     * eligible matters only in updateDescription, where false picks the introductory-offer text. A
     * plan already selected at bind time logs telemetry here, so each rebind of that row logs
     * again.
     */
    fun bind(plan: ProductPlan, eligible: Boolean?) {
        this.plan = plan
        ViewInstrumentation.setTextCharSequence(titleView, plan.name)
        setSelectedState(plan.selected)
        updateBanner(plan)
        updatePrice(plan)
        updateDescription(plan, eligible)
        
        if (plan.selected) {
            trackPlanSelected()
        }   
    }

    override fun onClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        if (!plan.selected) {
            // index is zero-based, so index 0 with count 3 reads as Selected 1 out of 3.
            val msg = "Selected ${plan.index + 1} out of ${plan.count}"
            val text = listOf(msg, plan.name, plan.description, plan.priceLabel)
            // Only unselected plans are announced, so tapping the current plan adds no spoken
            // message but still logs and notifies the listener.
            accessibilityHelper.sendCustomEvent(itemView, text)
        }
        trackPlanSelected()
        // adapterPosition is RecyclerView.NO_POSITION when the holder is no longer tied to an
        // adapter item.
        listener?.onItemClick(adapterPosition)
    }

    private fun setSelectedState(selected: Boolean) {
        // The cast requires the row's root view to be a ViewGroup; any other root throws
        // ClassCastException.
        setActivatedRecursive(itemView as ViewGroup, selected)
        itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Each ViewGroup in the tree gets the activated flag, the elevation (zero when not activated)
     * and a call to updateBannerStyle, so the banner is restyled once per nested group; leaf views
     * only get the activated flag.
     */
    private fun setActivatedRecursive(group: ViewGroup, activated: Boolean) {
        group.isActivated = activated
        updateBannerStyle(activated)
        if (activated) {
            ViewCompat.setElevation(group, elevation)
        } else {
            ViewCompat.setElevation(group, 0f)
        }

        for (i in 0 until group.childCount) {
            if (group.getChildAt(i) is ViewGroup) {
                setActivatedRecursive(group.getChildAt(i) as ViewGroup, activated)
            } else {
                group.getChildAt(i).isActivated = activated
            }
        }
    }

    private fun updateBanner(plan: ProductPlan) {
        val title = plan.title
        // A null or blank title hides the banner and shows both spacers in its place; otherwise
        // the spacers collapse and the banner shows the resolveBadgeText result, which may differ
        // from the title.
        if (title == null || title.isBlank()) {
            bannerView.visibility = View.GONE
            topBannerSpacer.visibility = View.VISIBLE
            bottomBannerSpacer.visibility = View.VISIBLE
        } else {
            bannerView.visibility = View.VISIBLE
            ViewInstrumentation.setTextCharSequence(bannerView, resolveBadgeText(plan))
            topBannerSpacer.visibility = View.GONE
            bottomBannerSpacer.visibility = View.GONE
        }
    }

    private fun updatePrice(plan: ProductPlan) {
        // Falls back to the localized currency string unless the plan has both a non-empty
        // currency and a non-empty price.
        var currencySymbol = ResourceStrings.getString(StringIds.plan_price_currency)
        val currency = plan.currency
        if (!currency.isNullOrEmpty() && plan.price.isNotEmpty()) {
            currencySymbol = currency.toString()
        }
        // For example, currency $ and price 4.99 on a plan named like the month title give $4.99
        // followed by the singular month string; a name matching neither title leaves the price
        // empty.
        val priceText = when {
            plan.name.equals(ResourceStrings.getString(StringIds.iap_subscription_year_title), ignoreCase = true) -> {
                if (plan.introEligible == true) {
                    val priceText = "$currencySymbol${plan.price}"
                    // Fill the "{value}" and "{duration}" placeholders of the offer template
                    ResourceStrings.getString(StringIds.iap_introductory_offer_subscription_year_price)
                        .replace("{value}", priceText)
                        .replace("{duration}", resolvePeriodText(plan).toString())
                } else {
                    "$currencySymbol${plan.price}${resolvePeriodText(plan)}"
                }
            }
            plan.name.equals(ResourceStrings.getString(StringIds.iap_subscription_month_title), ignoreCase = true) -> {
                "$currencySymbol${plan.price}${resolvePeriodText(plan)}"
            }
            else -> {
                ""
            }
        }
        ViewInstrumentation.setTextCharSequence(priceView, priceText)
        // Screen readers speak priceLabel instead of the composed text shown.
        priceView.contentDescription = plan.priceLabel
    }

    /**
     * Only reached when the title is not blank; an intro-eligible plan shows the offer badge
     * string instead of the title.
     */
    private fun resolveBadgeText(plan: ProductPlan): String? {
        return if (plan.introEligible == true) {
            ResourceStrings.getString(
                StringIds.iap_introductory_offer_subscription_year_badgeTitle
            )
        } else {
            plan.title
        }
    }

    /**
     * Only the year title uses the plan's own period; every other name, including unmatched ones,
     * gets the singular month string.
     */
    private fun resolvePeriodText(plan: ProductPlan): String {
        return if (plan.name.equals(ResourceStrings.getString(StringIds.iap_subscription_year_title), ignoreCase = true)) {
            plan.period
        } else {
            ResourceStrings.getString(StringIds.iap_period_month_singular)
        }
    }

    /**
     * Year plans and all others each pick between two texts: the introductory-offer description
     * when the plan is intro-eligible or eligible is false, otherwise the standard description.
     */
    private fun updateDescription(plan: ProductPlan, eligible: Boolean?) {
        if (plan.name.equals(ResourceStrings.getString(StringIds.iap_subscription_year_title), ignoreCase = true)) {
            when {
                plan.introEligible == true -> {
                    ViewInstrumentation.setTextCharSequence(descriptionView, ResourceStrings.getString(StringIds.iap_introductory_offer_subscription_year_description))
                }
                eligible == false -> {
                    ViewInstrumentation.setTextCharSequence(descriptionView, ResourceStrings.getString(StringIds.iap_introductory_offer_subscription_year_description))
                }
                else -> {
                    ViewInstrumentation.setTextCharSequence(descriptionView, ResourceStrings.getString(StringIds.iap_subscription_year_description))
                }
            }
        } else {
            when {
                plan.introEligible == true -> {
                    ViewInstrumentation.setTextCharSequence(descriptionView, ResourceStrings.getString(StringIds.iap_introductory_offer_subscription_month_description))
                }
                eligible == false -> {
                    ViewInstrumentation.setTextCharSequence(descriptionView, ResourceStrings.getString(StringIds.iap_introductory_offer_subscription_month_description))
                }
                else -> {
                    ViewInstrumentation.setTextCharSequence(descriptionView, ResourceStrings.getString(StringIds.iap_subscription_month_description))
                }
            }
        }
    }

    /**
     * Does nothing while the banner is hidden; when visible, selection switches its background
     * between the free-trial and plain banner drawables, with white text either way.
     */
    fun updateBannerStyle(selected: Boolean) {
        if (selected) {
            if (bannerView.visibility == View.VISIBLE) {
                bannerView.setBackgroundResource(DrawableIds.background_free_trial)
                bannerView.setTextColor(itemView.context.resources.getColor(ColorIds.white))
            }
        } else {
            if (bannerView.visibility == View.VISIBLE) {
                bannerView.setBackgroundResource(DrawableIds.bg_plan_banner)
                bannerView.setTextColor(itemView.context.resources.getColor(ColorIds.white))
            }
        }
    }

    /**
     * Sends a VERBOSE event whose plan_detail is the plan name; called from bind for selected
     * plans and from every tap.
     */
    fun trackPlanSelected() {
        val telemetryData = mutableMapOf(
            "category" to "iap_purchase",
            "event_type" to "plan_screen",
            "event_name" to "Plan Selected",
            "plan_detail" to plan.name
        )
        telemetryProvider.log(LogLevel.VERBOSE, "Plan Selected", "Plan Selected", telemetryData)
    }

    interface OnPlanClickListener {
        fun onItemClick(position: Int)
    }
}
