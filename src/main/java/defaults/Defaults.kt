/*
 * Groups two empty singleton objects, and default always refers to DefaultState.
 */
package defaults

object Defaults {
    val default: DefaultState = DefaultState

    object DefaultState

    object DefaultMarker
}
