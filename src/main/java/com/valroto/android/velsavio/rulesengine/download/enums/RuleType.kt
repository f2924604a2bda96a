package com.valroto.android.velsavio.rulesengine.download.enums

/**
 * The kinds of rules the rules engine downloads and applies. The string is the rule type's wire
 * name, which toString returns.
 */
enum class RuleType(private val ruleType: String) {

    RULES_CTA("cta_rules"),
    RULES_CATEGORY("category_rules"),
    RULES_EPG_LISTING("epglisting_rules"),
    RULES_SERIES("series_rules"),
    RULES_VIDEO("video_rules"),
    RULES_EVENT("event_rules"),
    RULES_PROMO("promo_rules"),
    ALL("all_rules");

    override fun toString(): String {
        return ruleType
    }
}
