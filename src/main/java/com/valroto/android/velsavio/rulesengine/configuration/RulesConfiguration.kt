/*
 * Keeps the rule text for two screen configurations, a flag for using local rules, and a version
 * setting per rule type, all behind RulesConfigurationInterface. Rule strings are read, replaced,
 * cleared and logged by ConfigurationType, and a missing string reads or logs as empty text,
 * except in printRules. Versions are read and written by RuleType on a VersionConfiguration that
 * may be null. All state is held in private mutable vars, so callers change it only through the
 * overridden methods.
 */
package com.valroto.android.velsavio.rulesengine.configuration

import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.rulesengine.configuration.version.VersionConfiguration
import com.valroto.android.velsavio.rulesengine.configuration.version.Versions
import com.valroto.android.velsavio.rulesengine.download.enums.RuleType
import com.valroto.android.velsavio.rulesengine.interfaces.RulesConfigurationInterface

/**
 * As a data class, equality and copy use the current values of these four constructor vars.
 */
data class RulesConfiguration(private var epgScreensLiveRules: String? = null,
                              private var screenPanelRules: String? = null,
                              private var isUseLocalRules: Boolean = true,
                              private var versionConfiguration: VersionConfiguration? = VersionConfiguration()
) : RulesConfigurationInterface {

    override val useLocalRules: Boolean
        get() = isUseLocalRules

    /**
     * Gives "" both when nothing was stored and after removeRules, so callers cannot tell empty
     * rules from absent ones.
     */
    override fun getRules(configurationType: ConfigurationType): String = when (configurationType) {
        ConfigurationType.EPG_SCREENS_LIVE -> epgScreensLiveRules
        ConfigurationType.SCREEN_PANEL_HOME -> screenPanelRules
    } ?: ""

    override fun updateRules(configurationType: ConfigurationType, rules: String) {
        when (configurationType) {
            ConfigurationType.EPG_SCREENS_LIVE -> epgScreensLiveRules = rules
            ConfigurationType.SCREEN_PANEL_HOME -> screenPanelRules = rules
        }
    }

    /**
     * Unlike the other readers, a null string is not turned into "" here; StringBuilder appends it
     * as the text "null".
     */
    override fun printRules() {
        Logger.d("RulesEngine", StringBuilder()
            .append(epgScreensLiveRules)
            .append('\n')
            .append(screenPanelRules)
            .append('\n')
            .toString())
    }

    /**
     * Setting null means a later getRules or printRulesByType for this type yields "".
     */
    override fun removeRules(configurationType: ConfigurationType) {
        when (configurationType) {
            ConfigurationType.EPG_SCREENS_LIVE -> epgScreensLiveRules = null
            ConfigurationType.SCREEN_PANEL_HOME -> screenPanelRules = null
        }
    }

    override fun printRulesByType(configurationType: ConfigurationType) {
        val rules = when (configurationType) {
            ConfigurationType.EPG_SCREENS_LIVE -> epgScreensLiveRules
            ConfigurationType.SCREEN_PANEL_HOME -> screenPanelRules
        } ?: ""
        Logger.d("RulesEngine", rules)
    }

    /**
     * This flag is read back only through the useLocalRules getter.
     */
    override fun updateUseLocalRules(isUseLocalRules: Boolean) {
        this.isUseLocalRules = isUseLocalRules
    }

    /**
     * A null ruleType, ALL, or any type not listed reads the CTA version; if the configuration or
     * the chosen entry is null, LATEST_RULES_VERSION is returned, so for example a null
     * configuration with RULES_SERIES gives LATEST_RULES_VERSION.
     */
    override fun getRulesVersion(ruleType: RuleType?): Versions = when (ruleType){
        RuleType.RULES_CATEGORY -> versionConfiguration?.categoryRuleVersion
        RuleType.RULES_EPG_LISTING -> versionConfiguration?.epgListingRuleVersion
        RuleType.RULES_SERIES -> versionConfiguration?.seriesRuleVersion
        RuleType.RULES_VIDEO -> versionConfiguration?.videoRuleVersion
        RuleType.RULES_EVENT -> versionConfiguration?.eventRuleVersion
        RuleType.RULES_PROMO -> versionConfiguration?.promoRuleVersion
        else -> versionConfiguration?.ctaRuleVersion
    } ?: Versions.LATEST_RULES_VERSION

    /**
     * Only the entry for this rule type changes, so versions set earlier for other types are kept.
     * ALL, or a missing configuration, builds a new one; a null or unlisted type sets the CTA
     * version.
     */
    override fun updateRulesVersion(ruleType: RuleType?, versions: Versions) {
        val current = versionConfiguration
        if (current == null || ruleType == RuleType.ALL) {
            versionConfiguration = VersionConfiguration(ruleType, versions)
            return
        }
        when (ruleType) {
            RuleType.RULES_CATEGORY -> current.categoryRuleVersion = versions
            RuleType.RULES_EPG_LISTING -> current.epgListingRuleVersion = versions
            RuleType.RULES_SERIES -> current.seriesRuleVersion = versions
            RuleType.RULES_VIDEO -> current.videoRuleVersion = versions
            RuleType.RULES_EVENT -> current.eventRuleVersion = versions
            RuleType.RULES_PROMO -> current.promoRuleVersion = versions
            else -> current.ctaRuleVersion = versions
        }
    }

    /**
     * Adding a value here forces new branches in the when expressions of getRules and
     * printRulesByType, which have no else branch.
     */
    enum class ConfigurationType {
        EPG_SCREENS_LIVE,
        SCREEN_PANEL_HOME
    }
}
