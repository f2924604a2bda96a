/*
 * Calling this object with a status code and login response runs updateTokenManagerTokens on the
 * client captured at construction.
 */
package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.velsavio.core.http.HttpStatusCode

internal class TorleRioMvpdTokenUpdater(client: VelsaVioAuthApiClient) : Function2<HttpStatusCode, MvpdsLoginResponse, Unit> by client::updateTokenManagerTokens
