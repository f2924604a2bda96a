/*
 * Calling this object with a status code and login response passes both straight to
 * updateTokenManagerTokens on the bound client.
 */
package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.velsavio.core.http.HttpStatusCode

internal class CheckAdobeAuthnV2TokenUpdater(client: VelsaVioAuthApiClient): Function2<HttpStatusCode, MvpdsLoginResponse, Unit> by client::updateTokenManagerTokens
