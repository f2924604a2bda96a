/*
 * Turns Unauthenticated sessions into RefetchVideoItem once the auth state gains a TV provider,
 * meaning currentProvider is no longer NoTvProvider. The flag is deduplicated and kept only when
 * true, so it fires on the change into the authenticated state. At that moment it uses the session
 * set current then.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.filterTrue
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject

class UnauthenticatedVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val authManager: AuthManager,
    private val schedulerProvider: SchedulerProvider
) : Policy {
    override fun apply(): Disposable {
        // Switching between two real providers yields true both times, so distinctUntilChanged
        // suppresses it and nothing is refetched.
        val isAuthenticated = authManager.getAuthState()
            .map { it.currentProvider != NoTvProvider }
            .distinctUntilChanged()
            .filterTrue()
        val unauthenticatedSessions = videoSessionInteractor.allVideoSessions
            .map { it.filterIsInstance<VideoSession.Unauthenticated>() }
        // Sessions that become Unauthenticated while already authenticated wait until auth is lost
        // and regained, because only the auth flag triggers this.
        return isAuthenticated.withLatestFrom(unauthenticatedSessions)
            .map { (_, sessions) -> sessions.map { VideoSession.RefetchVideoItem(it) } }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext { newSessions -> newSessions.forEach { videoSessionInteractor.updateVideoSession(it) } }
            .subscribe()
    }
}
