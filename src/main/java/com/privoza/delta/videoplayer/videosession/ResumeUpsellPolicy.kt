/*
 * Moves every ResumeUpsell session to PendingVideo when the account becomes registered.
 * distinctUntilChanged and filterTrue let only a change into the registered state (or an initial
 * registered state) trigger it. withLatestFrom pairs that trigger with the current session set,
 * and session changes alone never trigger it.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.filterTrue
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject

class ResumeUpsellPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val schedulerProvider: SchedulerProvider
) : Policy {
    override fun apply(): Disposable {
        val isAccountRegistered = profileAccountInteractor.accountState
            .map { it.isRegistered }
            .distinctUntilChanged()
            .filterTrue()
        val resumeUpsellSessions = videoSessionInteractor.allVideoSessions
            .map { it.filterIsInstance<VideoSession.ResumeUpsell>() }
        // If registration arrives before allVideoSessions has emitted, withLatestFrom drops it,
        // and no new trigger comes until registration is lost and regained.
        return isAccountRegistered.withLatestFrom(resumeUpsellSessions)
            .map { (_, sessions) -> sessions.map { VideoSession.PendingVideo(it) } }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext { newSessions -> newSessions.forEach { videoSessionInteractor.updateVideoSession(it) } }
            .subscribe()
    }
}
