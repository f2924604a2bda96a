/*
 * Requires implementers to expose a read-only integer index property.
 */
package indexed

interface Numbered {
    val index: Int
}
