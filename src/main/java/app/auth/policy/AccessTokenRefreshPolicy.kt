package app.auth.policy

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.epg.items.Clock2
import app.resources13.AuthManager
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.policies.Policy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class AccessTokenRefreshPolicy(
    private val authManager: AuthManager,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val dateProvider: Clock2,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    /**
     * The caller owns the returned Disposable and must dispose it to stop the policy.
     */
    override fun apply(): Disposable {

        //This policy detects when the access token has expired and sets the signed-in state to false.
        //This helps us show signin UI if the user is not logged in.
        return accessTokenInteractor
            .state
            .filter { _: JwtAccessToken -> !authManager.isPreauthorized }
            .switchMap { accessToken: JwtAccessToken ->
                val currentTime = dateProvider.timeMillis
                // Already expired tokens clamp to 0 instead of a negative delay.
                val timeInterval = (accessToken.authnExpiration - currentTime).coerceAtLeast(0)
                // Example: expiry 5000 ms from now waits 5000 ms; at or past expiry it emits at
                // once. switchMap drops older timers, so only the latest token schedules a
                // sign-out.
                timeInterval.takeIf { it > 0 }?.let {
                    Observable.timer(it, TimeUnit.MILLISECONDS, schedulerProvider.io())
                } ?: Observable.just(0L)
            }
            .subscribeBy(onNext = {
                authManager.setSignedIn(false)
            })
    }
}
