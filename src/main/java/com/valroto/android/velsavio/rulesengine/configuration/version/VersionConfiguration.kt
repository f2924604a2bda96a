/*
 * Exposes one version per rule type over an optional VersionProperties holder, and each read
 * returns LATEST_RULES_VERSION when the holder or its field is null. The secondary constructor
 * builds the holder through createVersionProperties. Every field of that holder starts at the
 * latest version, and the rule type then decides whether one field or all seven are overwritten.
 * Setters write through to the holder, so a VersionProperties passed to the primary constructor is
 * changed in place. With a null holder, setters do nothing.
 */
package com.valroto.android.velsavio.rulesengine.configuration.version

import com.valroto.android.velsavio.rulesengine.download.enums.RuleType

data class VersionConfiguration(private val versionProperties: VersionProperties?) {

    /**
     * Reads always yield a non-null Versions, because a null holder or a null field both fall back
     * to LATEST_RULES_VERSION; the six properties below follow the same pattern.
     */
    var ctaRuleVersion: Versions
        get() = versionProperties?.ctaRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            // With a null holder the assignment is skipped, so a later read still returns
            // LATEST_RULES_VERSION instead of value.
            versionProperties?.ctaRuleVersion = value
        }

    var categoryRuleVersion: Versions
        get() = versionProperties?.categoryRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.categoryRuleVersion = value
        }

    var epgListingRuleVersion: Versions
        get() = versionProperties?.epgListingRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.epgListingRuleVersion = value
        }

    var seriesRuleVersion: Versions
        get() = versionProperties?.seriesRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.seriesRuleVersion = value
        }

    var videoRuleVersion: Versions
        get() = versionProperties?.videoRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.videoRuleVersion = value
        }

    var eventRuleVersion: Versions
        get() = versionProperties?.eventRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.eventRuleVersion = value
        }

    var promoRuleVersion: Versions
        get() = versionProperties?.promoRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.promoRuleVersion = value
        }

    /**
     * Sets the given version for the given rule type; any other rule type sets the CTA rule version.
     */
    constructor(ruleType: RuleType? = RuleType.ALL, versions: Versions = Versions.LATEST_RULES_VERSION)
            : this(createVersionProperties(ruleType, versions))
}

private fun createVersionProperties(
    ruleType: RuleType?,
    versions: Versions
): VersionProperties? {
    // The defaults already put every field at LATEST_RULES_VERSION, so only the fields set by the
    // matching branch differ.
    val versionPropertiesTemp = VersionProperties()

    // For example, RULES_VIDEO with VERSION_1_0_0 sets videoRuleVersion to 1.0.0 and leaves the
    // other six at the latest version. A null ruleType, or any type not listed, reaches else and
    // sets only the CTA version.
    when (ruleType) {
        RuleType.ALL -> {
            versionPropertiesTemp.ctaRuleVersion = versions
            versionPropertiesTemp.categoryRuleVersion = versions
            versionPropertiesTemp.epgListingRuleVersion = versions
            versionPropertiesTemp.seriesRuleVersion = versions
            versionPropertiesTemp.videoRuleVersion = versions
            versionPropertiesTemp.eventRuleVersion = versions
            versionPropertiesTemp.promoRuleVersion = versions
        }

        RuleType.RULES_CATEGORY -> versionPropertiesTemp.categoryRuleVersion = versions
        RuleType.RULES_EPG_LISTING -> versionPropertiesTemp.epgListingRuleVersion = versions
        RuleType.RULES_SERIES -> versionPropertiesTemp.seriesRuleVersion = versions
        RuleType.RULES_VIDEO -> versionPropertiesTemp.videoRuleVersion = versions
        RuleType.RULES_EVENT -> versionPropertiesTemp.eventRuleVersion = versions
        RuleType.RULES_PROMO -> versionPropertiesTemp.promoRuleVersion = versions
        else -> versionPropertiesTemp.ctaRuleVersion = versions
    }

    return versionPropertiesTemp
}
