/*
 * Keys for reading AppsFlyer attribution maps; ConversionListener copies the channel, source, sub,
 * campaign, agency, status and first-launch values into the shared link data.
 */
package com.privoza.delta.analytics.metrics.appsflyer

// Param keys
internal const val APPS_FLYER_PARAMS_CHANNEL = "af_channel"
internal const val APPS_FLYER_PARAMS_MEDIA_SRC = "media_source"
internal const val APPS_FLYER_PARAMS_SUB1 = "af_sub1"
internal const val APPS_FLYER_PARAMS_SUB2 = "af_sub2"
internal const val APPS_FLYER_PARAMS_CAMPAIGN = "campaign"
internal const val APPS_FLYER_PARAMS_STATUS = "af_status"
internal const val APPS_FLYER_PARAMS_AGENCY = "agency"
internal const val APPS_FLYER_PARAMS_IS_FIRST_LAUNCH = "is_first_launch"
/**
 * Its value is taken as the deep link URI, but only when it is a String.
 */
internal const val APPS_FLYER_PARAMS_DEEP_LINK = "af_dp"
