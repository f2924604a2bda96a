package app.sp

/**
 * A type that can be extended; ExtendedHolder builds on it and needs no members from it.
 */
interface Extendable
