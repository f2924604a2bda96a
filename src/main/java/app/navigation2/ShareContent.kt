/*
 * Share payload: description, store URL and image URL on success, or ShareEmpty when nothing is
 * shared.
 */
package app.navigation2

sealed interface ShareContent {
    data class Success(
        val contentDescription: String,
        val storeUrl: String,
        val imageUrl: String
    ) : ShareContent

    object ShareEmpty : ShareContent
}
