/*
 * Holds a message key, a substring key and a link id, all non-null strings.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.model

data class LegalDisclaimerLinkClickableSpanData(
    val messageKey: String,
    val substringKey: String,
    val linkId: String
)
