/*
 * Lists the eight rule types; toString returns each one's lowercase string instead of the constant
 * name, so RULES_EPG_LISTING prints epglisting_rules.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.configuration.version

enum class VelsaVioRuleType(private val ruleType: String) {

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
