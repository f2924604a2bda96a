/*
 * Builds display items for a list of subscription plans from Plan records and configuration.
 * getPlanViewModels passes each plan through the secondary constructor. That constructor parses
 * the plan's period string and resolves the period and trial texts through StringProvider, using
 * the config's period mapping. Each item then builds its accessibility texts from its position in
 * the list and its price.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.configuration.models.IapPeriodMapping
import com.privoza.delta.d2c.onboarding.model.Plan
import com.privoza.delta.d2c.util.PeriodUnit
import com.privoza.delta.d2c.util.parsePeriod
import java.util.Locale

/**
 * Placeholder in the mapped period strings. Only its first occurrence is replaced, with the parsed
 * period count.
 */
const val VALUE_TEMPLATE = "{value}"

class PlanViewModel(
    val sku: String,
    val banner: String?,
    val name: String,
    val price: String,
    val currency: String?,
    val period: String,
    val planDuration: String,
    val planDurationUnit: String,
    val description: String,
    val trialPeriod: String?,
    var isSelected: Boolean,
    val planIndex: Int,
    val totalPlans: Int) {

    /**
     * planIndex is zero-based, so index 0 of 3 plans reads "Selected 1 out of 3".
     */
    val accessibilityPlanSelectedTextList: List<String>
        get() = listOf("Selected ${planIndex + 1} out of $totalPlans", name, description, accessibilityPlanCost)

    /**
     * A null currency is omitted from the text.
     */
    val accessibilityPlanCost: String
        get() = "${currency ?: ""}$price/$planDurationUnit"

    companion object {
        /**
         * Passes each plan its index and the list size so the accessibility text can state its
         * position. Every item starts unselected.
         */
        fun getPlanViewModels(plans: List<Plan>, config: DalvoLio, stringProvider: StringProvider): List<PlanViewModel> =
            plans.mapIndexed { index, plan -> PlanViewModel(plan, config, stringProvider, index, plans.size) }

        /**
         * Uses the singular key when the count is exactly 1 and the plural key otherwise. For
         * example, a three-month period takes month.periodPlural, whose first {value} becomes "3".
         * It returns an empty string when there is no mapping or the period does not parse.
         */
        private fun setSubscriptionPeriod(period: String, periodMapping: IapPeriodMapping?, stringProvider: StringProvider): String {
            val parsedPeriod = parsePeriod(period)
            if (periodMapping != null && parsedPeriod != null) {
                return when (parsedPeriod.unit) {
                    PeriodUnit.Year -> if (parsedPeriod.num == 1) stringProvider.getString(periodMapping.year?.periodSingular ?: "") else stringProvider.getString(periodMapping.year?.periodPlural ?: "")
                    PeriodUnit.Month -> if (parsedPeriod.num == 1) stringProvider.getString(periodMapping.month?.periodSingular ?: "") else stringProvider.getString(periodMapping.month?.periodPlural ?: "")
                    PeriodUnit.Day -> if (parsedPeriod.num == 1) stringProvider.getString(periodMapping.day?.periodSingular ?: "") else stringProvider.getString(periodMapping.day?.periodPlural ?: "")
                    PeriodUnit.Week -> if (parsedPeriod.num == 1) stringProvider.getString(periodMapping.week?.periodSingular ?: "") else stringProvider.getString(periodMapping.week?.periodPlural ?: "")
                }.replaceFirst(VALUE_TEMPLATE, parsedPeriod.num.toString())
            }
            return ""
        }

        /**
         * Mirrors setSubscriptionPeriod but reads the trial keys. It returns null rather than an
         * empty string when there is no mapping or the period does not parse.
         */
        private fun setTrialPeriod(period: String, periodMapping: IapPeriodMapping?, stringProvider: StringProvider): String? {
            val parsedPeriod = parsePeriod(period)
            if (periodMapping != null && parsedPeriod != null) {
                return when (parsedPeriod.unit) {
                    PeriodUnit.Year -> if (parsedPeriod.num == 1) stringProvider.getString(periodMapping.year?.trialPeriodSingular ?: "") else stringProvider.getString(periodMapping.year?.trialPeriodPlural ?: "")
                    PeriodUnit.Month -> if (parsedPeriod.num == 1) stringProvider.getString(periodMapping.month?.trialPeriodSingular ?: "") else stringProvider.getString(periodMapping.month?.trialPeriodPlural ?: "")
                    PeriodUnit.Day -> if (parsedPeriod.num == 1) stringProvider.getString(periodMapping.day?.trialPeriodSingular ?: "") else stringProvider.getString(periodMapping.day?.trialPeriodPlural ?: "")
                    PeriodUnit.Week -> if (parsedPeriod.num == 1) stringProvider.getString(periodMapping.week?.trialPeriodSingular ?: "") else stringProvider.getString(periodMapping.week?.trialPeriodPlural ?: "")
                }.replaceFirst(VALUE_TEMPLATE, parsedPeriod.num.toString())
            }
            return null
        }
    }

    /**
     * The period is parsed three times, once for each derived field. planDuration is the count as
     * text, and planDurationUnit is the enum name lowercased with Locale.ROOT, for example Month
     * becomes "month". Both are empty when parsing fails. A trial text is resolved only when the
     * plan has a trial period, so a plan without one keeps a null trialPeriod.
     */
    constructor(
        plan: Plan,
        config: DalvoLio,
        stringProvider: StringProvider,
        planIndex: Int = 0,
        totalPlans: Int = 1): this(
            plan.sku,
            plan.banner,
            plan.name,
            plan.price,
            plan.currency,
            setSubscriptionPeriod(plan.period, config.periodMapping, stringProvider),
            parsePeriod(plan.period)?.num?.toString() ?: "",
            parsePeriod(plan.period)?.unit?.name?.lowercase(Locale.ROOT) ?: "",
            plan.description,
            plan.trialPeriod?.let { setTrialPeriod(it, config.periodMapping, stringProvider) },
            false,
            planIndex = planIndex,
            totalPlans = totalPlans
    )
}
