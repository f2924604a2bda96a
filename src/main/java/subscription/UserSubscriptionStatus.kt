/*
 * Pairs a subscription state with its method, both kept as plain strings.
 */
package subscription

data class UserSubscriptionStatus(
    val subscriptionState: String,
    val subscriptionMethod: String
)
