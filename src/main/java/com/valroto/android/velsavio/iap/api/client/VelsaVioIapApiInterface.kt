package com.valroto.android.velsavio.iap.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import com.valroto.android.velsavio.iap.api.requests.EntitlementsRequest
import com.valroto.android.velsavio.iap.api.requests.GetPurchasesRequest
import com.valroto.android.velsavio.iap.api.requests.GetRaptorSubscriptionsRequest
import com.valroto.android.velsavio.iap.api.responses.EntitlementsResponse
import com.valroto.android.velsavio.iap.api.responses.GetPurchasesResponse
import com.valroto.android.velsavio.iap.api.responses.GetRaptorSubscriptionsResponse

/**
 * Interface defining the API for VelsaVio in-app purchase operations.
 * Extends both Google Billing and Amazon Billing interfaces to provide a unified API for in-app purchases.
 */
interface VelsaVioIapApiInterface: GoogleBillingInterface, AmazonBillingInterface {
    /**
     * Returns the current client configuration used by the IAP API client.
     *
     * @return The current [IapClientConfiguration] instance
     */
    fun getClientConfiguration(): IapClientConfiguration

    /**
     * Returns the event tracking configuration used by the IAP API client.
     *
     * @return The current [EventTrackingConfiguration] instance
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * Updates the client-wide configuration for the IAP API client.
     *
     * @param clientConfiguration New [IapClientConfiguration] to apply
     */
    fun updateClientConfiguration(clientConfiguration: IapClientConfiguration)

    /**
     * Updates the event tracking configuration.
     *
     * @param eventTrackingConfiguration New [EventTrackingConfiguration] to apply
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)

    /**
     * Updates the JWT access token used for API authentication.
     *
     * @param token New JWT token string, or null
     */
    fun updateJwtAccessToken(token: String?)

    /**
     * Updates the identifier for the current session.
     *
     * @param sessionId New session identifier string
     */
    fun updateSessionId(sessionId: String)

    /**
     * Updates the base URL for API endpoints.
     *
     * @param baseUrl New base URL string, or null
     */
    fun updateBaseUrl(baseUrl: String?)

    /**
     * Updates the application ID used for API identification.
     *
     * @param applicationId New application identifier string
     */
    fun updateApplicationId(applicationId: String)

    /**
     * Updates the API key used for authentication.
     *
     * @param apiKey New API key string, or null
     */
    fun updateApiKey(apiKey: String?)

    /**
     * Updates the Base64-encoded public key.
     *
     * @param base64PublicKey New Base64-encoded public key string, or null
     */
    fun updateBase64PublicKey(base64PublicKey: String?)

    /**
     * Updates whether event logging is enabled.
     *
     * @param eventLogging true to enable event logging, false to disable
     */
    fun updateEventLogging(eventLogging: Boolean)

    /**
     * Updates the percentage of events to be logged.
     *
     * @param percent Sampling rate for event logging
     */
    fun updateEventLoggingPercentage(percent: Float)

    /**
     * Fetches the raptor subscriptions.
     *
     * @param request The request object containing necessary parameters for fetching raptor subscriptions
     * @param onSuccess Callback that's invoked when the request succeeds, containing the subscription response
     * @param onFailure Callback that's invoked when the request fails, containing error details
     */
    fun getRaptorSubscriptions(
        request: GetRaptorSubscriptionsRequest,
        onSuccess: ((VelsaVioResponse.Success<GetRaptorSubscriptionsResponse>) -> Unit)? = null,
        onFailure: ((VelsaVioResponse.Failure<GetRaptorSubscriptionsResponse>) -> Unit)? = null
    )

    /**
     * Retrieves the entitlements for a user.
     *
     * @param request The request containing the necessary parameters for fetching entitlements
     * @param velsaVioResponseCallback Callback that's invoked with the response, or null if no callback is needed
     */
    fun entitlements(
        request: EntitlementsRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<EntitlementsResponse>?
    )

    /**
     * Retrieves purchase information for a user.
     *
     * @param request The request containing the necessary parameters for fetching purchases
     * @param velsaVioResponseCallback Callback that's invoked with the response, or null if no callback is needed
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun getPurchases(
        request: GetPurchasesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetPurchasesResponse>?
    )
}
