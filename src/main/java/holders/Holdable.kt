package holders

/**
 * Written from its one user, holders/Holder.kt, which extends it and calls no member of it.
 */
interface Holdable
