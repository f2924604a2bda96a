/*
 * Mutable holder with one nullable version per rule type, each defaulting to LATEST_RULES_VERSION;
 * VersionConfiguration maps a null field back to LATEST_RULES_VERSION when it reads.
 */
package com.valroto.android.velsavio.rulesengine.configuration.version

data class VersionProperties(
    var ctaRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var categoryRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var epgListingRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var seriesRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var videoRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var eventRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var promoRuleVersion: Versions? = Versions.LATEST_RULES_VERSION
)
