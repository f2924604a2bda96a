/*
 * Builds the terms and privacy text for the create profile screen, making its two tappable phrases
 * open the matching URLs through a callback.
 */
package onboarding2

import android.content.Context
import android.text.SpannableString
import androidx.core.content.ContextCompat
import app.resources15.ColorResources
import app.resources15.StringResources
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.formatter.ClickableStringFactory

class TermsTextFactory {

    fun createTermsText(
        context: Context,
        urls: List<String>,
        clickCallback: (url: String) -> Unit
    ): SpannableString {
        val factory = ClickableStringFactory()

        val termsText =
            ResourceStrings.getString(StringResources.onboarding_step_createYourProfileTermsAndPrivacyText)
        val tappableTexts = listOf(
            ResourceStrings.getString(StringResources.onboarding_step_createYourProfileTermsOfUseBoldTappableText),
            ResourceStrings.getString(StringResources.onboarding_step_createYourProfilePrivacyPolicyBoldTappableText)
        )
        val textColorResource = ContextCompat.getColor(context, ColorResources.whiteOp80)

        // URLs pair with tappable phrases by index, so urls[0] serves terms of use and urls[1] the
        // privacy policy; if the list size is not exactly two, plain text without links is
        // returned.
        return if (urls.size == tappableTexts.size) {
            factory.create(termsText, tappableTexts, textColorResource) { clickedIndex ->
                clickCallback(urls[clickedIndex])
            }
        } else {
            SpannableString(termsText)
        }
    }
}
