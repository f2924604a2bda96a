/*
 * Picks one badge for a showcase video on the detail screen, from its audio-only flag, badge text
 * and percent watched, and emits it once.
 */
package com.privoza.delta.view.badge.source

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.view.badge.AudioOnlyBadge
import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.ContinueListeningBadge
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.ListenedBadge
import com.privoza.delta.view.badge.NewBadge
import com.privoza.delta.view.badge.NewEpisodeBadge
import io.reactivex.Flowable

@StabilityInferred(parameters = 0)
class DetailShowcaseVideoBadgeSource(private val videoModel: PersonalizedShowcaseVideoModel) : BadgeSource {

    override val badgeStream: Flowable<Badge>
        get() = Flowable.just(badge)

    private val badge: Badge
        get() = when {
            // Audio only is checked first, either by the flag or by the text in any case. The new
            // and new episode labels follow, and any other text passes through to DefaultBadge.
            videoModel.getAudioOnly() || videoModel.getBadgeText().equals("audio only", ignoreCase = true) -> createAudioBadge()
            videoModel.getBadgeText().equals("new", ignoreCase = true) -> NewBadge()
            videoModel.getBadgeText().equals("new episode", ignoreCase = true) -> NewEpisodeBadge()
            else -> DefaultBadge(videoModel.getBadgeText())
        }

    /**
     * From 5 to 89 the badge is ContinueListeningBadge, and 90 or more gives ListenedBadge.
     * Anything below 5, including negative values, gives AudioOnlyBadge.
     */
    private fun createAudioBadge(): Badge = when (val percentWatched = videoModel.getPercentWatched()) {
        in 5 until 90 -> ContinueListeningBadge()
        in 90..Int.MAX_VALUE -> ListenedBadge()
        else -> AudioOnlyBadge()
    }
}
