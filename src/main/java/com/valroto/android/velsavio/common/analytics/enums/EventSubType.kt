/*
 * Names analytics event subtypes, each backed by a display string.
 */
package com.valroto.android.velsavio.common.analytics.enums

enum class EventSubType(private val value: String) {
    SDK_INIT("SdkInit"),
    SDK_USAGE("SdkUsage"),
    GET_RULES_REMOTE("RulesRemote"),
    GET_RULES_LOCAL("RulesLocal"),
    PATTERNS("RulesPatterns"),
    EVALUATOR("RulesEvaluator"),
    END_TO_END("RulesTotal");

    /**
     * Returns the backing string, so END_TO_END prints as RulesTotal and not as its constant name.
     */
    override fun toString(): String {
        return value
    }
}
