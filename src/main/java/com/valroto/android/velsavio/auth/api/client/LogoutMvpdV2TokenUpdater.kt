/*
 * Calling this object with a status code and auth response passes both to updateTokenManagerTokens
 * on the supplied client.
 */
package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.auth.api.responses.AuthResponse
import com.valroto.android.velsavio.core.http.HttpStatusCode

internal class LogoutMvpdV2TokenUpdater(client: VelsaVioAuthApiClient): Function2<HttpStatusCode, AuthResponse, Unit> by client::updateTokenManagerTokens
