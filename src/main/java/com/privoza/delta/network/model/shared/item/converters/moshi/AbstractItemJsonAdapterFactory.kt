package com.privoza.delta.network.model.shared.item.converters.moshi

/**
 * Json keys shared by the Moshi adapters; values must match the server field names exactly.
 */
internal const val TYPE = "@type"
internal const val CALL_SIGN = "callSign"
internal const val NETWORK_LOGO = "networkLogo"
internal const val PROMO_TYPE = "promoType"
internal const val AFFILIATE_LOGO = "affiliateLogo"
internal const val REQUIRES_AUTH = "requiresAuth"
internal const val REQUIRES_AUTH_LIVE = "requiresAuthLive"
internal const val DISPLAY_BRAND = "displayBrand"
internal const val LIVE_PLAYER_SCREEN_URL = "livePlayerScreenUrl"
internal const val END_DATE = "endDate"
internal const val START_DATE = "startDate"
