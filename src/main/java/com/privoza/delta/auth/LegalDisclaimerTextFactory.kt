/*
 * Builds the terms-of-use and privacy sentence, making its two tappable phrases clickable only
 * when exactly one URL is supplied for each.
 */
package com.privoza.delta.auth

import android.content.Context
import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.commonuilib.formatter.ClickableStringFactory
import com.privoza.delta.dcgdelta.R

class LegalDisclaimerTextFactory {

    fun createTermsOfUseText(
        context: Context,
        urls: List<String>,
        clickCallback: (String) -> Unit
    ): SpannableString {
        val clickableStringFactory = ClickableStringFactory()
        val string = CommonStringsProvider.getString(R.string.onboarding_step_createYourProfileTermsAndPrivacyText)
        val clickableStrings = with(CommonStringsProvider) {
            listOf(
                getString(R.string.onboarding_step_createYourProfileTermsOfUseBoldTappableText),
                getString(R.string.onboarding_step_createYourProfilePrivacyPolicyBoldTappableText)
            )
        }
        val fontColor = ContextCompat.getColor(context, R.color.whiteOp80)
        // Links are added only when the URL count matches the two phrases; one or three URLs, for
        // example, give the plain sentence with no spans.
        return if (urls.size == clickableStrings.size) {
            // Turns the index passed by the factory into the URL at the same position, so the URLs
            // must come in the same order as the phrases: index 0 gives urls[0] and index 1 gives
            // urls[1].
            val urlsClickCallback: (Int) -> Unit =
                { index -> clickCallback(urls[index]) }
            clickableStringFactory.create(
                string,
                clickableStrings,
                fontColor,
                urlsClickCallback
            )
        } else {
            SpannableString(string)
        }
    }
}
