/*
 * Resolves one badge for a personalized showcase video model and emits it once; there are no live
 * or upcoming checks, only audio-only progress and badge text labels.
 */
package badge

import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.DefaultBadge
import badges.InProgressBadge
import com.privoza.delta.view.badge.NewBadge
import com.privoza.delta.view.badge.NewEpisodeBadge
import badges.ProgressBadge
import badges.WatchedBadge
import io.reactivex.Flowable

class VideoModelBadgeProvider(
    private val videoModel: PersonalizedShowcaseVideoModel
) : BadgeProvider {

    private fun getProgressBadge(): Badge {
        return when {
            videoModel.percentWatched in 5 until 90 ->
                InProgressBadge()
            videoModel.percentWatched >= 90 ->
                WatchedBadge()
            else -> ProgressBadge()
        }
    }

    private fun resolveBadge(): Badge {
        return when {
            // Audio-only is set by the flag or by a case-insensitive audio only label; progress
            // then gives InProgressBadge for 5 to 89, WatchedBadge for 90 and up, and
            // ProgressBadge below 5.
            videoModel.audioOnly || videoModel.badgeText.equals("audio only", true) -> getProgressBadge()
            videoModel.badgeText.equals("new", true) -> NewBadge()
            videoModel.badgeText.equals("new episode", true) -> NewEpisodeBadge()
            else -> DefaultBadge(videoModel.badgeText)
        }
    }

    override fun getBadge(): Flowable<Badge> {
        return Flowable.just(resolveBadge())
    }
}
