/*
 * Holds the text and callbacks of a settings dialog for one show; callbacks left unset default to
 * no-op objects.
 */
package app.detail.preview

data class NotificationSettingsDialog(
    val showId: String,
    val title: String,
    val description: String,
    val positiveAction: String,
    val negativeAction: String,
    val onDismiss: () -> Unit = DefaultDismissAction,
    val onNegativeClick: () -> Unit = DefaultNegativeAction,
    val onPositiveClick: () -> Unit = DefaultPositiveAction
) {
    /**
     * Each default is a single instance, so two dialogs left on defaults still compare equal in
     * the generated equals.
     */
    private object DefaultPositiveAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object DefaultNegativeAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object DefaultDismissAction : () -> Unit {
        override fun invoke() = Unit
    }
}
