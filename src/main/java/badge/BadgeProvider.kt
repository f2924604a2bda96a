package badge

import badges.Badge
import badges.DefaultBadge
import lv0.f_2

interface BadgeProvider {
    /**
     * Each provider hands back its badge wrapped in f_2, so a static badge and a ticking countdown
     * share one return type.
     */
    fun getBadge(): f_2<Badge>

    companion object {
        // Fallback provider that always yields a plain DefaultBadge.
        val defaultProvider: BadgeProvider = object : BadgeProvider {
            override fun getBadge(): f_2<Badge> {
                return f_2.H(DefaultBadge())
            }
        }
    }
}
