/*
 * Provider with an empty ID used when none is selected; AcdcAuthState never reports it as logged
 * into a pass.
 */
package com.privoza.delta.acdcauth.state

/**
 * Default mvpd state object.
 */
object NoTvProvider : TvProvider {
    override val mvpdProviderId: String = ""
    override val mvpdProviderDisplayName: String = ""
    override val mvpdProviderLogo: String = AcdcAuthState.NOT_AUTHENTICATED
}
