/*
 * Builds the remote rules download URLs, one per content kind, all sharing one base path and a
 * version placeholder that the download manager fills in before building a URL.
 */
package com.valroto.android.velsavio.rulesengine.constants

object UrlConstants {

    private const val BASE_URL = "https://config.example/kit/content/"

    /**
     * Replaced with versions.toString() in getUrlByRuleType; each URL below holds it exactly once,
     * so a single replace call fills it.
     */
    const val PLACEHOLDER_RULES_VERSION = "{RULES_VERSION}"

    const val DOWNLOAD_RULES_VIDEO_PROD = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/video/rules.json"

    const val DOWNLOAD_RULES_CTAS_PROD = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/ctas/rules.json"

    const val DOWNLOAD_RULES_SERIES_PROD = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/series/rules.json"

    const val DOWNLOAD_RULES_EPG_LISTING_PROD = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/epglisting/rules.json"

    const val DOWNLOAD_RULES_CATEGORY_PROD = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/category/rules.json"

    const val DOWNLOAD_RULES_EVENT_PROD = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/event/rules.json"

    const val DOWNLOAD_RULES_PROMO_PROD = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/promo/rules.json"
}
