/*
 * Requires implementers to report whether they are satisfied through isSatisfied.
 */
package predicates

interface Satisfiable {
    fun isSatisfied(): Boolean
}
