/*
 * Converts a purchase-side subscription status into the authentication module's status type, case
 * by case. Errors keep their throwable and response code, and loading stays loading. A success is
 * rebuilt as a new UserSubscription with the same subscribed flag.
 */
package com.privoza.delta.datamanager.iap

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.data.subscription.PackageDetail
import com.privoza.delta.acdcauth.data.subscription.ProductId
import com.privoza.delta.acdcauth.data.subscription.ServiceDetail
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.datamanager.mapper.Mapper
import javax.inject.Inject

class HasSubscriptionStatusMapper @Inject constructor() : Mapper<PurchaseSubscriptionStatus, HasSubscriptionStatus> {
    override fun mapToModel(data: PurchaseSubscriptionStatus): HasSubscriptionStatus {
        // The when has no else branch, so a new PurchaseSubscriptionStatus subtype stops
        // compilation here until it is mapped.
        return when (data) {
            is PurchaseSubscriptionStatus.Error -> HasSubscriptionStatus.Error(data.throwable, data.responseCode)
            PurchaseSubscriptionStatus.Loading -> HasSubscriptionStatus.Loading
            is PurchaseSubscriptionStatus.Success -> {
                val isUserSubscribed = data.userSubscription.isUserSubscribed
                // Copies the service, package and product id lists level by level in their
                // original order, so an empty list stays empty.
                val serviceDetails = data.userSubscription.serviceDetails.map { serviceDetail ->
                    ServiceDetail(
                            serviceDetail.appId,
                            serviceDetail.packageDetails.map { packageDetail ->
                                PackageDetail(
                                        packageDetail.serviceId,
                                        packageDetail.serviceName,
                                        packageDetail.paymentMethod,
                                        // the purchase-side package carries no status
                                        "",
                                        packageDetail.productIds.map { productId ->
                                            ProductId(productId.productId)
                                        })
                            })
                }

                // The result holds new objects only, so nothing in it refers back to the
                // purchase-side model.
                HasSubscriptionStatus.Success(UserSubscription(isUserSubscribed, serviceDetails))
            }
        }
    }
}
