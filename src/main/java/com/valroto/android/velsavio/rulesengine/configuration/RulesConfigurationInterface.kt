package com.valroto.android.velsavio.rulesengine.configuration

import com.valroto.android.velsavio.rulesengine.configuration.version.Versions
import com.valroto.android.velsavio.rulesengine.download.enums.RuleType

/**
 * Contract for storing and reading rule pools and their version info. Each call names the pool it
 * works on, either by RuleType for version data or by ConfigurationType for the rules body, so
 * reads and writes for one pool never touch another.
 */
interface RulesConfigurationInterface {

    /**
     * Retrieve the version, HMAC and URL of the rules to use with the [RuleType] specified.
     * In case there is any value stored from any pool of rules is returned along its info.
     *
     * @param ruleType The type of rule to return.
     * @return An instance of Versions with the version, HMAC and URL of the rules to use.
     */
    fun getRulesVersion(ruleType: RuleType): Versions

    /**
     * Save the version, HMAC and URL of the rules to use.
     *
     * @param ruleType The type of rule to store, if null the pool of advertising rules.
     * @param versions
     *  The version, HMAC and URL for the rules.
     */
    fun updateRulesVersion(ruleType: RuleType? = RuleType.ALL, versions: Versions)

    /**
     * Store rules for the requested configuration.
     * The key that is used is based on the ConfigurationType that was set when you initialized the module.
     *
     * @param configurationType The type of rules we are going to store.
     * @param rules A json array with the rules to store.
     */
    fun updateRules(configurationType: RulesConfiguration.ConfigurationType, rules: String)

    /**
     * Returns the rules for a given configuration.
     *
     *  @param configurationType The type of configuration.
     *  @return A json array with the requested rules.
     */
    fun getRules(configurationType: RulesConfiguration.ConfigurationType): String

    /**
     * Removes the rules for a given configuration.
     *
     * @param configurationType The type of configuration for which we will remove the rules.
     */
    fun removeRules(configurationType: RulesConfiguration.ConfigurationType)

    /**
     * Prints the rules of a given configuration on Logcat.
     *
     * @param configurationType The type of configuration for which we print the rules.
     */
    fun printRulesByType(configurationType: RulesConfiguration.ConfigurationType)

    /**
     * Prints the rules of all configuration on LogCat.
     *
     */
    fun printRules()
}
