/*
 * Dialog outcomes: an alert with title and body, confirmed, or dismissed.
 */
package app.navigation2

sealed interface DialogState {
    class AlertState(val title: String, val body: String) : DialogState
    object ConfirmedState : DialogState
    object DismissedState : DialogState
}
