/*
 * Models a reminder button as visible on or off, each with a tap callback, or hidden.
 */
package com.privoza.delta.home.previews

sealed class ReminderToggle {
    data class On(val onSelected: () -> Unit): ReminderToggle()
    data class Off(val onSelected: () -> Unit): ReminderToggle()
    object None: ReminderToggle()
}
