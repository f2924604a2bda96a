/*
 * Builds the sign-up opt-in text so that its terms-of-use and privacy-policy phrases become
 * clickable links, with URLs taken from the help items in the configuration. The constructor
 * subscribes to the config stream right away. That stream reads on the IO scheduler, turns the
 * help list into an id-to-url map, and on the main thread styles the matching phrases and places
 * the result in the TextView. A click on a phrase passes its URL to the listener. Callers must
 * call tearDown to end the subscription.
 */
package com.privoza.delta.fragment

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ShowPrivacyPolicyAndTerms(
    private val dcgConfigRepository: DcgConfigRepository,
    private val stringProvider: StringProvider,
    private val context: Context,
    private val signUpOptInText: TextView,
    private val onPrivacyAndTermsClickListener: OnPrivacyAndTermsClickListener

) {

    /**
     * This is always assigned in init, so tearDown can dispose it without an initialization check.
     */
    private lateinit var helpItemDisposable: Disposable

    init {
        setPrivacyPolicyAndTerms()
    }


    private fun setPrivacyPolicyAndTerms() {
        helpItemDisposable = dcgConfigRepository.config
            .subscribeOn(Schedulers.io())
            .map { config -> config.helps }
            .map { helpList ->
                // Maps each help item's id to its url.
                ArrayMap<String, String>().apply {
                    // If two help items share an id, the later one overwrites the earlier URL.
                    helpList.forEach { item -> put(item.id, item.url) }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ helpList ->
                initPrivacyAndTerms(
                    termsOfUseUrl = helpList["terms"],
                    privacyPolicyUrl = helpList["privacypolicy"]
                )
            }, { error ->
                Timber.tag("EmailSignUpFragment").e(error)
            })
    }

    private fun initPrivacyAndTerms(termsOfUseUrl: String?, privacyPolicyUrl: String?) {
        val privacyAndTermsText = stringProvider.getString(R.string.profile_signupEmailTouRequiredText)
        val termsOfUseBold = stringProvider.getString(R.string.profile_signupEmailTouRequiredTextTermsBold)
        val privacyPolicyBold = stringProvider.getString(R.string.profile_signupEmailTouRequiredTextPrivacyBold)
        val spannableString = SpannableString(privacyAndTermsText)

        // If both URLs are null, the TextView is left untouched. If only one is present, both
        // phrases still get spans, and clicking the other phrase passes null to the listener.
        if (termsOfUseUrl != null || privacyPolicyUrl != null) {
            if (privacyAndTermsText.contains(termsOfUseBold)) {
                // indexOf marks only the first occurrence. For example, with text "Accept Terms
                // and Privacy" and phrase "Terms", start is 7 and end is 12.
                val termsOfUseBoldStartIndex = privacyAndTermsText.indexOf(termsOfUseBold)
                val termsOfUseBoldEndIndex = termsOfUseBoldStartIndex + termsOfUseBold.length
                addClickablePart(spannableString, termsOfUseBoldStartIndex, termsOfUseBoldEndIndex, termsOfUseUrl)
            }

            if (privacyAndTermsText.contains(privacyPolicyBold)) {
                val privacyPolicyBoldStartIndex = privacyAndTermsText.indexOf(privacyPolicyBold)
                val privacyPolicyBoldEndIndex = privacyPolicyBoldStartIndex + privacyPolicyBold.length
                addClickablePart(spannableString, privacyPolicyBoldStartIndex, privacyPolicyBoldEndIndex, privacyPolicyUrl)
            }

            setTextViewQuietly(signUpOptInText, spannableString)
        }
    }

    /**
     * The span covers the characters from start up to but not including end, and reports its own
     * URL on click.
     */
    private fun addClickablePart(ssb: SpannableString, start: Int, end: Int, url: String?) {
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onPrivacyAndTermsClickListener.onOpenBrowser(url)
            }

            // The link is drawn bold in the whiteOp50 color with no underline, not in the default
            // link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(context, R.color.whiteOp50)
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }, start, end, 0)
    }

    /**
     * Nothing happens if either the view or the text is null.
     */
    private fun setTextViewQuietly(tv: TextView?, value: SpannableString?) {
        tv?.let { textView ->
            value?.let {
                textView.text = value
                // The ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Disposing stops a config result that is still pending from updating the TextView later.
     */
    fun tearDown() {
        helpItemDisposable.dispose()
    }

    interface OnPrivacyAndTermsClickListener {
        fun onOpenBrowser(url: String?)
    }
}
