/*
 * Holds one rules version for each rule category, from CTA to promo, so each category can be set
 * to its own version.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.configuration.version

/**
 * Every field is nullable and defaults to LATEST_RULES_VERSION, so any category left unset starts
 * on the latest rules.
 */
data class VelsaVioVersionProperties(
    var ctaRuleVersion: VelsaVioVersions? = VelsaVioVersions.LATEST_RULES_VERSION,
    var categoryRuleVersion: VelsaVioVersions? = VelsaVioVersions.LATEST_RULES_VERSION,
    var epgListingRuleVersion: VelsaVioVersions? = VelsaVioVersions.LATEST_RULES_VERSION,
    var seriesRuleVersion: VelsaVioVersions? = VelsaVioVersions.LATEST_RULES_VERSION,
    var videoRuleVersion: VelsaVioVersions? = VelsaVioVersions.LATEST_RULES_VERSION,
    var eventRuleVersion: VelsaVioVersions? = VelsaVioVersions.LATEST_RULES_VERSION,
    var promoRuleVersion: VelsaVioVersions? = VelsaVioVersions.LATEST_RULES_VERSION,
)
