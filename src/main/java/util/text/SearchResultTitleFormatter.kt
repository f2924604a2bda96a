/*
 * Builds upper-case search result titles. For the allResults id, the title uses the default locale
 * and omits the count. Any other id uses Locale.US and appends the count in parentheses unless it
 * is zero. For example, "Movies" with 5 gives "MOVIES (5)", and with 0 gives "MOVIES".
 */
package util.text

import java.util.Locale

class SearchResultTitleFormatter {
    fun formatSearchResultTitle(id: String, title: String, numResults: Int): String {
        return if (id == "allResults") {
            title.uppercase(Locale.getDefault())
        } else {
            buildString {
                append(title.uppercase(Locale.US))
                if (numResults != 0) {
                    append(" ($numResults)")
                }
            }
        }
    }

    companion object
}
