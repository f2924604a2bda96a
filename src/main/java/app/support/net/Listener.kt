package app.support.net

/**
 * A listener type for the network support code; Connectivity builds on it and needs no members
 * from it.
 */
interface Listener
