/*
 * Builds targeting attributes for a feature flag key from the AppsFlyer link data held by the
 * analytics data provider. Only ENABLE_MLP_OPTIMIZELY_EXPERIMENT gets attributes. Every other key,
 * or absent link data, gives an empty map.
 */
package com.privoza.delta.featureflag.common

import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.base.FeatureAttributesProvider
import javax.inject.Inject

private const val ATTR_KEY_AF_INSTALL_TYPE = "af_install_type"
private const val ATTR_KEY_AF_CAMPAIGN_AGENCY = "af_campaign_agency"
private const val ATTR_KEY_AF_CAMPAIGN_NAME = "af_campaign_name"
private const val ATTR_KEY_AF_CAMPAIGN_SOURCE = "af_campaign_source"
private const val ATTR_KEY_AF_CAMPAIGN_ORG = "af_campaign_org"
private const val ATTR_KEY_AF_CAMPAIGN_TYPE = "af_campaign_type"
private const val ATTR_KEY_AF_CAMPAIGN_ADDITIONAL = "af_campaign_additional"
private const val NON_ORGANIC = "Non-organic"

class FeatureAttributesProviderImpl @Inject constructor(
    private val dataProvider: AnalyticsDataProvider
) : FeatureAttributesProvider {

    /**
     * AppsFlyer install type is added on first launch; campaign attributes
     * only on a non-organic first launch.
     */
    @Suppress("ObjectLiteralToLambda")
    override fun provideAttributes(featureFlagKey: FeatureFlagKey): Map<String, Any> {
        // Example: a first launch with install status "non-organic" in any letter case yields all
        // seven keys. A first launch with another status yields only af_install_type, and a later
        // launch yields an empty map.
        return when (featureFlagKey) {
            FeatureFlagKey.ENABLE_MLP_OPTIMIZELY_EXPERIMENT -> {
                dataProvider.appsFlyerLinkData?.let {
                    // Both maps are built eagerly, so every getter runs even when nothing is kept;
                    // takeIf then drops each map whose condition fails. The two maps have no keys
                    // in common, so the + overwrites nothing.
                    mapOf(ATTR_KEY_AF_INSTALL_TYPE to it.getInstallAfStatus())
                        .takeIf { _ -> it.isFirstLaunch() }
                        .orEmpty() +
                            mapOf(
                                ATTR_KEY_AF_CAMPAIGN_AGENCY to it.getInstallAfPrt(),
                                ATTR_KEY_AF_CAMPAIGN_NAME to it.getInstallCampaign(),
                                ATTR_KEY_AF_CAMPAIGN_SOURCE to it.getInstallAfChannel(),
                                ATTR_KEY_AF_CAMPAIGN_ORG to it.getInstallAfSub2(),
                                ATTR_KEY_AF_CAMPAIGN_TYPE to it.getInstallPid(),
                                ATTR_KEY_AF_CAMPAIGN_ADDITIONAL to it.getInstallAfSub1()
                            )
                                .takeIf { _ -> it.isFirstLaunch() && it.getInstallAfStatus()
                                    .equals(NON_ORGANIC, ignoreCase = true)
                                }
                                .orEmpty()
                } ?: emptyMap()
            }
            else -> emptyMap()
        }
    }
}
