/*
 * Singular and plural label texts for a period, its trial period and its intro price.
 */
package com.privoza.delta.configuration.models

data class IapPeriodMap(
    val periodSingular: String?,
    val periodPlural: String?,
    val trialPeriodSingular: String?,
    val trialPeriodPlural: String?,
    val introPriceSingular: String?,
    val introPricePlural: String?
)
