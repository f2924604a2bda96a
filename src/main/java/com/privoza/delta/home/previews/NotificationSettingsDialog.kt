/*
 * Holds the text and the dismiss, negative and positive callbacks for a show's
 * notification-settings dialog; all callbacks default to doing nothing.
 */
package com.privoza.delta.home.previews

data class NotificationSettingsDialog(
    val showId: String,
    val title: String,
    val description: String,
    val positiveAction: String,
    val negativeAction: String,
    val onDismiss: () -> Unit = {},
    val onNegativeClick: () -> Unit = {},
    val onPositiveClick: () -> Unit = {}
)
