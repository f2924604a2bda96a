/*
 * Reminder button states: hidden, or shown off or on with the handler a tap runs.
 */
package app.detail.preview

sealed class ReminderToggleState {
    object Hidden : ReminderToggleState()
    data class Off(val onSelected: () -> Unit) : ReminderToggleState()
    data class On(val onSelected: () -> Unit) : ReminderToggleState()
}
