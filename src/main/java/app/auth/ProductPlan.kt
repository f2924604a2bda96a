/*
 * Turns billing plans into display-ready plan entries by resolving their period, intro-price and
 * trial texts into localized strings. The secondary constructor copies the plan's fields and
 * parses its period string with PeriodParser. It then passes the period to one of three companion
 * helpers. Each helper picks a singular or plural template from the configured period mapping,
 * resolves it through the string provider and inserts the period count. toProductPlans applies
 * that constructor across a list and stamps each entry with its position and the list size.
 */
package app.auth

import app.billing6.BillingPlan
import app.content.PeriodParser
import app.content.PeriodUnit
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.configuration.models.IapPeriodMapping

/**
 * Holds the already-formatted values for one plan; only selected can change after construction,
 * and introEligible mirrors the plan's promo flag, null included.
 */
class ProductPlan(
    val sku: String,
    val title: String?,
    val name: String,
    val price: String,
    val currency: String?,
    /**
     * Localized period text, or the intro price text when the plan is a promo.
     */
    val period: String,
    /**
     * Number of units in the billing period.
     */
    val planDuration: String,
    /**
     * Lower-case name of the billing period unit.
     */
    val planDurationUnit: String,
    val description: String,
    private val trialPeriod: String?,
    var selected: Boolean,
    val index: Int,
    val count: Int,
    val introEligible: Boolean?
) {

    /**
     * The plan's period is parsed separately for the text, the duration and the unit; when parsing
     * fails, the duration and unit both become empty strings. For example, a period parsed as 3
     * Month gives planDuration "3" and planDurationUnit "month". Every entry starts unselected.
     */
    constructor(
        plan: BillingPlan,
        config: DalvoLio,
        stringProvider: StringProvider,
        index: Int,
        count: Int
    ) : this(
        sku = plan.sku,
        title = plan.banner,
        name = plan.name,
        price = plan.price,
        currency = plan.currency,
        period = when (plan.promo) {
            // Only a promo flag of true picks the intro template; false and null both fall through
            // to the regular period text.
            true -> introPrice(plan.period, config.periodMapping, stringProvider)
            else -> periodText(plan.period, config.periodMapping, stringProvider)
        },
        planDuration = PeriodParser.parse(plan.period)?.num?.toString() ?: "",
        planDurationUnit = PeriodParser.parse(plan.period)?.unit?.name?.lowercase() ?: "",
        description = plan.description,
        trialPeriod = plan.trialPeriod?.let {
            // Runs only when the plan has a trial; trialText also yields null when the period
            // cannot be parsed or no mapping is configured, so null covers both cases.
            trialText(it, config.periodMapping, stringProvider)
        },
        selected = false,
        index = index,
        count = count,
        introEligible = plan.promo
    )

    /**
     * Relies on planDurationUnit, which is empty when the period could not be parsed, so the label
     * then ends in a bare slash.
     */
    fun getPriceLabel(): String {
        // Nothing is inserted between currency and price, and a null currency is omitted,
        // e.g. "$9.99/month", or "9.99/month" when currency is null.
        return "${currency ?: ""}$price/$planDurationUnit"
    }

    companion object {
        /**
         * Builds the intro price text for a promo plan. A count of exactly 1 selects the unit's
         * singular template, and any other count, zero included, selects the plural one. The
         * resolved template then has each "{value}" replaced by the count, so a 2 Week period
         * yields the week plural template with "2" inserted. The when has no else branch, so a new
         * PeriodUnit entry must be handled here and in both sibling helpers.
         */
        @Suppress("detekt.CyclomaticComplexMethod")
        private fun introPrice(input: String, periodMapping: IapPeriodMapping?, stringProvider: StringProvider): String {
            val parsedPeriod = PeriodParser.parse(input)
            // Both a mapping and a parsed period are required; without either, the caller gets an
            // empty string instead of a template.
            if (periodMapping != null && parsedPeriod != null) {
                return when (parsedPeriod.unit) {
                    PeriodUnit.Year -> when (parsedPeriod.num) {
                        // A unit with no entry in the mapping passes an empty key to resolve.
                        1 -> stringProvider.resolve(periodMapping.year?.introPriceSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.year?.introPricePlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }

                    PeriodUnit.Month -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.month?.introPriceSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.month?.introPricePlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }

                    PeriodUnit.Day -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.day?.introPriceSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.day?.introPricePlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }

                    PeriodUnit.Week -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.week?.introPriceSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.week?.introPricePlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }
                }
            }
            return ""
        }

        /**
         * Applies the same selection as introPrice to the periodSingular and periodPlural
         * templates, for non-promo plans. It likewise returns an empty string when the period or
         * the mapping is missing.
         */
        @Suppress("detekt.CyclomaticComplexMethod")
        private fun periodText(input: String, periodMapping: IapPeriodMapping?, stringProvider: StringProvider): String {
            val parsedPeriod = PeriodParser.parse(input)

            if (periodMapping != null && parsedPeriod != null) {
                return when (parsedPeriod.unit) {
                    PeriodUnit.Year -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.year?.periodSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.year?.periodPlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }

                    PeriodUnit.Month -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.month?.periodSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.month?.periodPlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }

                    PeriodUnit.Day -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.day?.periodSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.day?.periodPlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }

                    PeriodUnit.Week -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.week?.periodSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.week?.periodPlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }
                }
            }
            return ""
        }

        /**
         * Applies the same selection to the trialPeriod templates. It returns null instead of an
         * empty string when the period cannot be parsed or the mapping is absent.
         */
        @Suppress("detekt.CyclomaticComplexMethod")
        private fun trialText(input: String, periodMapping: IapPeriodMapping?, stringProvider: StringProvider): String? {
            val parsedPeriod = PeriodParser.parse(input)

            if (periodMapping != null && parsedPeriod != null) {
                return when (parsedPeriod.unit) {
                    PeriodUnit.Year -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.year?.trialPeriodSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.year?.trialPeriodPlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }

                    PeriodUnit.Month -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.month?.trialPeriodSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.month?.trialPeriodPlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }

                    PeriodUnit.Day -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.day?.trialPeriodSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.day?.trialPeriodPlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }

                    PeriodUnit.Week -> when (parsedPeriod.num) {
                        1 -> stringProvider.resolve(periodMapping.week?.trialPeriodSingular ?: "")
                            .replace("{value}", parsedPeriod.num.toString())

                        else -> stringProvider.resolve(periodMapping.week?.trialPeriodPlural ?: "")
                            .replace("{value}", parsedPeriod.num.toString())
                    }
                }
            }
            return null
        }

        /**
         * Converts the plans in order and passes each plan's position and the full list size, so
         * three plans get indices 0, 1 and 2 with count 3 each. An empty list yields an empty
         * list, and every entry shares the same config and string provider.
         */
        fun toProductPlans(
            plans: List<BillingPlan>,
            config: DalvoLio,
            stringProvider: StringProvider
        ): List<ProductPlan> {
            return plans.mapIndexed { index, product ->
                ProductPlan(product, config, stringProvider, index, plans.size)
            }
        }
    }
}
