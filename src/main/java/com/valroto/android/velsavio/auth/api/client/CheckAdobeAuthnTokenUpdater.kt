/*
 * Wraps the client's bound updateTokenManagerTokens as a function object, so invoking it with a
 * status code and MvpdsLoginResponse forwards both to that client.
 */
package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.velsavio.core.http.HttpStatusCode
import kotlin.reflect.KFunction2

internal class CheckAdobeAuthnTokenUpdater(client: VelsaVioAuthApiClient): KFunction2<HttpStatusCode, MvpdsLoginResponse, Unit> by client::updateTokenManagerTokens
