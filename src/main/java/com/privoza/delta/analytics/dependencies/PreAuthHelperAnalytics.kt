/*
 * Declares the pre-authorization queries analytics uses. It gives the preauthorized network ids
 * and authorized premium packages. It also gives string lookups of the authorizing network and its
 * entitlements, keyed either by config and video item or by network and content SKUs.
 */
package com.privoza.delta.analytics.dependencies

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.ArrayList

interface PreAuthHelperAnalytics {
    val userPreauthorizedNetworkIds: List<String>

    val userAuthorizedPremiumPackages: ArrayList<String>

    fun getAuthorizingNetwork(
        dcgConfig: DcgConfig,
        videoItem: VideoItem
    ): String

    fun getAuthorizeNetwork(
        dcgConfig: DcgConfig,
        videoItem: VideoItem
    ): String

    fun getAuthorizedNetworkEntitlements(network: String, videoItem: VideoItem): String

    fun getMpfAuthorizedNetworkEntitlements(network: String, contentSKUs: List<String>): String

    fun getMpfAuthorizingNetwork(contentSKU: List<String>, network: String?): String
}
