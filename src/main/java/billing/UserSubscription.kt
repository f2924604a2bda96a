/*
 * Combines a user's subscribed flag with the details of each service they subscribe to.
 */
package billing

data class UserSubscription(
    val isUserSubscribed: Boolean,
    val serviceDetails: List<ServiceDetail>
)
