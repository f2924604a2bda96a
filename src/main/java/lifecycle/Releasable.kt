/*
 * Requires implementers to provide a release method that takes no arguments.
 */
package lifecycle

interface Releasable {
    fun release()
}
