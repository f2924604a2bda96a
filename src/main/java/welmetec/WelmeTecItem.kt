package welmetec

import com.privoza.delta.configuration.models.Help

sealed class WelmeTecItem(val viewType: Int) {

    companion object {

        fun Help.toLegalItem(): WelmeTecItem {
            // Only the id "cookiepolicy" becomes a CookiePolicy row; every other entry is a Link,
            // with null title or url replaced by an empty string.
            return if (this.id == "cookiepolicy") {
                CookiePolicy(title = this.title ?: "")
            } else {
                Link(title = this.title ?: "", url = this.url ?: "")
            }
        }
    }

    // view type 1: a link opened in a web screen
    data class Link(val title: String, val url: String) : WelmeTecItem(1)
    // view type 2: the cookie policy row
    data class CookiePolicy(val title: String) : WelmeTecItem(2)
}
