/*
 * Bundles the new-user flag with both the monthly and the yearly purchase plans.
 */
package app.subscription

data class MlpScreenResult(
    val isNewUser: Boolean,
    val monthlyNationPurchasePlan: NationPurchasePlan,
    val yearlyNationPurchasePlan: NationPurchasePlan
)
