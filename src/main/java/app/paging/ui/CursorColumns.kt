/*
 * Three singleton values that displayLoadState reports to its callback per load state.
 */
package app.paging.ui

sealed class CursorColumns{
    object MediaDescriptionAdapter : CursorColumns()
    object BitmapCallback : CursorColumns()
    object CustomActionReceiver : CursorColumns()
}
