/*
 * Defines the complete coroutine-facing IAP API by joining the Google and Amazon billing
 * interfaces with entitlement lookup and with accessors for client settings: API key, JWT token,
 * base URL, application and session ids, public key and event logging. The setters and getters are
 * plain, non-suspending functions. In VelsaVioIapApiProviderCoroutine they delegate to the wrapped
 * callback-based client, so values set here are the ones that client uses.
 */
package com.valroto.android.velsavio.iap.api.coroutines

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.iap.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import com.valroto.android.velsavio.iap.api.requests.EntitlementsRequest
import com.valroto.android.velsavio.iap.api.requests.GetPurchasesRequest
import com.valroto.android.velsavio.iap.api.responses.EntitlementsResponse
import com.valroto.android.velsavio.iap.api.responses.GetPurchasesResponse

interface VelsaVioIapApiInterfaceCoroutine : GoogleBillingCoroutineInterface,
    AmazonBillingCoroutineInterface {

    suspend fun suspendEntitlements(
        request: EntitlementsRequest,
    ): VelsaVioResponse<EntitlementsResponse>

    fun updateApiKey(apiKey: String?)

    fun updateJwtAccessToken(token: String?)

    fun updateBaseUrl(baseUrl: String?)

    fun getClientConfiguration(): IapClientConfiguration


    fun updateApplicationId(applicationId: String)

    fun updateClientConfiguration(clientConfiguration: IapClientConfiguration)

    fun updateSessionId(sessionId: String)

    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)

    fun updateEventLogging(eventLogging: Boolean)

    /**
     * In VelsaVioIapApiProviderCoroutine the value is forwarded unchanged, and no range check
     * happens at this level.
     */
    fun updateEventLoggingPercentage(percent: Float)

    @DeprecatedInfo(since = "2.10.0", forRemoval = true)
    suspend fun suspendGetPurchases(
        request: GetPurchasesRequest,
    ): VelsaVioResponse<GetPurchasesResponse>


    fun updateBase64PublicKey(base64PublicKey: String?)
}
