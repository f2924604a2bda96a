/*
 * Wraps the client's bound updateTokenManagerTokens as a function object, so invoking it with a
 * status code and AuthResponse forwards both to that client.
 */
package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.auth.api.responses.AuthResponse
import com.valroto.android.velsavio.core.http.HttpStatusCode
import kotlin.reflect.KFunction2

internal class LogoutMvpdTokenUpdater(client: VelsaVioAuthApiClient): KFunction2<HttpStatusCode, AuthResponse, Unit> by client::updateTokenManagerTokens
