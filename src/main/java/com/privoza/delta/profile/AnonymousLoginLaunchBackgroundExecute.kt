/*
 * Background task that reads the current access token and, only when the date provider's time
 * shows it expired, suspends until an anonymous login completes; a still-valid token makes it a
 * no-op.
 */
package com.privoza.delta.profile

import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst

class AnonymousLoginLaunchBackgroundExecute @Inject constructor(
    private val accessTokenInteractor: AccessTokenInteractor,
    private val profileInteractor: ProfileAccountInteractor,
    private val dateProvider: DateProvider
) : BackgroundExecute {

    override suspend fun execute() {
        // Takes the first emitted state; the cast requires that state to be a JwtAccessToken,
        // otherwise execute throws.
        val currentAccessToken = accessTokenInteractor.state.awaitFirst() as JwtAccessToken
        if (currentAccessToken.isAccessTokenExpired(dateProvider)) {
            profileInteractor.loginAnonymously().await()
        }
    }
}
