/*
 * Reacts when the auth state goes from having no provider to having one. It turns the paired
 * Unauthenticated sessions into RefetchVideoItem sessions and pushes each back through the
 * interactor. distinctUntilChanged followed by filterTrue makes this fire once per sign-in
 * transition rather than on every auth emission.
 */
package playback.session

import com.privoza.delta.common.scheduler.SchedulerProvider
import app.resources13.AuthManager
import auth.AuthProvider
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.filterTrue
import app.util5.a

import io.reactivex.disposables.Disposable

internal class UnauthenticatedSessionCleaner(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val authManager: AuthManager,
    private val schedulerProvider: SchedulerProvider
) : Policy {
    override fun apply(): Disposable {
        return authManager.authState
            .map { it.currentProvider != AuthProvider.NONE }
            .distinctUntilChanged()
            .filterTrue()
            .a(videoSessionInteractor.activeSessions.map { it.filterIsInstance<PlaybackSession.Unauthenticated>() })
            .map { (_, oldSessions) ->
                oldSessions.map { PlaybackSession.RefetchVideoItem(it) }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext { newSessions ->
                newSessions.forEach {
                    // An empty list of Unauthenticated sessions leads to no updates.
                    videoSessionInteractor.updateVideoSession(it)
                }
            }
            .subscribe()
    }
}
