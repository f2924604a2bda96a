package com.valroto.android.velsavio.iap.api.coroutines

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import com.valroto.android.velsavio.iap.api.requests.GetPurchasesRequest
import com.valroto.android.velsavio.iap.api.responses.GetPurchasesResponse

/**
 * The IAP module of the VelsaVio Api
 */
interface VelsaVioIapApiCoroutineInterface : GoogleBillingCoroutineInterface, AmazonBillingCoroutineInterface {

    /**
     * The current [IapClientConfiguration].
     */
    fun getClientConfiguration(): IapClientConfiguration

    /**
     * Provide the VelsaVio Api API key.
     *
     * @param apiKey VelsaVio Api API key.
     */
    fun updateApiKey(apiKey: String?)

    /**
     * Allows updating base url with alternative URL.
     *
     * @param baseUrl alternative base url for VelsaVio.
     */
    fun updateBaseUrl(baseUrl: String?)

    /**
     * Update the [IapClientConfiguration] without having to reinitialize the entire SDK.
     *
     * @param clientConfiguration The [IapClientConfiguration] to be used.
     */
    fun updateClientConfiguration(clientConfiguration: IapClientConfiguration)

    /**
     * Supply an access token for a user who has already been authenticated some other way.
     *
     * @param token An access token.
     */
    fun updateJwtAccessToken(token: String?)

    /**
     * Provide the application's base64 public key from Google Play store for validating
     * Google Play purchases on the device.
     *
     * @param base64PublicKey The base 64 encoded public key.
     */
    fun updateBase64PublicKey(base64PublicKey: String?)

    /**
     * Retrieve a list of purchases from the VelsaVio Api.
     *
     * @return The response from VelsaVio.
     */
    suspend fun suspendGetPurchases(
        request: GetPurchasesRequest
    ): VelsaVioResponse<GetPurchasesResponse>
}
