/*
 * Adapts the AuthManager's pre-auth helper to the PreAuthHelperAnalytics interface. Every member
 * fetches the helper through authManager.getPreAuthHelper() when it is called and forwards its
 * arguments, so results follow whichever helper the AuthManager returns at that moment.
 */
package com.privoza.delta.bridge

import com.privoza.delta.analytics.dependencies.PreAuthHelperAnalytics
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.model.shared.item.VideoItem

class BridgePreAuthHelper(val authManager: AuthManager) : PreAuthHelperAnalytics {
    override val userPreauthorizedNetworkIds: List<String> get() {
        return authManager.getPreAuthHelper().userPreauthorizedNetworkIds
    }

    override val userAuthorizedPremiumPackages: ArrayList<String> get() {
        return authManager.getPreAuthHelper().userAuthorizedPremiumPackages
    }

    /**
     * The dcgConfig argument is not forwarded; only videoItem reaches the helper's
     * getAuthorizingNetwork, so this method and getAuthorizingNetwork below delegate to the
     * identical call.
     */
    override fun getAuthorizeNetwork(dcgConfig: DcgConfig, videoItem: VideoItem): String {
        return authManager.getPreAuthHelper().getAuthorizingNetwork(videoItem)
    }

    override fun getAuthorizedNetworkEntitlements(network: String, videoItem: VideoItem): String {
        return authManager.getPreAuthHelper().getAuthorizedNetworkEntitlements(network, videoItem)
    }

    override fun getAuthorizingNetwork(dcgConfig: DcgConfig, videoItem: VideoItem): String {
        return authManager.getPreAuthHelper().getAuthorizingNetwork(videoItem)
    }

    /**
     * The network argument may be null and is passed through unchanged, so the helper decides what
     * a null network means.
     */
    override fun getMpfAuthorizingNetwork(contentSKUs: List<String>, network: String?): String {
        return authManager.getPreAuthHelper().getMpfAuthorizingNetwork(contentSKUs, network)
    }

    override fun getMpfAuthorizedNetworkEntitlements(network: String, contentSKUs: List<String>): String {
        return authManager.getPreAuthHelper().getMpfAuthorizedNetworkEntitlements(network, contentSKUs)
    }
}
