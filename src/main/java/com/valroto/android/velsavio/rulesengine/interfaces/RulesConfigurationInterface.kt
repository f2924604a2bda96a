package com.valroto.android.velsavio.rulesengine.interfaces

import com.valroto.android.velsavio.rulesengine.configuration.RulesConfiguration
import com.valroto.android.velsavio.rulesengine.configuration.version.Versions
import com.valroto.android.velsavio.rulesengine.download.enums.RuleType

/**
 * interface class for rules configuration
 */
interface RulesConfigurationInterface {
    /**
     * use this method to update the default rules; or pass a JSON string to update the remote rules.
     * @param [configurationType] defines a set of rules type for updating
     * @param [rules] a rules json string.
     */
    fun updateRules(
        configurationType: RulesConfiguration.ConfigurationType,
        rules: String
    )

    /**
     * use this method to remove either local rules or remote rules
     * @param [configurationType] defines a set of rules type for removing
     */
    fun removeRules(configurationType: RulesConfiguration.ConfigurationType)

    /**
     * use this method to get the updated rules
     * @param [configurationType] defines a set of rules to be returned
     */
    fun getRules(configurationType: RulesConfiguration.ConfigurationType): String

    /**
     * use this method to update the default rules version; or pass a rules version to update the remote rules versions.
     * @param [ruleType] defines a set of rules version for updating
     * @param [versions] a rules version json.
     */
    fun updateRulesVersion(
        ruleType: RuleType? = RuleType.ALL,
        versions: Versions
    )

    /**
     * use this method to get the updated rules versions
     * @param [ruleType] defines a set of rules to be returned
     *
     * @see Versions
     */
    fun getRulesVersion(ruleType: RuleType? = RuleType.ALL): Versions

    /**
     * use this method to update the useLocalRules boolean.
     * @param [isUseLocalRules] flag to use local rules or remote
     *
     */
    fun updateUseLocalRules(isUseLocalRules: Boolean)

    /**
     * use this method to get the value of useLocalRules boolean
     * @return [Boolean] flag to use local rules or remote
     *
     */
    val useLocalRules: Boolean

    /**
     * use this method to print the rules configuration.
     */
    fun printRules()

    /**
     * use this method to print the rules configuration based in the [RulesConfiguration.ConfigurationType] specified.
     */
    fun printRulesByType(configurationType: RulesConfiguration.ConfigurationType)
}
