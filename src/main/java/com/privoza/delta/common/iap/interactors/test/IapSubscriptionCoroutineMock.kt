/*
 * Gives fixed answers for the coroutine billing interactor, so callers can run without reaching a
 * real store. The connection calls ignore their arguments and report success with an OK code and
 * an empty message. The purchase lookup builds one subscribed user from one product id, two
 * package lists and two service details. The other queries return empty successes, except the
 * acknowledge query, which reports an error. No state is kept between calls, so they can come in
 * any order and return equal values each time.
 */
package com.privoza.delta.common.iap.interactors.test

import android.app.Activity

import com.privoza.delta.common.iap.AddSubscriptionStatus
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.PurchaseHistory
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.PackageDetail
import com.privoza.delta.common.iap.model.ProductId
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.ServiceDetail
import com.privoza.delta.common.iap.model.UserSubscription
import com.privoza.delta.common.iap.model.requests.LaunchFlowRequest
import com.privoza.delta.common.iap.model.responses.LaunchFlowResponse
import com.privoza.delta.common.iap.model.responses.QueryPurchasesAndAcknowledgeResponse
import com.privoza.delta.common.iap.model.responses.UpdateFoxBackEndResponse
import com.privoza.delta.common.model.AppData

/**
 * Being an object, every caller shares one instance; since it holds no fields, sharing carries
 * nothing from one call to the next.
 */
object IapSubscriptionCoroutineMock : IapInteractor {
    /**
     * Neither the activity nor the callback is used or stored, so no purchase updates ever reach
     * the callback through this object.
     */
    override suspend fun startConnection(
        activity: Activity,
        iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback?
    ): FoxBillingResponse<Unit> {
        // The result is Unit, and billingError still carries OK with an empty message, so callers
        // reading billingError after a success see OK.
        return FoxBillingResponse.Success(Unit, BillingError(BillingResponseCode.OK, ""))
    }

    /**
     * Mirrors startConnection: there is no connection to close, so it returns the same OK success.
     */
    override suspend fun endConnection(): FoxBillingResponse<Unit> {
        return FoxBillingResponse.Success(Unit, BillingError(BillingResponseCode.OK, ""))
    }

    override suspend fun getPurchases(): PurchaseSubscriptionStatus {
        // This single list is reused by both package details below, so both entries point to the
        // same product.
        val productIdList = listOf(
            ProductId("foxnation")

        )
        val packageDetailsList = listOf(
            PackageDetail(
                serviceId = "FOXNATION-1M",
                orderId = "126387",
                serviceName = "FOX Nation Monthly Subscription - NoFreeTrial",
                paymentMethod = "Roku Payment",
                productIds = productIdList
            )
        )
        // Differs from the first list in service id, service name and payment method, but keeps
        // the same order id and product list.
        val packageDetailsList1 = listOf(
            PackageDetail(
                serviceId = "FOXNATION1M-WEB",
                orderId = "126387",
                serviceName = "FOX Nation Monthly Subscription - Web",
                paymentMethod = "Credit/Debit Card",
                productIds = productIdList
            )
        )

        // Two entries share appId "foxnation" but differ in service and payment method, giving
        // two providers for one product.
        val serviceList = listOf(
            ServiceDetail(appId = "foxnation", packageDetails = packageDetailsList),
            ServiceDetail(appId = "foxnation", packageDetails = packageDetailsList1)
        )

        // The user is marked subscribed and gets both service entries, so callers see two
        // providers for one product.
        val userSubscription = UserSubscription(
            isUserSubscribed = true,
            serviceDetails = serviceList
        )

        // There is no error branch: this call returns Success on every call.
        return PurchaseSubscriptionStatus.Success(userSubscription)
    }

    override suspend fun getSubscriptionDetails(skus: List<String>): SubscriptionsStatus {
        // The requested skus are ignored, and an empty list comes back whatever is asked for.
        return SubscriptionsStatus.Success(listOf())
    }

    override suspend fun getCurrentSubscriptions(): AppData<List<IapPurchaseDetails>> {
        return AppData.Success(listOf())
    }

    override suspend fun getPurchaseHistory(): PurchaseHistory {
        return PurchaseHistory.Success(listOf())
    }

    override suspend fun launchPurchaseFlow(activity: Activity, sku: String): AddSubscriptionStatus {
        // No purchase screen is shown because the activity is unused; the empty string comes back
        // for any sku.
        return AddSubscriptionStatus.Success("")
    }

    override suspend fun launchPurchaseFlow(request: LaunchFlowRequest): LaunchFlowResponse {
        TODO("Not yet implemented")
    }

    override suspend fun getCurrentSubscriptionsAndAcknowledge(): QueryPurchasesAndAcknowledgeResponse {
        // The only call here that reports an error, built from BillingError's default arguments,
        // so callers of query-and-acknowledge take their error path.
        return QueryPurchasesAndAcknowledgeResponse.Error(billingError = BillingError())
    }

    override suspend fun updateFoxBackEnd(iapPurchaseDetails: IapPurchaseDetails): UpdateFoxBackEndResponse {
        TODO("Not yet implemented")
    }
}
