/*
 * Holds the attribute keys and values that OptimizelyFeatureAttributes puts into its maps, visible
 * only inside this module.
 */
@file:JvmName("OptimizelyFeatureAttributesKt")

package com.privoza.delta.analytics.metrics.optimizely

internal const val ATTR_KEY_APP_VERSION = "app_version"
internal const val ATTR_KEY_DEBUG_BUILD = "is_debug_build"
internal const val ATTR_KEY_CONFIG_VERSION = "config_version"
/**
 * The key for Build.MODEL is device_name, not device_model.
 */
internal const val ATTR_KEY_DEVICE_MODEL = "device_name"
internal const val ATTR_KEY_DEVICE_TYPE = "device_type"
internal const val ATTR_KEY_AF_INSTALL_TYPE = "af_install_type"
internal const val ATTR_KEY_AF_CAMPAIGN_AGENCY = "af_campaign_agency"
internal const val ATTR_KEY_AF_CAMPAIGN_NAME = "af_campaign_name"
internal const val ATTR_KEY_AF_CAMPAIGN_SOURCE = "af_campaign_source"
internal const val ATTR_KEY_AF_CAMPAIGN_ORG = "af_campaign_org"
internal const val ATTR_KEY_AF_CAMPAIGN_TYPE = "af_campaign_type"
internal const val ATTR_KEY_AF_CAMPAIGN_ADDITIONAL = "af_campaign_additional"
internal const val ATTR_VALUE_DEVICE_TYPE_TABLET = "tablet"
internal const val ATTR_VALUE_DEVICE_TYPE_MOBILE = "mobile"
/**
 * Compared with installAfStatus ignoring case, so Non-organic in any casing turns on the campaign
 * attributes.
 */
internal const val NON_ORGANIC = "Non-organic"
