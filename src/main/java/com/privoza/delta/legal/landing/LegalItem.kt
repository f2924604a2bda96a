/*
 * Models the rows of the legal list and converts config Help entries into them.
 */
package com.privoza.delta.legal.landing

import com.privoza.delta.configuration.models.Help

sealed class LegalItem(val viewType: Int) {

    companion object {
        /**
         * Only the id "cookiepolicy" becomes a CookiePolicy and every other id becomes a Link,
         * with a null title or url replaced by an empty string.
         */
        fun Help.toLegalItem() = when(id) {
            "cookiepolicy" -> CookiePolicy(title ?: "")
            else -> Link(title ?: "", url ?: "")
        }
    }

    /**
     * The viewType numbers must match the cases in WelmeTecAdapter.onCreateViewHolder.
     */
    data class Link(val title: String, val url: String) : LegalItem(1)

    data class CookiePolicy(val title: String) : LegalItem(2)
}
