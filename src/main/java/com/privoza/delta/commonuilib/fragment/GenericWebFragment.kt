/*
 * Shows a web page inside a fragment, with an optional bar of back, forward, refresh and close
 * buttons. newInstance packs a URL and flags into the arguments Bundle. onCreate reads them, and
 * onViewCreated uses them to set up the WebView, load the page and, if asked, show the bar. A
 * private WebViewClient reports each navigation back to the bar: it enables or disables the
 * history buttons and shows the URL without its scheme or www prefix, while logging requests,
 * errors and the back/forward list. The webView field is set in onViewCreated and cleared in
 * onDestroyView, so every path null-checks it.
 */
package com.privoza.delta.commonuilib.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebBackForwardList
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.ui.instrumentation.ViewInstrumentation

import com.privoza.delta.commonuilib.R

import logging.AppLogger

private const val TAG = "WebView"
private const val ARG_URL = "ARG_URL"
private const val ARG_IS_VOTING = "ARG_IS_VOTING"
private const val SHOW_WEB_VIEW_CONTROLLER = "SHOW_WEB_VIEW_CONTROLLER"
private const val URL_PREFIX_REGEX = "^(http[s]?://www\\.|http[s]?://|www\\.)"
/**
 * Used by loadPage when it is given a null URL.
 */
private const val EMPTY_URL = "about:blank"

class GenericWebFragment : Fragment() {
    private var startingUrl: String? = null
    /**
     * When true, setupWebView clears the cache and refuses cookies before the first load.
     */
    private var isVoting: Boolean = false
    private var showControls: Boolean = false

    /**
     * Non-null only between onViewCreated and onDestroyView, so every method must tolerate null
     * here.
     */
    private var webView: WebView? = null

    private var backButton: ImageButton? = null
    private var forwardButton: ImageButton? = null
    private var refreshButton: ImageButton? = null
    private var closeButton: ImageButton? = null
    private var currentUrlTextView: TextView? = null
    private var controlsContainer: View? = null

    companion object {
        const val FRAGMENT_TAG = "FRAGMENT_WEB_VIEW"

        fun newInstance(url: String, isVoting: Boolean): GenericWebFragment {
            return GenericWebFragment().apply {
                val args = Bundle()
                args.putString(ARG_URL, url)
                args.putBoolean(ARG_IS_VOTING, isVoting)
                arguments = args
            }
        }

        /**
         * Reuses the two-argument builder and adds the controls flag to the same Bundle it
         * created, so all three values travel together.
         */
        fun newInstance(url: String, isVoting: Boolean, showWebViewController: Boolean): GenericWebFragment {
            return newInstance(url, isVoting).apply {
                arguments = arguments?.apply {
                    putBoolean(SHOW_WEB_VIEW_CONTROLLER, showWebViewController)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills startingUrl and the flags from the arguments so they are set before any view
        // exists; without arguments the fields keep their defaults (null URL, both flags false).
        parseArguments()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_generic_webview, container, false)
    }

    override fun onDestroyView() {
        // The page is blanked before destroy, and the field is then nulled, so any later goBack or
        // loadPage call falls through to its null branch and does nothing.
        webView?.let {
            it.loadUrl("about:blank")
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView?.onResume()
        super.onResume()
    }

    /**
     * A missing key reads as false for both flags, and as null for the URL, in which case
     * onViewCreated loads nothing.
     */
    private fun parseArguments() {
        arguments?.let {
            startingUrl = it.getString(ARG_URL)
            isVoting = it.getBoolean(ARG_IS_VOTING, false)
            showControls = it.getBoolean(SHOW_WEB_VIEW_CONTROLLER, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView = view.findViewById(R.id.web_view)
        backButton = view.findViewById(R.id.web_view_back)
        forwardButton = view.findViewById(R.id.web_view_forward)
        refreshButton = view.findViewById(R.id.web_view_refresh)
        closeButton = view.findViewById(R.id.web_view_close_button)
        currentUrlTextView = view.findViewById(R.id.web_url)
        controlsContainer = view.findViewById(R.id.web_view_controls_group)
        webView?.let {
            // The client and settings must be in place before loadUrl so that the first page
            // already runs with cookies, JavaScript and history tracking set up.
            setupWebView(it)

            startingUrl?.let { url ->
                it.loadUrl(url)
                // Shows the starting URL at once instead of leaving the label empty until the
                // client's first callback arrives.
                updateUrl(url)
            }
        }
        // Reads the flag straight from the arguments. A missing key or missing arguments leaves
        // the bar hidden and its buttons without listeners.
        if (arguments?.getBoolean(SHOW_WEB_VIEW_CONTROLLER) == true) {
            requestWebViewNavigationOptions()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun requestWebViewNavigationOptions() {
        controlsContainer?.visibility = View.VISIBLE
        backButton?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            goBack()
        }
        forwardButton?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            goForward()
        }

        refreshButton?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            refresh()
        }

        closeButton?.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            // Close ends the whole host activity, not just this fragment.
            activity?.finish()
        }

        webView?.apply {
            // Sets the initial enabled state of back and forward from the history as it stands
            // when the bar is first shown.
            updateActionState()
        }
    }

    private fun goForward() {
        webView?.let { webView ->
            if (webView.canGoForward()) {
                webView.goForward()
                // doUpdateVisitedHistory refreshes the buttons again once the navigation lands, so
                // the state is right even if the history changes later.
                updateActionState()
            }
        }
    }

    /**
     * Returns true only when a history step was actually taken. It returns false when there is no
     * earlier entry or no view, which tells a caller that the back press was not consumed.
     */
    fun goBack(): Boolean {
        webView?.let { webView ->
            val from = "goBack"
            // The returned value is the URL one entry before the current one, which is the page
            // goBack will land on.
            val currentUrl = webView.copyBackForwardList().logWebHistoryState(from)
            if (webView.canGoBack()) {
                AppLogger.tag(TAG).logTrace("it.canGoBack() = true. Going back to %s", currentUrl)
                webView.goBack()
                updateActionState()
                return true
            } else {
                AppLogger.tag(TAG).logTrace("it.canGoBack() = false. Not going back")
                return false
            }
        }

        return false
    }

    private fun refresh() {
        webView?.reload()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.webViewClient = webViewClient

        // In voting mode the cache is wiped, including files on disk, so no earlier content is
        // reused.
        if (isVoting == true) {
            webView.clearCache(true)
        }

        // CookieManager is a single shared instance, so setAcceptCookie here changes cookie
        // handling for every WebView in the process. Only the third-party setting is tied to this
        // view.
        val cookieManager = CookieManager.getInstance()
        cookieManager.apply {
            flush()
            setAcceptCookie(!isVoting)
            setAcceptThirdPartyCookies(webView, !isVoting)
        }

        webView.settings.apply {
            javaScriptEnabled = true
            databaseEnabled = true
            // Compatibility mode lets a secure page load some insecure sub-resources, such as
            // images, instead of blocking all of them.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            builtInZoomControls = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            setSupportZoom(true)
        }

        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        // restoreDefaultFocus needs API 26. Older devices fall back to requesting focus downward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.restoreDefaultFocus()
        } else {
            webView.requestFocus(View.FOCUS_DOWN)
        }
    }

    /**
     * Null is turned into about:blank rather than passed to the WebView. The call is a no-op
     * before the view exists or after it is destroyed.
     */
    fun loadPage(url: String?) {
        webView?.loadUrl(url ?: EMPTY_URL)
    }

    private fun updateActionState() {
        // With no WebView, both buttons become disabled.
        backButton?.let { it.isEnabled = webView?.canGoBack() ?: false }
        forwardButton?.let { it.isEnabled = webView?.canGoForward() ?: false }
    }

    private fun updateUrl(url: String?) {
        currentUrlTextView?.let {
            val updatedUrl = url?.replace(URL_PREFIX_REGEX.toRegex(), "")
            ViewInstrumentation.setTextCharSequence(it, updatedUrl)
        }
    }

    /**
     * Created with the fragment, so it already exists when setupWebView assigns it in
     * onViewCreated.
     */
    private val webViewClient = object : WebViewClient() {
        // Static assets are left out of the log to keep it readable.
        private fun shouldLogRequestUrl(urlString: String?): Boolean {
            // A null URL becomes empty, matches no filter, and so is logged. The checks are plain
            // suffix tests, so "logo.png?v=2" is still logged while "logo.png" is not.
            val urlStr = urlString ?: ""
            return !urlStr.endsWith("jpg") &&
                !urlStr.endsWith("ico") &&
                !urlStr.endsWith("css") &&
                !urlStr.endsWith("js") &&
                !urlStr.endsWith("png") &&
                !urlStr.endsWith("svg") &&
                !urlStr.startsWith("assets.votenow")
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            AppLogger.tag(TAG).logTrace("doUpdateVisitedHistory() called with:  url = %s, isReload = %s", url, isReload)
            // This is one of three callbacks that go through evaluateUrlUpdate. The other two are
            // onPageFinished and the request-based shouldOverrideUrlLoading. Together they keep
            // the buttons and URL label in step with in-page history changes, full loads and link
            // clicks.
            evaluateUrlUpdate(url, "doUpdateVisitedHistory")
            super.doUpdateVisitedHistory(view, url, isReload)
            view?.copyBackForwardList()?.logWebHistoryState("doUpdateVisitedHistory")
        }

        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
            AppLogger.tag(TAG).logTrace("onFormResubmission() called with:  dontResend = %s, resend = %s", dontResend, resend)
            super.onFormResubmission(view, dontResend, resend)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            if (shouldLogRequestUrl(url)) {
                AppLogger.tag(TAG).logTrace("onLoadResource() called with:  url = %s", url)
            }
            super.onLoadResource(view, url)
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            AppLogger.tag(TAG).logTrace("onPageCommitVisible() called with: url = %s", url)
            super.onPageCommitVisible(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            AppLogger.tag(TAG).logTrace("onPageFinished() called with:  url = %s", url)
            super.onPageFinished(view, url)
            evaluateUrlUpdate(url, "onPageFinished")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLogger.tag(TAG).logTrace("onPageStarted() called with: url = %s, favicon = %s", url, favicon)
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            AppLogger.tag(TAG).logVerbose("onReceivedSslError() called with:  handler = %s, error = %s", handler, error)
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // The default implementation returns null, which lets the WebView fetch the resource
            // itself. This override only logs and never replaces a response.
            val response = super.shouldInterceptRequest(view, request)
            if (shouldLogRequestUrl(request?.url?.toString())) {
                AppLogger.tag(TAG).logTrace("shouldInterceptRequest() called with: request = %s", request.toLogString())
                AppLogger.tag(TAG).logTrace("shouldInterceptRequest() response = %s", response.toLogString())
            }
            return response
        }

        override fun shouldOverrideUrlLoading(view: WebView, requestUrl: String): Boolean {
            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            return false
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            var errorString: String? = null
            error?.let {
                // Example: error code -2 with description "x" gives "[-2]: x". A null error is
                // logged as null.
                errorString = "[" + it.errorCode + "]: " + it.description
            }
            AppLogger.tag(TAG).logVerbose("onReceivedError() called with: request = %s, error = %s", request.toLogString(), errorString)
            super.onReceivedError(view, request, error)
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            AppLogger.tag(TAG).logTrace("shouldOverrideUrlLoading() called with: request = %s", request.toLogString())
            // The label may briefly show the requested URL. onPageFinished later overwrites it
            // with the URL that actually loaded, for example after a redirect.
            evaluateUrlUpdate(request?.url?.toString(), "shouldOverrideUrlLoading")
            return false
        }

        private fun evaluateUrlUpdate(requestUrl: String?, source: String) {
            AppLogger.tag(TAG).logTrace("evaluateUrlUpdate() called from %s with: requestUrl = %s", source, requestUrl)
            // Refreshes the back and forward buttons, then the URL label, then logs the history,
            // in that order.
            updateActionState()
            updateUrl(requestUrl)
            webView?.copyBackForwardList().logWebHistoryState("$source->evaluateUrlUpdate")
        }
    }

    /**
     * Returns the URL of the entry just before the current one, or null when the list is null or
     * the current index is 0. Example: with 3 entries and current index 2, it logs "[2](3/3)" and
     * returns the URL of entry 1.
     */
    private fun WebBackForwardList?.logWebHistoryState(where: String): String? {
        return this?.let {
            val currentIndex = it.currentIndex
            val size = it.size
            val currentItem = it.currentItem
            val currentUrl = currentItem?.url
            val previousUrl = if (currentIndex != 0)
                it.getItemAtIndex(currentIndex - 1)?.url
            else
                null

            AppLogger.tag(TAG).logTrace(
                "History from %s :: currentItem = [%s](%s/%s) %s. PreviousItem = %s.",
                where,
                currentIndex,
                currentIndex + 1,
                size,
                currentUrl,
                previousUrl)

            val log = StringBuilder()
            for (i in 0 until it.size) {
                val item = it.getItemAtIndex(i)
                val itemLog = item?.let {
                    // originalUrl differs from url when the entry was redirected, so both are
                    // logged in that case.
                    if (item.originalUrl == item.url) {
                        "history[$i] = ${item.title} : ${item.url}"
                    } else {
                        "history[$i] = ${item.title} : ${item.url} (originalUrl:${item.originalUrl})"
                    }
                }

                // A null item is still appended, as the text "null", so the positions in the log
                // stay aligned with the list indexes.
                log.append("\n" + itemLog)
            }

            AppLogger.tag(TAG).logTrace("History from %s :: Current history state = %s", where, log.toString())

            previousUrl
        }
    }
}

private fun WebResourceRequest?.toLogString(): String? {
    return this?.let {
        var request = "${it.method} ${it.url}, isForMainFrame = ${it.isForMainFrame}"
        request += ", isRedirect = ${it.isRedirect}"
        request
    }
}

private fun WebResourceResponse?.toLogString(): String? {
    return this?.let {
        // Example output: "UTF-8 text/html,  200: OK". A null response, which is the usual case
        // from the default interceptor, yields null.
        var response = "${it.encoding} ${it.mimeType},  "
        response += "${it.statusCode}: ${it.reasonPhrase}"
        return response
    }
}
