/*
 * Holds one provider entry: its identifiers, featured flag, login view and logos.
 */
package app.subscription

data class DomainMvpdProvider(
    val adobePassId: String,
    val name: String,
    val mvpdHash: String,
    val isFeatured: Boolean,
    val loginView: String,
    val logoUrls: List<ProviderLogo>
)
