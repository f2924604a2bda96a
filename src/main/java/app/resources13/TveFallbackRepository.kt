/*
 * Stands in for another AuthRepo when TVE is disabled. Status calls for access tokens, logout,
 * user metadata and providers answer with a single Error item wrapping an IllegalStateException.
 * The remaining calls are forwarded to the wrapped repo unchanged. Every locally built Observable
 * emits one item and completes, so subscribers see a value rather than an onError termination.
 */
package app.resources13

import auth.AuthRepo
import auth.JwtAccessTokenStatus
import auth.LogoutStatus
import auth.RegCodeStatus
import auth.UserMetaDataStatus
import com.privoza.delta.common.jwt.JwtAccessToken
import io.reactivex.Observable

/**
 * AuthRepo used while TVE is disabled: status requests report an error,
 * token and user queries go to the wrapped repo.
 */
private class TveFallbackRepository(private val repo: AuthRepo) : AuthRepo {
    /**
     * The forced flag is passed on as received, so pending checks still reach the wrapped repo.
     */
    override fun checkPending(forced: Boolean): Observable<out AcdcSessionStatus> {
        return repo.checkPending(forced)
    }

    override fun getAccessTokenStatus(forced: Boolean): Observable<JwtAccessTokenStatus> {
        // Observable.just builds the exception once, at call time. Every subscriber to the
        // returned Observable receives that same instance, followed by completion.
        return Observable.just(JwtAccessTokenStatus.Error(IllegalStateException("TVE disabled")))
    }

    override fun getLogoutStatus(): Observable<LogoutStatus> {
        return Observable.just(LogoutStatus.Error(IllegalStateException("TVE disabled")))
    }

    override fun isTokenValid(jwtAccessToken: JwtAccessToken): Boolean {
        return repo.isTokenValid(jwtAccessToken)
    }

    override fun getUserId(): String {
        return repo.userId
    }

    override fun fetchAuthStatus(): Observable<AuthStatus> {
        return repo.fetchAuthStatus()
    }

    /**
     * Ignores mvpdProviderId and reports success with the wrapped repo's token. The token is read
     * when this method is called, not when the Observable is subscribed.
     */
    override fun getTokenStatusFor(mvpdProviderId: String?): Observable<JwtAccessTokenStatus> {
        return Observable.just(JwtAccessTokenStatus.Success(repo.token))
    }

    override fun getUserMetaDataStatus(): Observable<UserMetaDataStatus> {
        return Observable.just(UserMetaDataStatus.Error(IllegalStateException("TVE disabled")))
    }

    override fun getToken(): JwtAccessToken {
        return repo.token
    }

    override fun getProviderStatus(mvpdId: String): Observable<RegCodeStatus> {
        // The error is emitted once; the accompanying number is passed to RegCodeStatus.Error as
        // written.
        return Observable.just(RegCodeStatus.Error(IllegalStateException("TVE disabled"), 0))
    }

    override fun getProviderLabel(): String {
        return repo.providerLabel
    }
}
