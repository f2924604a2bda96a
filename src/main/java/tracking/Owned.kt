package tracking

/**
 * Written from its one user, tracking/Tracked.kt, which extends it and calls no member of it.
 */
interface Owned
