/*
 * Builds the welcome screen's text and plan models from a result that carries a monthly and a
 * yearly plan. Each plan's period string is parsed by one of two PeriodFormatters: the
 * primary-literal one when the plan is a promo, otherwise the secondary one. Titles join symbol,
 * price and sometimes the parsed period text, then fill the {value} and {duration} slots of string
 * templates. The new-user flag selects the cancel-anytime text and the badge strings, and each
 * plan's promo flag selects its title template. toUiPurchasePlan finally copies each plan's fields
 * together with the computed strings and duration.
 */
package subscription

import android.content.res.Resources
import app.resources2.StringResources
import app.subscription.MlpScreenResult
import app.subscription.NationPurchasePlan
import com.privoza.delta.common.StringProvider
import period.format.PeriodFormatter
import period.format.PeriodLiteralsPrimary
import period.format.PeriodLiteralsSecondary

/**
 * Copies the store fields unchanged, takes showBadge from the plan's config and adds the caller's
 * computed texts and duration.
 */
fun NationPurchasePlan.toUiPurchasePlan(
    title: String,
    badgeTitle: String,
    planDuration: Int,
    planDurationUnit: String
): UiPurchasePlan {
    return UiPurchasePlan(
        sku = sku,
        isPromo = isPromo,
        symbol = symbol,
        price = price,
        period = period,
        showBadge = config.showBadge,
        title = title,
        badgeTitle = badgeTitle,
        planDuration = planDuration,
        planDurationUnit = planDurationUnit
    )
}

fun MlpScreenResult.toWelcomeScreenData(resources: Resources, stringProvider: StringProvider): WelcomeScreenData {
    // The formatter names do not decide their use: the choice is made by the promo flag alone, and
    // the same rule applies to both plans.
    val yearlyFormatterProvider = PeriodFormatter(resources, PeriodLiteralsPrimary)
    val monthlyFormatterProvider = PeriodFormatter(resources, PeriodLiteralsSecondary)
    val monthlyNationPurchasePlanWithTag = this.monthlyNationPurchasePlan
    val yearlyNationPurchasePlanWithTag = this.yearlyNationPurchasePlan
    val periodMonthlyFormatterProvider = if (monthlyNationPurchasePlanWithTag.isPromo) {
            yearlyFormatterProvider
        } else {
            monthlyFormatterProvider
        }
    val periodAnnualFormatterProvider = if (yearlyNationPurchasePlanWithTag.isPromo) {
            yearlyFormatterProvider
        } else {
            monthlyFormatterProvider
        }
    val periodMonthly = periodMonthlyFormatterProvider.parsePeriod(monthlyNationPurchasePlanWithTag.period)
    val periodAnnual = periodAnnualFormatterProvider.parsePeriod(yearlyNationPurchasePlanWithTag.period)
    // New users get fixed free-try text. Others get the template with {value} set to symbol, price
    // and monthly period text: with symbol "$", price "4.99" and period text "/month", the value
    // is "$4.99/month".
    val cancelAnyTimeTitle = when (this.isNewUser) {
        true -> stringProvider.getString(StringResources.iap_cancel_anytime_free_try_title)
        false -> {
            val titleValue = StringBuilder()
                .append(monthlyNationPurchasePlanWithTag.symbol)
                .append(monthlyNationPurchasePlanWithTag.price)
                .append(periodMonthly.text)
                .toString()
            // replace swaps every occurrence of the slot, and ignoreCase also matches variants
            // such as "{VALUE}".
            stringProvider.getString(StringResources.iap_cancel_anytime_title).replace("{value}", titleValue, ignoreCase = true)
        }
    }
    // For a promo yearly plan, {value} holds only symbol and price, and the period text fills a
    // separate {duration} slot. A non-promo plan puts the period text straight into {value}.
    val yearlyTitle = when (yearlyNationPurchasePlanWithTag.isPromo) {
        true -> {
                val value = StringBuilder()
                    .append(yearlyNationPurchasePlanWithTag.symbol)
                    .append(yearlyNationPurchasePlanWithTag.price)
                .toString()
                val template = stringProvider.getString(StringResources.iap_introductory_offer_subscription_year_price_mlp)
                template.replace("{value}", value, ignoreCase = true).replace("{duration}", periodAnnual.text, ignoreCase = true)
            }
        false -> {
            val titleValue = StringBuilder()
                .append(yearlyNationPurchasePlanWithTag.symbol)
                .append(yearlyNationPurchasePlanWithTag.price)
                .append(periodAnnual.text)
                    .toString()
            stringProvider.getString(StringResources.iap_sign_up_annual_title).replace("{value}", titleValue, ignoreCase = true)
        }
    }
    // Badge text depends on whether the user is new, not on either plan's promo flag.
    val yearlyBadgeTitle = when (this.isNewUser) {
        true -> stringProvider.getString(StringResources.iap_sign_up_annual_badge_promo)
        false -> stringProvider.getString(StringResources.iap_sign_up_annual_badge)
    }
    // A promo monthly title leaves out the period text, while a non-promo title appends it after
    // the price.
    val monthlyTitle = when (monthlyNationPurchasePlanWithTag.isPromo) {
            true -> {
                val value = StringBuilder()
                    .append(monthlyNationPurchasePlanWithTag.symbol)
                    .append(monthlyNationPurchasePlanWithTag.price)
                    .toString()
                stringProvider.getString(StringResources.iap_sign_up_monthly_title_promo).replace("{value}", value, ignoreCase = true)
            }
            false -> {
            val titleValue = StringBuilder()
                .append(monthlyNationPurchasePlanWithTag.symbol)
                .append(monthlyNationPurchasePlanWithTag.price)
                .append(periodMonthly.text)
                    .toString()
                stringProvider.getString(StringResources.iap_sign_up_monthly_title).replace("{value}", titleValue, ignoreCase = true)
        }
    }
    val monthlyBadgeTitle = when (this.isNewUser) {
        true -> stringProvider.getString(StringResources.iap_sign_up_monthly_badge_promo)
        false -> stringProvider.getString(StringResources.iap_sign_up_monthly_badge)
    }
    val annualPlan = yearlyNationPurchasePlanWithTag
    val annualTitle = yearlyTitle
    val annualBadgeTitle = yearlyBadgeTitle
    val annualPeriodResult = periodAnnual
    val monthlyPlan = monthlyNationPurchasePlanWithTag
    val monthlyTitleValue = monthlyTitle
    val monthlyBadgeValue = monthlyBadgeTitle
    val monthlyPeriodResult = periodMonthly
    // planDuration and planDurationUnit come from the parsed period of each plan, so they follow
    // the same formatter choice as the titles.
    return WelcomeScreenData(
        cancelAnyTimeText = cancelAnyTimeTitle,
        yearlyPlan = annualPlan.toUiPurchasePlan(
            title = annualTitle,
            badgeTitle = annualBadgeTitle,
            planDuration = annualPeriodResult.planDuration,
            planDurationUnit = annualPeriodResult.planDurationUnit
        ),
        monthlyPlan = monthlyPlan.toUiPurchasePlan(
            title = monthlyTitleValue,
            badgeTitle = monthlyBadgeValue,
            planDuration = monthlyPeriodResult.planDuration,
            planDurationUnit = monthlyPeriodResult.planDurationUnit
        )
    )
}
