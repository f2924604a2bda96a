package com.privoza.delta.authentication.network

import android.util.ArrayMap

import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.authentication.network.service.ProviderService

import io.reactivex.Observable

import timber.log.Timber

class MVPDApiGateway(
    private val providerService: ProviderService,
    private val whitelistEndpoint: String
) {
    private val regexPatternForWhitelistedProviders =
            "\\?"

    /**
     * Splits the whitelistEndpoint at '?' into the base url and its query parameters. */
    fun getMvpdCollection(): Observable<ProviderCollection> {
        // Splitting "base?k=v" on a literal '?' gives index 0 as the base url and index 1 as the
        // query; an endpoint without '?' has no index 1 and throws.
        val dataFromFlicet = whitelistEndpoint.split(regexPatternForWhitelistedProviders.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return providerService.getMvpdCollection(dataFromFlicet[0], getQueryMap(dataFromFlicet[1]))
    }

    /**
     * Return a mapping of the query parameters within the whitelistEndpoint.
     * Does not handle duplicate keys within the endpoint.
     *
     * @param entireQuery - string representing whatever comes after '?' in the whitelistEndpoint
     */
    private fun getQueryMap(entireQuery: String): Map<String, String> {
        val queryMap = ArrayMap<String, String>()
        val tokens = entireQuery.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (keyArr in tokens) {
            // Any '=' inside a value splits it further, and only the text up to that second '=' is
            // kept.
            val element = keyArr.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val value = element.getOrElse(1) { "" }
            queryMap[element[0]] = value
            Timber.d("Adding <${element[0]},$value> to the map")
        }
        return queryMap
    }
}
