package com.valroto.android.velsavio.iap.api.client

import android.app.Activity
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.interfaces.VelsaVioAmazonBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonSkuDetails
import com.valroto.android.velsavio.iap.api.responses.AddPurchaseResponse
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement

/**
 * Amazon billing operations; amazonStartConnection with an activity and callback comes before the
 * other calls.
 */
interface AmazonBillingInterface {
    /**
     * Begins Amazon Client
     * @param activity Activity of subscription
     * @param velsaVioAmazonCallback Amazon Callback
     */
    fun amazonStartConnection(
        activity: Activity,
        velsaVioAmazonCallback: VelsaVioAmazonBillingCallback
    )

    /**
     * Determine whether in sandbox mode
     * @return True or False
     */
    fun amazonIsSandboxMode(): Boolean

    /**
     * Ends connection
     */
    fun amazonEndConnection()

    /**
     * Retrieves purchase history
     */
    fun amazonQueryPurchaseHistory(reset: Boolean = false)

    /**
     * Launches subscription purchase flow
     * @param skuDetails Amazon SKU details
     * @param velsaVioResponseCallback Amazon response callback
     */
    @DeprecatedInfo(since = "2.10.0", forRemoval = true)
    fun amazonLaunchFlow(
        skuDetails: AmazonSkuDetails,
        velsaVioResponseCallback: VelsaVioResponseCallback<AddPurchaseResponse>?
    )

    /**
     * Launches subscription purchase flow
     * @param skuDetails Amazon SKU details
     * @param velsaVioResponseCallback Amazon response callback
     */
    fun amazonLaunchFlowV2(
        skuDetails: AmazonSkuDetails,
        velsaVioResponseCallback: VelsaVioResponseCallback<Entitlement>?
    )

    /**
     * Query Amazon's subscription details
     * @param skus A [Set] of SKUs to query
     */
    fun amazonQuerySkuDetails(skus: Set<String>): String

    /**
     * Query user's Amazon info after purchases
     */
    fun amazonQueryUserData()
}
