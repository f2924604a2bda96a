/*
 * Requires implementers to report an integer count through their size method.
 */
package sizing

interface Countable {
    fun size(): Int
}
