/*
 * Models how a badge shows: with a progress bar, plainly, or hidden using DomainBadge.EMPTY.
 */
package app.badge

sealed class BadgeState(open val badge: DomainBadge) {
    data class ContinueWatch(
        override val badge: DomainBadge,
        val progressBar: BadgeProgress
    ) : BadgeState(badge)

    data class Normal(override val badge: DomainBadge) : BadgeState(badge)

    object Hidden : BadgeState(DomainBadge.EMPTY)
}
