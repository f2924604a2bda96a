/*
 * Holds a toast's title, action text and duration.
 */
package app.detail.preview

data class ToastViewModel(
    val title: String,
    val action: String,
    val duration: Int
)
