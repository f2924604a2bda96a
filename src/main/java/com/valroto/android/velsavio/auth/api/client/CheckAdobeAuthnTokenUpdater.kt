/*
 * Calling this object with a status code and login response hands both to the given client's
 * updateTokenManagerTokens.
 */
package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.velsavio.core.http.HttpStatusCode

internal class CheckAdobeAuthnTokenUpdater(client: VelsaVioAuthApiClient): Function2<HttpStatusCode, MvpdsLoginResponse, Unit> by client::updateTokenManagerTokens
