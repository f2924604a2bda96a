/*
 * Turns the sign-up legal text into clickable terms and privacy links. The URLs come from the help
 * entries of the config, fetched once at construction. The config is loaded on the io scheduler
 * and reduced to an id-to-url map. On the main thread, the "terms" and "privacypolicy" URLs are
 * then applied as spans. A click reports the span's URL to PrivacyLinkListener. dispose stops a
 * fetch that has not finished, so the TextView is not updated afterwards.
 */
package app.signup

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
import app.resources15.ColorResources
import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.Help
import config.mapping.ConfigRepository
import io.reactivex.disposables.Disposable

class SignUpTermsBinder(
    private val dcgConfigRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val context: Context,
    private val signUpOptInText: TextView,
    private val onPrivacyAndTermsClickListener: PrivacyLinkListener
) {

    /**
     * Assigned in init, so dispose can be called at any time after construction.
     */
    private lateinit var helpItemDisposable: Disposable

    init {
        subscribeToHelps()
    }

    private fun addLink(spannable: SpannableString, start: Int, end: Int, link: String?) {
        val span = object : ClickableSpan() {
            override fun onClick(view: View) {
                app.ui.instrumentation.ViewInstrumentation.onSpanClick(this, view)
                onPrivacyAndTermsClickListener.onLinkClick(link)
            }

            // Styles the link as bold whiteOp50 text without an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(context, ColorResources.whiteOp50)
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }

        // Covers only the [start, end) range of the legal text.
        spannable.setSpan(span, start, end, 0)
    }

    private fun applyTermsLinks(termsLink: String?, privacyLink: String?) {
        val defaultLegalText = stringProvider.getString(StringResources.profile_signupEmailTouRequiredText)
        val termsText = stringProvider.getString(StringResources.profile_signupEmailTouRequiredTextTermsBold)
        val privacyText = stringProvider.getString(StringResources.profile_signupEmailTouRequiredTextPrivacyBold)

        val spannable = SpannableString(defaultLegalText)

        // When neither link is present the TextView is left untouched; when only one is present,
        // the other phrase still gets a span whose link is null.
        if (termsLink != null || privacyLink != null) {
            if (defaultLegalText.contains(termsText)) {
                // Only the first occurrence is linked: in "By continuing you accept Terms", the
                // phrase "Terms" starts at 25 and the span covers 25 to 30.
                val termsStart = defaultLegalText.indexOf(termsText)
                addLink(spannable, termsStart, termsStart + termsText.length, termsLink)
            }

            if (defaultLegalText.contains(privacyText)) {
                val privacyStart = defaultLegalText.indexOf(privacyText)
                addLink(spannable, privacyStart, privacyStart + privacyText.length, privacyLink)
            }
            setTextWithLinks(signUpOptInText, spannable)
        }
    }

    private fun subscribeToHelps() {
        helpItemDisposable = dcgConfigRepository.getConfigSingle()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { config: DcgConfig -> config.helps }
            .map { helpList: List<Help> ->
                val helpMap = ArrayMap<String, String>()
                // Help entries with the same id overwrite each other, so the last URL wins.
                for (help in helpList) {
                    helpMap.put(help.id, help.url)
                }
                helpMap
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ helps ->
                applyTermsLinks(helps["terms"], helps["privacypolicy"])
            }, { error ->
                timber.log.Timber.tag("EmailSignUpFragment").e(error)
            })
    }

    private fun setTextWithLinks(textView: TextView?, string: SpannableString?) {
        if (textView != null && string != null) {
            app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(textView, string)
            // Without LinkMovementMethod, the ClickableSpans would be drawn but would not receive
            // taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun dispose() {
        helpItemDisposable.dispose()
    }

    /**
     * Receives the URL from the config help entry, or null when that entry was absent.
     */
    interface PrivacyLinkListener {
        fun onLinkClick(link: String?)
    }
}
