/*
 * Serves pre-authorization headers by passing the network and SKU list straight to the
 * AuthManager's authDataStore.
 */
package app.preview.auth

import app.resources13.AuthManager
import nd.PreAuthHeaderSource

class PreAuthHeaderProvider(
    private val authManager: AuthManager
) : PreAuthHeaderSource {
    override fun getPreAuthHeaderForNetwork(network: String, contentSKUs: MutableList<String>): String {
        return authManager.authDataStore.getPreAuthHeaderForNetwork(network, contentSKUs)
    }

    /**
     * Unlike the network variant, network may be null here and is forwarded as is.
     */
    override fun getPreAuthHeaderForSkus(contentSKUs: MutableList<String>, network: String?): String {
        return authManager.authDataStore.getPreAuthHeaderForSkus(contentSKUs, network)
    }
}
