/*
 * Converts a Provider2 with nullable fields into a DomainMvpdProvider, using empty strings for
 * missing text and false for a missing featured flag.
 */
@file:JvmName("ContentMapper")

package model.mapping

import app.provider4.Provider2
import app.subscription.DomainMvpdProvider
import app.subscription.ProviderLogo

fun Provider2.toModel(): DomainMvpdProvider =
    DomainMvpdProvider(
        adobePassId = adobePassId.orEmpty(),
        name = name.orEmpty(),
        hash = hash.orEmpty(),
        isFeatured = isFeatured ?: false,
        providerLoginView = providerLoginView.orEmpty(),
        logos = logos?.mapNotNull { providerLogo ->
            providerLogo?.let { logo ->
                ProviderLogo(
                    type = logo.type,
                    logoType = logo.logoType,
                    url = logo.url
                )
            }
        } ?: emptyList()
    )
