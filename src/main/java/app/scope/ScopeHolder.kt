/*
 * Declares a single shared object that implements Scope with no members.
 */
package app.scope

object ScopeHolder : Scope
