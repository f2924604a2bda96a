/*
 * Re-queues resume upsell sessions as pending videos whenever the profile account's resume flag
 * becomes true. The flag stream is combined with the ResumeUpsell sessions filtered from each
 * session set; each combined emission wraps every upsell in a PendingVideo, and on the UI thread
 * each one is passed to updateVideoSession.
 */
package playback.session

import com.privoza.delta.common.scheduler.SchedulerProvider
import app.profile.ProfileAccountInteractor
import app.util5.ObservableZipper
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.filterTrue
import io.reactivex.rxjava3.disposables.Disposable

internal class ResumeSessionSync(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val schedulerProvider: SchedulerProvider,
) : Policy {

    override fun apply(): Disposable {
        // distinctUntilChanged before filterTrue means only a change to true emits, so a flag that
        // stays true does not re-trigger.
        val hasResumeFlag = profileAccountInteractor.observeProfileAccount()
            .map { it.hasResumeFlag() }
            .distinctUntilChanged()
            .filterTrue()

        return ObservableZipper.combine(hasResumeFlag, videoSessionInteractor.observeSessions().map(ResumeUpsellFilter::filterResumeUpsells))
            .map(SessionListMapper::toWrappedSessions)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterNext {
                it.forEach(videoSessionInteractor::updateVideoSession)
            }
            .subscribe()
    }

    private object ResumeUpsellFilter {

        fun filterResumeUpsells(sessionSet: Set<PlaybackSession>): List<PlaybackSession.ResumeUpsell> {
            val result = ArrayList<PlaybackSession.ResumeUpsell>()
            for (s in sessionSet) if (s is PlaybackSession.ResumeUpsell) result.add(s)
            return result
        }
    }

    private object SessionListMapper {

        /**
         * The flag half of the pair is ignored here; it only gates when the combined stream emits.
         */
        fun toWrappedSessions(pair: Pair<Boolean, List<PlaybackSession.ItemSession>>): List<PlaybackSession.PendingVideo> {
            return pair.second.map(PlaybackSession::PendingVideo)
        }
    }
}
