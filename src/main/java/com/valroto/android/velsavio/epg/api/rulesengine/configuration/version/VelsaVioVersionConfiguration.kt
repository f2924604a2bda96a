/*
 * Holds a rules version per rule type for the public API, wrapping a mutable
 * VelsaVioVersionProperties that may be null. The secondary constructor builds those properties
 * from one rule type and one version through buildVelsaVioVersionProperties. Each version property
 * reads from the wrapped properties and falls back to latest. Each write also converts the value
 * with adapt and stores it in a private VersionProperties. As a data class, its equality and copy
 * use only the wrapped properties, not versionProperties.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.configuration.version

import com.valroto.android.velsavio.epg.api.rulesengine.configuration.internal.adapter.adapt
import com.valroto.android.velsavio.rulesengine.configuration.version.VersionProperties

data class VelsaVioVersionConfiguration(
	internal val velsaVioVersionProperties: VelsaVioVersionProperties?
) {

	/**
	 * Starts at VersionProperties defaults and changes only through the setters below, one field
	 * per setter.
	 */
	private var versionProperties: VersionProperties = VersionProperties()

	/**
	 * With no arguments this sets every rule type to LATEST_RULES_VERSION.
	 * VelsaVioVersionConfiguration(RULES_SERIES, VERSION_1_2_0) sets only seriesRuleVersion to
	 * VERSION_1_2_0.
	 */
	constructor(
		velsaVioRuleType: VelsaVioRuleType? = VelsaVioRuleType.ALL,
		velsaVioVersions: VelsaVioVersions = VelsaVioVersions.LATEST_RULES_VERSION
	) : this(
		buildVelsaVioVersionProperties(velsaVioRuleType, velsaVioVersions)
	)

	/**
	 * Reads fall back to LATEST_RULES_VERSION when the properties are null. Writes update both the
	 * VelsaVio properties and the engine-side copy, keeping the two in step.
	 */
	var categoryRuleVersion: VelsaVioVersions
		get() = velsaVioVersionProperties?.categoryRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
		set(value) {
			// When velsaVioVersionProperties is null this write is skipped, so the getter keeps
			// returning latest even though versionProperties was updated.
			velsaVioVersionProperties?.categoryRuleVersion = value
			// Resolves to the VelsaVioVersions overload of adapt, so any entry without its own
			// branch, such as LATEST_RULES_VERSION, becomes Versions.LATEST_RULES_VERSION.
			versionProperties.categoryRuleVersion = adapt(value)
		}

	var ctaRuleVersion: VelsaVioVersions
		get() = velsaVioVersionProperties?.ctaRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
		set(value) {
			velsaVioVersionProperties?.ctaRuleVersion = value
			versionProperties.ctaRuleVersion = adapt(value)
		}

	var epgListingRuleVersion: VelsaVioVersions
		get() = velsaVioVersionProperties?.epgListingRuleVersion
				?: VelsaVioVersions.LATEST_RULES_VERSION
		set(value) {
			velsaVioVersionProperties?.epgListingRuleVersion = value
			versionProperties.epgListingRuleVersion = adapt(value)
		}

	var eventRuleVersion: VelsaVioVersions
		get() = velsaVioVersionProperties?.eventRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
		set(value) {
			velsaVioVersionProperties?.eventRuleVersion = value
			versionProperties.eventRuleVersion = adapt(value)
		}

	/**
	 * The configuration-level adapt reads six versions but not promo, so only this setter carries
	 * a promo version into a VersionProperties.
	 */
	var promoRuleVersion: VelsaVioVersions
		get() = velsaVioVersionProperties?.promoRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
		set(value) {
			velsaVioVersionProperties?.promoRuleVersion = value
			versionProperties.promoRuleVersion = adapt(value)
		}

	var seriesRuleVersion: VelsaVioVersions
		get() = velsaVioVersionProperties?.seriesRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
		set(value) {
			velsaVioVersionProperties?.seriesRuleVersion = value
			versionProperties.seriesRuleVersion = adapt(value)
		}

	var videoRuleVersion: VelsaVioVersions
		get() = velsaVioVersionProperties?.videoRuleVersion ?: VelsaVioVersions.LATEST_RULES_VERSION
		set(value) {
			velsaVioVersionProperties?.videoRuleVersion = value
			versionProperties.videoRuleVersion = adapt(value)
		}
}

/**
 * Sets only the version for the chosen rule type. Other fields keep the VelsaVioVersionProperties
 * defaults. ALL assigns the same version to all seven rule types.
 */
private fun buildVelsaVioVersionProperties(
	velsaVioRuleType: VelsaVioRuleType?,
	velsaVioVersions: VelsaVioVersions
): VelsaVioVersionProperties {

	// A new instance is made on each call, so fields that the chosen rule type does not touch keep
	// the VelsaVioVersionProperties defaults.
	val velsaVioVersionProperties = VelsaVioVersionProperties()

	// The else branch makes this when non-exhaustive, so a new VelsaVioRuleType entry still
	// compiles and falls through to setting the CTA version.
	when (velsaVioRuleType) {
		VelsaVioRuleType.RULES_CATEGORY -> {
			velsaVioVersionProperties.categoryRuleVersion = velsaVioVersions
		}
		VelsaVioRuleType.RULES_EPG_LISTING -> {
			velsaVioVersionProperties.epgListingRuleVersion = velsaVioVersions
		}
		VelsaVioRuleType.RULES_SERIES -> {
			velsaVioVersionProperties.seriesRuleVersion = velsaVioVersions
		}
		VelsaVioRuleType.RULES_VIDEO -> {
			velsaVioVersionProperties.videoRuleVersion = velsaVioVersions
		}
		VelsaVioRuleType.RULES_EVENT -> {
			velsaVioVersionProperties.eventRuleVersion = velsaVioVersions
		}
		VelsaVioRuleType.RULES_PROMO -> {
			velsaVioVersionProperties.promoRuleVersion = velsaVioVersions
		}
		// For example, ALL with VERSION_1_1_0 writes VERSION_1_1_0 into all seven fields, promo
		// included.
		VelsaVioRuleType.ALL -> {
			velsaVioVersionProperties.ctaRuleVersion = velsaVioVersions
			velsaVioVersionProperties.categoryRuleVersion = velsaVioVersions
			velsaVioVersionProperties.epgListingRuleVersion = velsaVioVersions
			velsaVioVersionProperties.seriesRuleVersion = velsaVioVersions
			velsaVioVersionProperties.videoRuleVersion = velsaVioVersions
			velsaVioVersionProperties.eventRuleVersion = velsaVioVersions
			velsaVioVersionProperties.promoRuleVersion = velsaVioVersions
		}
		// RULES_CTA and a null rule type both set the CTA rules
		else -> velsaVioVersionProperties.ctaRuleVersion = velsaVioVersions
	}

	return velsaVioVersionProperties
}
