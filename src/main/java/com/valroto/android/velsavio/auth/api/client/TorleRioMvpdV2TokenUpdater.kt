/*
 * Calling this object with a status code and login response forwards both to
 * updateTokenManagerTokens on the constructor's client.
 */
package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.velsavio.core.http.HttpStatusCode

internal class TorleRioMvpdV2TokenUpdater(client: VelsaVioAuthApiClient): Function2<HttpStatusCode, MvpdsLoginResponse, Unit> by client::updateTokenManagerTokens
