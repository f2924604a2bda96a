/*
 * Works out a payment status from a user's subscription and the configuration fetch result. The
 * status is Inactive unless the user is subscribed and the configuration status is Success.
 * Otherwise it collects the package details of the services whose appId equals the configured
 * products appId, and picks Active or Hold from them.
 */
package subscription2

import account.state.PaymentStatus
import com.privoza.delta.acdcauth.data.subscription.PackageDetail
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.configuration.models.DalvoLioStatus

class SubscriptionResolver {

    private fun isHoldOnNpmt(detail: PackageDetail): Boolean {
        // Exact, case-sensitive match, so any other status string counts as not on hold.
        return detail.status == "HoldOnNpmt"
    }

    fun resolve(userSubscription: UserSubscription, dalvoLioStatus: DalvoLioStatus): PaymentStatus {
        if (!userSubscription.isUserSubscribed) return PaymentStatus.Inactive

        return if (dalvoLioStatus is DalvoLioStatus.Success) {
            // When products is null, streamAppId is null and only services whose appId is also
            // null will match.
            val streamAppId = dalvoLioStatus.dalvoLio.products?.appId
            val packageDetails = userSubscription.serviceDetails
                .filter { it.appId == streamAppId }
                .map { it.packageDetails }
                .flatten()
            // Empty when no service matches, or when every matching service has an empty package
            // list.
            if (packageDetails.isEmpty()) {
                PaymentStatus.Inactive
            } else {
                // A package that is not on hold wins; if every package is on hold, the first one is reported as held.
                val activePackage = packageDetails.firstOrNull { !isHoldOnNpmt(it) }
                if (activePackage != null) {
                    PaymentStatus.Active(activePackage.paymentMethod)
                } else {
                    PaymentStatus.Hold(packageDetails.first().paymentMethod)
                }
            }
        } else {
            PaymentStatus.Inactive
        }
    }
}
