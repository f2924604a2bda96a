/*
 * Holds the display data for one purchasable plan; only sku and banner must be given, and every
 * other field has a default.
 */
package app.billing6

data class Plan(
    val sku: String,
    val banner: String?,
    val name: String = "",
    val price: String = "",
    val currency: String? = null,
    val period: String = "",
    val description: String = "",
    val trialPeriod: String? = null,
    val isPromo: Boolean? = false,
)
