/*
 * Requires implementers to accept an enabled flag through their setEnabled method.
 */
package toggles

interface Toggleable {
    fun setEnabled(enabled: Boolean)
}
