package com.valroto.android.velsavio.epg.api.rulesengine.interfaces

import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioRuleType
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioVersions
import com.valroto.android.velsavio.rulesengine.configuration.RulesConfiguration

/**
 * VelsaVio Rules Configuration interface
 */
interface VelsaVioRulesConfigurationInterface {
    /**
     * Get the current rules for the config
     *
     * @return rules
     */
    val rules: String

    /**
     * Print the current rules for the config by type
     */
    fun printRulesByType()

    /**
     * Print the current rules for the config
     */
    fun printRules()

    /**
     * Set the current rules for the config
     *
     * @param rules the new rules
     */
    fun updateRules(rules: String)

    /**
     * Remove current rules
     *
     */
    fun removeRules()

    /**
     * Get if using local rules
     *
     * @return boolean
     */
    val useLocalRules: Boolean

    /**
     * Updates the use local rules property
     *
     * @param isUseLocalRules Boolean
     */
    fun updateUseLocalRules(isUseLocalRules: Boolean)

    /**
     * Gets rules config
     *
     * @return rules config
     */
    val rulesConfiguration: RulesConfiguration

    /**
     * Updates the version of the rule type
     *
     * @param velsaVioRuleType The type of rule being updated
     * @param velsaVioVersions The version of the rule
     */
    fun updateRulesVersion(
        velsaVioRuleType: VelsaVioRuleType = VelsaVioRuleType.ALL,
        velsaVioVersions: VelsaVioVersions
    )

    /**
     * Get rules version
     *
     * @return rules version of the rule type
     */
    fun getRulesVersion(velsaVioRuleType: VelsaVioRuleType? = VelsaVioRuleType.ALL): VelsaVioVersions
}
