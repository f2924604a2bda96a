/*
 * Calling this object with a status code and auth response forwards both to the client's
 * updateTokenManagerTokens.
 */
package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.auth.api.responses.AuthResponse
import com.valroto.android.velsavio.core.http.HttpStatusCode

internal class LogoutMvpdTokenUpdater(client: VelsaVioAuthApiClient): Function2<HttpStatusCode, AuthResponse, Unit> by client::updateTokenManagerTokens
