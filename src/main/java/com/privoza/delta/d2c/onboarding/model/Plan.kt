/*
 * Holds a plan's sku and display text; only sku and banner must be given, while other text
 * defaults to empty and currency and trialPeriod to null.
 */
package com.privoza.delta.d2c.onboarding.model

data class Plan(
        val sku: String,
        val banner: String?,
        val name: String = "",
        val price: String = "",
        val currency: String? = null,
        val period: String = "",
        val description: String = "",
        val trialPeriod: String? = null
)
