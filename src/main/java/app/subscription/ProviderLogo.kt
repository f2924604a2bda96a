/*
 * Describes one provider logo image by its two type labels and its URL.
 */
package app.subscription

data class ProviderLogo(
    val type: String,
    val logoType: String,
    val url: String
)
