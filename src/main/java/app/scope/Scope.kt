package app.scope

/**
 * A scope type; ScopeHolder is its one implementation and needs no members from it.
 */
interface Scope
