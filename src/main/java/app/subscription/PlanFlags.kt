package app.subscription

/**
 * Display flags of a purchase plan; showBadge marks the plan that carries the badge.
 */
data class PlanFlags(val showBadge: Boolean)
