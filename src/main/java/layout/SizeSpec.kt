/*
 * Closed set of three stateless sizing modes, Fill, Wrap and Auto, usable in exhaustive when
 * checks.
 */
package layout

sealed class SizeSpec {
    object Fill : SizeSpec()
    object Wrap : SizeSpec()
    object Auto : SizeSpec()
}
