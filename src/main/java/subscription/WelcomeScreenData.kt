/*
 * Holds the cancel-anytime text and the yearly and monthly plan models.
 */
package subscription

data class WelcomeScreenData(
    val cancelAnyTimeText: String,
    val yearlyPlan: UiPurchasePlan,
    val monthlyPlan: UiPurchasePlan
)
