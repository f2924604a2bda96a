/*
 * Builds the rules download URL templates from configBaseUrl, one per rules kind, each ending in
 * that kind's rules.json. Each template is a getter computed on every read, so a later change to
 * configBaseUrl shows up in it.
 */
package com.valroto.android.velsavio.rulesengine.constants

object UrlConstants {

    /** The front door's address (the app's config_base_url), set when the engine is initialized. */
    internal var configBaseUrl = ""

    private val BASE_URL get() = "$configBaseUrl/kit/content/"

    /**
     * Callers replace this token with the rules version text before building a URL from a
     * template.
     */
    const val PLACEHOLDER_RULES_VERSION = "{RULES_VERSION}"

    val DOWNLOAD_RULES_VIDEO_PROD get() = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/video/rules.json"

    val DOWNLOAD_RULES_CTAS_PROD get() = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/ctas/rules.json"

    val DOWNLOAD_RULES_SERIES_PROD get() = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/series/rules.json"

    val DOWNLOAD_RULES_EPG_LISTING_PROD get() = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/epglisting/rules.json"

    val DOWNLOAD_RULES_CATEGORY_PROD get() = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/category/rules.json"

    val DOWNLOAD_RULES_EVENT_PROD get() = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/event/rules.json"

    val DOWNLOAD_RULES_PROMO_PROD get() = "${BASE_URL}$PLACEHOLDER_RULES_VERSION/rules/promo/rules.json"
}
