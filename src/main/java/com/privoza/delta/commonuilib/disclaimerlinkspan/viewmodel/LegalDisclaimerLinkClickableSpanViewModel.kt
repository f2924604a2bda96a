package com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.LegalDisclaimerRepository
import com.privoza.delta.commonuilib.helplinksclickablespan.HelpLinkClickableSpanData
import logging.AppLogger
import com.privoza.delta.common.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

class LegalDisclaimerLinkClickableSpanViewModel(
    private val scheduler: SchedulerProvider,
    private val legalDisclaimerRepository: LegalDisclaimerRepository,
    private val stringProvider: StringProvider,
    private val linkTextStyle: LinkTextStyle? = null
) : ViewModel(), LegalDisclaimerLinkClickCallbacks {
    val spannableStringClickEventLiveData: LiveData<String> get() = clickEventLiveData
    private val compositeDisposable = CompositeDisposable()
    private val spannableStringLiveData: MutableLiveData<SpannableString> = MutableLiveData()
    private lateinit var helpSpannableStringLiveData: MutableLiveData<SpannableString>

    /**
     * Helper to create a clickable span. This allows us to change the font style of the string
     * that the span encompasses. This also allows us to add a font family for the span.
     * The string passed to this must be the part that you want to set the custom font on.
     *
     * @param spannableString The string to modify
     * @param linkText The string that will be a link
     * @param url The url that will be linked to
     */
    private fun addClickablePart(
        spannableString: SpannableString,
        linkText: String,
        url: String
    ) {
        // Only the first occurrence of linkText gets the span. Callers check contains() first, so
        // idx is never -1 here.
        val idx: Int = spannableString.indexOf(linkText)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ViewInstrumentation.onSpanClick(this, widget)
                onLinkClicked(url)
            }

            // No super call, so the platform's default link styling is not applied. With a null
            // linkTextStyle the span draws as plain text, and a null color or typeface keeps the
            // paint's current value.
            override fun updateDrawState(ds: TextPaint) {
                if (linkTextStyle != null) {
                    ds.isUnderlineText = linkTextStyle.isUnderlineText
                    linkTextStyle.color?.let { ds.color = it }
                    linkTextStyle.typeface?.let { ds.typeface = it }
                }
            }
        }, idx, idx + linkText.length, 0)
    }

    private fun buildSpannableString(
        inputText: SpannableString,
        links: List<String>,
        urls: List<String>
    ): SpannableString {
        // Links pair with URLs by index. If the counts differ, no spans are added and the text
        // comes back unchanged.
        when (links.size) {
            urls.size -> {
                links.forEachIndexed { idx, linkString ->
                    val url: String? = urls[idx]
                    // Each pair is skipped on its own, so one empty URL or missing substring
                    // leaves the other links clickable.
                    if (!linkString.isNullOrEmpty() && !url.isNullOrEmpty() && inputText.contains(
                            linkString
                        )
                    ) {
                        addClickablePart(inputText, linkString, url)
                    }
                }

                // inputText is changed in place and returned as the same object.
                return inputText
            }

            else -> return inputText
        }

    }

    /**
     * Method to create a legal disclaimer message
     *
     * @param message The main disclaimer message that may have substrings contained in links/urls
     * that need to be clickable
     * @param substrings The subtexts contained in links that need to have a clickable span
     * attached
     */
    fun createSpannableString(
        message: String?,
        substrings: List<String>,
    ) {
        // A null or empty message posts null, so observers must handle a null value.
        if (message.isNullOrEmpty()) {
            onHelpSpannableStringReady(null)
            return
        }
        val inputText = SpannableString(message)
        // A single empty or absent substring cancels all linking. The plain text is posted and the
        // repository is never queried.
        substrings.forEach { subText ->
            if (subText.isNullOrEmpty() || !inputText.contains(subText)) {
                onHelpSpannableStringReady(inputText)
                return
            }
        }

        // fetch the help link urls
        val spannableStringSub = legalDisclaimerRepository.getHelpLinks()
            .subscribeOn(scheduler.io())
            .map {
                // This runs on the io scheduler, so the spans are attached off the main thread,
                // before observeOn switches to ui.
                buildSpannableString(inputText, substrings, it)
            }
            .observeOn(scheduler.ui())
            .subscribe(
                { spannableDisclaimer ->
                    onHelpSpannableStringReady(spannableDisclaimer)
                },
                { throwable ->
                    AppLogger.error(
                        throwable,
                        "There was an error getting the Profile Sign In Legal Disclaimer"
                    )
                    // On failure the unlinked text is still posted, so the disclaimer is shown
                    // without links.
                    onHelpSpannableStringReady(inputText)
                }
            )
        // Tracked so onCleared can drop the pending result after the ViewModel is cleared.
        compositeDisposable.add(spannableStringSub)
    }

    /**
     * Lazily creates the help spannable string live data on first call, resolving the message
     * and its link substrings from their string keys.
     */
    fun getSpannableString(helpLinkData: HelpLinkClickableSpanData): LiveData<SpannableString> {
        // The strings are resolved and the request fires only on the first call. Later calls
        // return the same LiveData even if helpLinkData differs.
        if (!::helpSpannableStringLiveData.isInitialized) {
            helpSpannableStringLiveData = MutableLiveData()
            val message = stringProvider.getString(helpLinkData.messageKey)
            val substringKeys = helpLinkData.substringKeys
            val linkSubtexts = ArrayList<String>()
            substringKeys.forEach { substringKey ->
                linkSubtexts.add(stringProvider.getString(substringKey))
            }
            createSpannableString(message, linkSubtexts)
        }
        return helpSpannableStringLiveData
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    override fun onHelpSpannableStringReady(message: SpannableString?) {
        // This sets value directly, so it must run on the main thread. The error and success paths
        // post after observeOn(ui).
        helpSpannableStringLiveData.value = message
    }

    class Factory(
        private val scheduler: SchedulerProvider,
        private val repository: LegalDisclaimerRepository,
        private val stringProvider: StringProvider,
        private val linkTextStyle: LinkTextStyle? = null
    )
        : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LegalDisclaimerLinkClickableSpanViewModel(
                scheduler,
                repository,
                stringProvider,
                linkTextStyle
            ) as T
        }

    }

    /**
     * This is declared after the constructor properties but is still initialised at construction,
     * before any span can be clicked.
     */
    private val clickEventLiveData: SingleLiveEvent<String> = SingleLiveEvent()

    override fun onLinkClicked(url: String) {
        clickEventLiveData.value = url
    }

    override fun onSpannableStringReady(message: SpannableString?) {
        // spannableStringLiveData is initialised at construction, so this call is safe at any
        // time after the ViewModel is created.
        spannableStringLiveData.value = message
    }
}
