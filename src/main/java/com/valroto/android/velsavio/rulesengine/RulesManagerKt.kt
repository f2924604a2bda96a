/*
 * Defines a rules-engine message about falling back to local rules.
 */
@file:JvmName("RulesManagerKt")

package com.valroto.android.velsavio.rulesengine

@Suppress("TopLevelPropertyNaming")
private const val REMOTE_RULE_TYPE = "{RemoteRuleType}"

/**
 * Interpolation copies the literal "{RemoteRuleType}" text into the message.
 */
@Suppress("TopLevelPropertyNaming")
private const val EXCEPTION_RETRIEVE_RULES =
    "RuleEngine: Failed to retrieve remote rules for $REMOTE_RULE_TYPE, using local rules."
