/*
 * Wraps a shared RulesConfiguration for the EPG screens live rules and exposes it through a
 * VelsaVio-typed interface. The wrapper is built once from the constructor values, and every read,
 * print, update and removal is forwarded to it with the EPG_SCREENS_LIVE configuration type.
 * Per-type rule versions are kept in two places: the local VelsaVioVersionConfiguration, which
 * getRulesVersion reads, and the wrapped configuration, which updateRulesVersion also updates
 * after mapping VelsaVio enums to the engine's own types.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.configuration

import com.valroto.android.velsavio.epg.api.rulesengine.configuration.internal.adapter.adapt
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioRuleType
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioVersionConfiguration
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioVersions
import com.valroto.android.velsavio.epg.api.rulesengine.interfaces.VelsaVioRulesConfigurationInterface
import com.valroto.android.velsavio.rulesengine.configuration.RulesConfiguration
import com.valroto.android.velsavio.rulesengine.configuration.version.Versions

data class VelsaVioRulesConfiguration(
    private var epgScreensLiveRules: String? = null,
    private var isUseLocalRules: Boolean = false,
    private var velsaVioVersionConfiguration: VelsaVioVersionConfiguration? = VelsaVioVersionConfiguration()
) : VelsaVioRulesConfigurationInterface {

    /**
     * Evaluated once when the instance is created, so later changes to the private fields do not
     * rebuild it; changes reach it only through the forwarding methods below.
     */
    override val rulesConfiguration = RulesConfiguration(
        epgScreensLiveRules,
        isUseLocalRules = isUseLocalRules,
        versionConfiguration = adapt(velsaVioVersionConfiguration)
    )

    /**
     * Read from the wrapped configuration on each access rather than cached, so it reflects any
     * later updateRules or removeRules call.
     */
    override val rules: String
        get() = rulesConfiguration.getRules(RulesConfiguration.ConfigurationType.EPG_SCREENS_LIVE)

    /**
     * Reads the wrapped configuration, so it follows updateUseLocalRules even though the
     * isUseLocalRules field keeps its constructor value.
     */
    override val useLocalRules: Boolean
        get() = rulesConfiguration.useLocalRules

    /**
     * A null type, ALL or any type not listed falls to the else branch and returns the CTA
     * version. When the configuration is null, every type yields LATEST_RULES_VERSION; for
     * example, RULES_SERIES with no configuration returns LATEST_RULES_VERSION.
     */
    override fun getRulesVersion(velsaVioRuleType: VelsaVioRuleType?): VelsaVioVersions = when (velsaVioRuleType) {
        VelsaVioRuleType.RULES_CATEGORY -> velsaVioVersionConfiguration?.categoryRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
        VelsaVioRuleType.RULES_EPG_LISTING -> velsaVioVersionConfiguration?.epgListingRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
        VelsaVioRuleType.RULES_SERIES -> velsaVioVersionConfiguration?.seriesRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
        VelsaVioRuleType.RULES_VIDEO -> velsaVioVersionConfiguration?.videoRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
        VelsaVioRuleType.RULES_EVENT -> velsaVioVersionConfiguration?.eventRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
        VelsaVioRuleType.RULES_PROMO -> velsaVioVersionConfiguration?.promoRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
        else -> velsaVioVersionConfiguration?.ctaRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
    }

    override fun printRules() {
        rulesConfiguration.printRules()
    }

    override fun printRulesByType() {
        rulesConfiguration.printRulesByType(RulesConfiguration.ConfigurationType.EPG_SCREENS_LIVE)
    }

    /**
     * Clears the local copy as well, which keeps the data class equality and toString, built from
     * the constructor properties, in step with the wrapped configuration.
     */
    override fun removeRules() {
        epgScreensLiveRules = null
        rulesConfiguration.removeRules(RulesConfiguration.ConfigurationType.EPG_SCREENS_LIVE)
    }

    /**
     * Stores the text locally too, so equality of two instances follows the rules text last set.
     */
    override fun updateRules(rules: String) {
        epgScreensLiveRules = rules
        rulesConfiguration.updateRules(RulesConfiguration.ConfigurationType.EPG_SCREENS_LIVE, rules)
    }

    override fun updateRulesVersion(velsaVioRuleType: VelsaVioRuleType, velsaVioVersions: VelsaVioVersions) {
        // Only this type's version changes, so versions set earlier for other types are kept.
        // ALL, or no configuration yet, builds a new one from the single type and version.
        val current = velsaVioVersionConfiguration
        if (current == null || velsaVioRuleType == VelsaVioRuleType.ALL) {
            velsaVioVersionConfiguration = VelsaVioVersionConfiguration(velsaVioRuleType, velsaVioVersions)
        } else {
            // Any type not listed here sets the CTA version, matching the else branch of
            // getRulesVersion.
            when (velsaVioRuleType) {
                VelsaVioRuleType.RULES_CATEGORY -> current.categoryRuleVersion = velsaVioVersions
                VelsaVioRuleType.RULES_EPG_LISTING -> current.epgListingRuleVersion = velsaVioVersions
                VelsaVioRuleType.RULES_SERIES -> current.seriesRuleVersion = velsaVioVersions
                VelsaVioRuleType.RULES_VIDEO -> current.videoRuleVersion = velsaVioVersions
                VelsaVioRuleType.RULES_EVENT -> current.eventRuleVersion = velsaVioVersions
                VelsaVioRuleType.RULES_PROMO -> current.promoRuleVersion = velsaVioVersions
                else -> current.ctaRuleVersion = velsaVioVersions
            }
        }
        // The wrapped configuration receives the update whichever branch ran above. Versions other
        // than the five listed, such as LATEST_RULES_VERSION, map to the engine's
        // LATEST_RULES_VERSION, and adapt converts the rule type.
        rulesConfiguration.updateRulesVersion(
            adapt(velsaVioRuleType),
            when (velsaVioVersions) {
                VelsaVioVersions.VERSION_1_0_0 -> Versions.VERSION_1_0_0
                VelsaVioVersions.VERSION_1_1_0 -> Versions.VERSION_1_1_0
                VelsaVioVersions.VERSION_1_2_0 -> Versions.VERSION_1_2_0
                VelsaVioVersions.VERSION_1_3_0 -> Versions.VERSION_1_3_0
                VelsaVioVersions.VERSION_1_4_0 -> Versions.VERSION_1_4_0
                else -> Versions.LATEST_RULES_VERSION
            }
        )
    }

    /**
     * Only the wrapped configuration changes and the isUseLocalRules field keeps its constructor
     * value, so useLocalRules is the value to read.
     */
    override fun updateUseLocalRules(isUseLocalRules: Boolean) {
        rulesConfiguration.updateUseLocalRules(isUseLocalRules)
    }
}
