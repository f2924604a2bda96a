package app.mpf.di

/**
 * A dialog the player screen can close; DismissDialogAction dismisses it without checking its
 * state first.
 */
interface DismissableDialog {
    fun dismiss()
}
