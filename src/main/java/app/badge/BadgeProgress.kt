package app.badge

/**
 * How much of the item has been watched, in percent, for the continue-watching progress bar.
 */
data class BadgeProgress(val watchedPercentage: Int)
