/*
 * Receives built disclaimer spannables, which may be null, and the url of a clicked link.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel

import android.text.SpannableString

interface LegalDisclaimerLinkClickCallbacks {
    fun onSpannableStringReady(disclaimerText: SpannableString?)
    fun onHelpSpannableStringReady(disclaimerText: SpannableString?)
    fun onLinkClicked(url: String)
}
