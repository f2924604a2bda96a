package badge

import com.privoza.delta.view.badge.Badge
import com.privoza.delta.view.badge.DefaultBadge
import io.reactivex.Flowable

interface BadgeProvider {
    /**
     * Each provider hands back its badge wrapped in Flowable, so a static badge and a ticking countdown
     * share one return type.
     */
    fun getBadge(): Flowable<Badge>

    companion object {
        // Fallback provider that always yields a plain DefaultBadge.
        val defaultProvider: BadgeProvider = object : BadgeProvider {
            override fun getBadge(): Flowable<Badge> {
                return Flowable.just(DefaultBadge())
            }
        }

        // Provider that yields no badge at all.
        val empty: BadgeProvider = object : BadgeProvider {
            override fun getBadge(): Flowable<Badge> = Flowable.empty()
        }
    }
}
