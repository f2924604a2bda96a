/*
 * Turns domain providers into UI entries, taking the first logo typed "secondary" in any letter
 * case, or else an empty URL.
 */
package auth.mvpd

import app.subscription.DomainMvpdProvider

fun List<DomainMvpdProvider>.toRequiredProviders(): List<RequiredUiMvpdProvider> {
    return map {
        RequiredUiMvpdProvider(
            it.logoUrls.firstOrNull { it.type.lowercase() == "secondary" }?.url.orEmpty(),
            it.adobePassId,
            it.name,
            it.loginView
        )
    }
}
