/*
 * Converts the purchases query response into PurchaseSubscriptionStatus. A successful response
 * becomes Subscribed, carrying the nested service, package and product id lists. A failure becomes
 * Error, carrying the exception and a numeric code.
 */
package app.billing5

import billing.PackageDetail2
import billing.ProductIdInfo
import billing.PurchaseSubscriptionStatus
import billing.ServiceDetail2
import billing.UserSubscription2
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.iap.api.responses.GetPurchasesResponse

class PurchasesResponseMapper {

    /**
     * Only HTTP error items carry a status code to report; any other kind of error item yields 0.
     */
    private fun getErrorCode(item: VelsaVioErrorItem): Int {
        return when (item) {
            is VelsaVioErrorItem.HttpErrorItem -> item.errorItem.httpStatusCode.code
            else -> {
                0
            }
        }
    }

    /**
     * Success always yields the Subscribed case, so whether the user is actually subscribed must
     * be read from isUserSubscribed, which is false when the response leaves it null. The response
     * is treated as GetPurchasesResponse. Null lists at any level become empty lists, and each
     * field is copied with toString(), so a null field arrives as the text "null".
     */
    fun map(data: VelsaVioResponse): PurchaseSubscriptionStatus {
        return when (data) {
            is VelsaVioResponse.Success -> PurchaseSubscriptionStatus.Subscribed(
                UserSubscription2(
                    isUserSubscribed = (data.response as GetPurchasesResponse).isUserSubscribed ?: false,
                    serviceDetails = (data.response as GetPurchasesResponse).serviceDetails?.map { it ->
                        ServiceDetail2(
                            appId = it.appId.toString(),
                            packageDetails = it.packageDetails?.map { couponDetails ->
                                PackageDetail2(
                                    serviceId = couponDetails.serviceId.toString(),
                                    orderId = couponDetails.orderId.toString(),
                                    serviceName = couponDetails.serviceName.toString(),
                                    status = couponDetails.status.toString(),
                                    paymentMethod = couponDetails.paymentMethod.toString(),
                                    productIds = couponDetails.productIds?.map { productIdDetails ->
                                        ProductIdInfo(productId = productIdDetails.productId.toString())
                                    } ?: listOf()
                                )

                            } ?: listOf()
                        )
                    } ?: listOf()
                )
            )
            is VelsaVioResponse.Failure -> {
                PurchaseSubscriptionStatus.Error(
                    e = data.exception.exception,
                    code = getErrorCode(data.exception)
                )
            }
        }
    }
}
