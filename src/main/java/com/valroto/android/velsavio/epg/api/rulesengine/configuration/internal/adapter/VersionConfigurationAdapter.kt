package com.valroto.android.velsavio.epg.api.rulesengine.configuration.internal.adapter

import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioRuleType
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioVersionConfiguration
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioVersions
import com.valroto.android.velsavio.rulesengine.configuration.version.VersionConfiguration
import com.valroto.android.velsavio.rulesengine.configuration.version.VersionProperties
import com.valroto.android.velsavio.rulesengine.configuration.version.Versions
import com.valroto.android.velsavio.rulesengine.download.enums.RuleType

/**
 * Converts the public VelsaVio configuration into the engine's VersionConfiguration. A null
 * configuration or null properties still yields a full configuration, because each version falls
 * back to LATEST_RULES_VERSION.
 */
internal fun adapt(velsaVioVersionConfiguration: VelsaVioVersionConfiguration?): VersionConfiguration {

	val ctaRules = adapt(velsaVioVersionConfiguration?.velsaVioVersionProperties?.ctaRuleVersion)
	val categoryRules = adapt(velsaVioVersionConfiguration?.velsaVioVersionProperties?.categoryRuleVersion)
	val epgListingRules = adapt(velsaVioVersionConfiguration?.velsaVioVersionProperties?.epgListingRuleVersion)
	val seriesRules = adapt(velsaVioVersionConfiguration?.velsaVioVersionProperties?.seriesRuleVersion)
	val videoRules = adapt(velsaVioVersionConfiguration?.velsaVioVersionProperties?.videoRuleVersion)
	val eventRules = adapt(velsaVioVersionConfiguration?.velsaVioVersionProperties?.eventRuleVersion)
	val promoRules = adapt(velsaVioVersionConfiguration?.velsaVioVersionProperties?.promoRuleVersion)

	// Arguments are positional. Their order must match the VersionProperties constructor, or
	// versions land on the wrong rule type.
	val versionProperties = VersionProperties(
			ctaRules,
			categoryRules,
			epgListingRules,
			seriesRules,
			videoRules,
			eventRules,
			promoRules
	)

	return VersionConfiguration(versionProperties)
}

/**
 * The default applies only when the argument is omitted. An explicit null, or any VelsaVio version
 * not listed here, maps to Versions.LATEST_RULES_VERSION, so a newly added VelsaVioVersions entry
 * resolves to latest until it gets its own branch.
 */
internal fun adapt(velsavioVersions: VelsaVioVersions? = VelsaVioVersions.LATEST_RULES_VERSION): Versions {
	return when(velsavioVersions) {
		VelsaVioVersions.VERSION_1_0_0 -> Versions.VERSION_1_0_0
		VelsaVioVersions.VERSION_1_1_0 -> Versions.VERSION_1_1_0
		VelsaVioVersions.VERSION_1_2_0 -> Versions.VERSION_1_2_0
		VelsaVioVersions.VERSION_1_3_0 -> Versions.VERSION_1_3_0
		VelsaVioVersions.VERSION_1_4_0 -> Versions.VERSION_1_4_0
		else -> Versions.LATEST_RULES_VERSION
	}
}

/**
 * Exhaustive when with no else branch, so adding a VelsaVioRuleType entry fails to compile until it
 * is mapped here.
 */
internal fun adapt(velsaVioRuleType: VelsaVioRuleType): RuleType {
	return when(velsaVioRuleType) {
		VelsaVioRuleType.RULES_CTA -> RuleType.RULES_CTA
		VelsaVioRuleType.RULES_CATEGORY -> RuleType.RULES_CATEGORY
		VelsaVioRuleType.RULES_EPG_LISTING -> RuleType.RULES_EPG_LISTING
		VelsaVioRuleType.RULES_SERIES -> RuleType.RULES_SERIES
		VelsaVioRuleType.RULES_VIDEO -> RuleType.RULES_VIDEO
		VelsaVioRuleType.RULES_EVENT -> RuleType.RULES_EVENT
		VelsaVioRuleType.RULES_PROMO -> RuleType.RULES_PROMO
		VelsaVioRuleType.ALL -> RuleType.ALL
	}
}
