/*
 * Models a toggle as on or off, each with a label and callback, or as unavailable.
 */
package app.detail.preview

sealed class ToggleState {
    data class On(val title: String, val onSelected: () -> Unit) : ToggleState()
    data class Off(val title: String, val onSelected: () -> Unit) : ToggleState()
    object Unavailable : ToggleState()
}
