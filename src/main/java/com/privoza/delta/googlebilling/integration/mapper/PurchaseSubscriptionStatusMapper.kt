/*
 * Turns the VelsaVio purchases lookup result into a PurchaseSubscriptionStatus. A success becomes
 * a UserSubscription tree of services, their packages and product ids. A failure becomes an Error
 * that carries the exception and an HTTP status code, which is taken from the error item only when
 * that item is an HTTP error.
 */
package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.model.PackageDetail
import com.privoza.delta.common.iap.model.ProductId
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.ServiceDetail
import com.privoza.delta.common.iap.model.UserSubscription
import com.privoza.delta.datamanager.mapper.Mapper
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.iap.api.responses.GetPurchasesResponse
import javax.inject.Inject

/**
 * Mapper implementation for mapping [VelsaVioResponse]<[GetPurchasesResponse]> to [PurchaseSubscriptionStatus]
 */
internal class PurchaseSubscriptionStatusMapper @Inject constructor() : Mapper<VelsaVioResponse<GetPurchasesResponse>, PurchaseSubscriptionStatus> {

    /**
     * Missing data never yields null output: isUserSubscribed defaults to false, null lists become
     * empty lists, and null entries in packageDetails are dropped by filterNotNull. For example,
     * serviceDetails = null yields a subscription with no services.
     */
    override fun mapToModel(data: VelsaVioResponse<GetPurchasesResponse>): PurchaseSubscriptionStatus =
        when (data) {
            is VelsaVioResponse.Success ->
                PurchaseSubscriptionStatus.Success(
                    userSubscription = UserSubscription(
                        data.response.isUserSubscribed ?: false,
                        data.response.serviceDetails?.map {
                            // Identifiers go through toString(), so any null id or name becomes
                            // the text "null" rather than null or an empty string.
                            ServiceDetail(
                                it.appId.toString(),
                                it.packageDetails?.filterNotNull()?.map { packageDetail ->
                                    PackageDetail(
                                        packageDetail.serviceId.toString(),
                                        packageDetail.orderId.toString(),
                                        packageDetail.serviceName.toString(),
                                        packageDetail.paymentMethod.toString(),
                                        packageDetail.productIds?.map { productId ->
                                            ProductId(
                                                productId.productId.toString()
                                            )
                                        } ?: emptyList()
                                    )
                                } ?: emptyList()
                            )
                        } ?: emptyList()
                    )
                )

            is VelsaVioResponse.Failure ->
                PurchaseSubscriptionStatus.Error(
                    data.exception.exception,
                    data.exception.getHttpResponseCode()
                )
        }

    /**
     * Only HttpErrorItem carries a status code, and every other error item reports 0, so an Error
     * code of 0 means no HTTP status was available.
     */
    private fun VelsaVioErrorItem.getHttpResponseCode(): Int = when (this) {
        is VelsaVioErrorItem.HttpErrorItem -> this.errorItem.httpStatusCode.code
        else -> 0
    }
}
