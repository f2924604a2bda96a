/*
 * Function object that dismisses whichever DismissableDialog it is invoked with.
 */
package app.mpf.di

internal object DismissDialogAction : (DismissableDialog) -> Unit {
    override operator fun invoke(dialog: DismissableDialog) {
        dialog.dismiss()
    }
}
