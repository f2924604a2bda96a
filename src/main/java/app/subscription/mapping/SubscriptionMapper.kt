/*
 * Converts a billing PurchaseSubscriptionStatus into a UserSubscriptionResult. Error keeps its
 * throwable and response code, and Idle becomes Loading. Subscribed is copied level by level into
 * new UserSubscription, ServiceDetail, PackageDetail and ProductId objects. Nothing is filtered or
 * reordered at any level, so counts and order match the source, and an empty list at any level
 * gives an empty list.
 */
package app.subscription.mapping

import app.auth4.UserSubscriptionResult
import billing.PurchaseSubscriptionStatus
import com.privoza.delta.acdcauth.data.subscription.PackageDetail
import com.privoza.delta.acdcauth.data.subscription.ProductId
import com.privoza.delta.acdcauth.data.subscription.ServiceDetail
import com.privoza.delta.acdcauth.data.subscription.UserSubscription

class SubscriptionMapper {

    fun mapSubscription(data: PurchaseSubscriptionStatus): UserSubscriptionResult {
        // The when is used as the return value and has no else branch, so it must cover every
        // status; a new status subtype needs its own case here.
        return when (data) {
            is PurchaseSubscriptionStatus.Error -> {
                UserSubscriptionResult.Error(data.throwable, data.responseCode)
            }
            is PurchaseSubscriptionStatus.Subscribed -> {
                val userSubscription = data.userSubscription
                val isUserSubscribed = userSubscription.isUserSubscribed
                // Each source service detail becomes a ServiceDetail that keeps its appId, with
                // its packages rebuilt field by field; each product id entry is rewrapped as a
                // ProductId built from its productId.
                val androidServiceDetails: MutableList<ServiceDetail> = mutableListOf<ServiceDetail>().apply {
                    userSubscription.serviceDetails.forEach {
                        val androidPackageDetails = mutableListOf<PackageDetail>().apply {
                            it.packageDetails.forEach { androidPackageDetail ->
                                add(PackageDetail(
                                    serviceId = androidPackageDetail.serviceId,
                                    serviceName = androidPackageDetail.serviceName,
                                    paymentMethod = androidPackageDetail.paymentMethod,
                                    status = androidPackageDetail.status,
                                    productIds = mutableListOf<ProductId>().apply {
                                        androidPackageDetail.productIds.forEach { productIdInfo ->
                                            add(ProductId(productIdInfo.productId))
                                        }
                                    }
                                ))
                            }
                        }
                        val androidServiceDetail = ServiceDetail(it.appId, androidPackageDetails)
                        add(androidServiceDetail)
                    }
                }
                val androidSubscription = UserSubscription(
                    isUserSubscribed = isUserSubscribed,
                    serviceDetails = androidServiceDetails
                )

                UserSubscriptionResult.Success(androidSubscription)
            }
            // Idle maps to Loading, so callers see a pending result rather than an error.
            PurchaseSubscriptionStatus.Idle -> {
                UserSubscriptionResult.Loading
            }
        }
    }
}
