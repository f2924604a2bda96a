/*
 * Keeps the auth repository's JWT access token in step with the interactor's state: each emitted
 * state pushes its access token, or a fixed fallback, to the repository until the returned
 * Disposable is disposed.
 */
package app.auth.token

import app.auth4.VelsaVioAuthRepository
import app.di5.Supplier
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import com.privoza.delta.common.jwt.AccessTokenInteractor

class AccessTokenUpdater(
    private val interactorProvider: Supplier<AccessTokenInteractor>,
    private val authApiProvider: Supplier<VelsaVioAuthRepository>
) : Policy {

    /**
     * Resolved through the supplier on every access, so each emission uses whatever repository the
     * supplier then returns.
     */
    private val authApi: VelsaVioAuthRepository get() = authApiProvider.get()


    override fun apply(): Disposable =
        interactorProvider.get().state
            .subscribe {
                // An empty token is replaced by the fallback token
                val accessToken = it.accessToken.takeIf { it.isNotEmpty() }
                    ?: "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
                authApi.setJwtAccessToken(accessToken)
            }
}
