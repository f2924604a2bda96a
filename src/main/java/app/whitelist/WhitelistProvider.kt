/*
 * Holds a ProviderService, an endpoint string and a regex-escaped "?" separator.
 */
package app.whitelist

import com.privoza.delta.authentication.network.service.ProviderService

class WhitelistProvider(
    private val providerService: ProviderService,
    private val whitelistEndpoint: String
) {
    private val querySeparator = "\\?"

}
