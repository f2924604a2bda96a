/*
 * Parcelable provider model built from a network Provider, with each null field replaced by an
 * empty string or false, and exposing the TvProvider view of its id, display name and logo.
 */
package com.privoza.delta.authentication.decorator

import android.os.Parcelable
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.acdcauth.state.TvProvider
import kotlinx.parcelize.Parcelize

@Parcelize
data class MvpdProvider(
    val adobePassId: String,
    val name: String,
    val mvpdHash: String,
    val isFeatured: Boolean,
    val loginView: String,
    val logoUrls: List<ProviderLogo>
) : Parcelable, TvProvider {

    constructor(provider: Provider) : this(
        adobePassId = provider.adobePassId ?: "",
        name = provider.name ?: "",
        mvpdHash = provider.hash ?: "",
        isFeatured = provider.isFeatured ?: false,
        loginView = provider.providerLoginView ?: "",
        logoUrls = provider.logos.orEmpty().map { ProviderLogo(it) }
    )

    /**
     * Takes the URL of the first logo whose logoType is secondary in any letter case; with no such
     * logo, the fixed string no_provider_url is returned.
     */
    override val mvpdProviderLogo: String
        get() : String = logoUrls
            .find { logo -> logo.logoType.equals("secondary", ignoreCase = true) }
            ?.url
            ?: "no_provider_url"

    override val mvpdProviderId: String
        get() = adobePassId

    override val mvpdProviderDisplayName: String
        get() = name
}
