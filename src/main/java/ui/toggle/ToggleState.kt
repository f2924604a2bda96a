/*
 * Lists three toggle states: On, Off, and Indeterminate.
 */
package ui.toggle

enum class ToggleState {
    On,
    Off,
    Indeterminate,
}
