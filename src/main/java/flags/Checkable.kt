/*
 * Requires implementers to expose a read-only Boolean isEnabled property.
 */
package flags

interface Checkable {
    val isEnabled: Boolean
}
