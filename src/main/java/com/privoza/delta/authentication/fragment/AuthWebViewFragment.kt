/*
 * Shows a provider sign-in page in a WebView and tells the hosting activity when that page
 * navigates to the expected redirect URL. newInstance stores the page URL, the redirect URL and
 * optional device info as arguments. onCreate reads them back and turns the device info into a
 * request header. onViewCreated sets up the WebView, wipes earlier data and loads the page with
 * that header. The host must implement MvpdAuthEventListener, which onAttach checks.
 */
package com.privoza.delta.authentication.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.activity.MvpdAuthEventListener
import com.trello.rxlifecycle3.components.support.RxFragment

private const val DEVICE_INFO = "X-Device-Info"

class AuthWebViewFragment : RxFragment() {

    private var redirectUrl: String? = null
    private var mvpdUrl: String? = null
    private var deviceInfo: String? = null
    private lateinit var mListener: MvpdAuthEventListener
    private val headerMap = mutableMapOf<String, String>()

    companion object {

        const val TAG = "AuthWebViewFragment"

        private const val ARG_DEVICE_INFO = "ARG_DEVICE_INFO"
        private const val ARG_MVPD_URL = "MVPD_URL"
        private const val ARG_REDIRECT_URL = "ARG_REDIRECT_URL"

        @JvmStatic
        fun newInstance(mvpdUrl: String, redirectUrl: String, deviceInfo: String): AuthWebViewFragment {

            val fragment = AuthWebViewFragment()
            val args = Bundle()

            args.putString(ARG_MVPD_URL, mvpdUrl)
            args.putString(ARG_REDIRECT_URL, redirectUrl)
            // A blank device info string is stored as null, so onCreate adds no header; for
            // example "  " produces no X-Device-Info entry.
            args.putString(ARG_DEVICE_INFO, deviceInfo.ifBlank { null })

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mvpdUrl = getString(ARG_MVPD_URL)
            redirectUrl = getString(ARG_REDIRECT_URL)
            deviceInfo = getString(ARG_DEVICE_INFO)
        }

        // headerMap is filled once here and is only passed to the initial loadUrl call in
        // onViewCreated.
        deviceInfo?.let {
            headerMap[DEVICE_INFO] = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // enable javascript
        val webSettings = requireView().findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        requireView().findViewById<WebView>(R.id.webView).requestFocus(View.FOCUS_DOWN)
        // The client is set before loadUrl below so that the redirect check also covers the first
        // navigation.
        requireView().findViewById<WebView>(R.id.webView).webViewClient = mWebClient
        // clear cache and any data from previous authentication attempts
        clearCacheAndForm()
        // Clearing happens before the load, so no cookies or form data from an earlier attempt
        // reach the sign-in page.
        clearCookies()

        // With no URL argument nothing is loaded and the WebView stays blank.
        mvpdUrl?.let {
            requireView().findViewById<WebView>(R.id.webView).loadUrl(it, headerMap)
        }
    }

    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    private fun clearCacheAndForm() {
        view?.findViewById<WebView>(R.id.webView)?.let {
            it.clearCache(true)
            it.clearFormData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A failed cast is rethrown with a message naming the required interface. mListener is
            // lateinit, so the web client depends on onAttach having run before any navigation.
            mListener = context as MvpdAuthEventListener
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "$context must implement " +
                    "AuthActivity.MvpdAuthEventListener"
            )
        }
    }

    override fun onDestroyView() {
        // Cache and form data need the WebView, which is still attached here but gone by onDestroy.
        clearCacheAndForm()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cookies are cleared on teardown so credentials from this attempt are not left in the
        // shared WebView storage; cache and form data are cleared in onDestroyView.
        clearCookies()
        super.onDestroy()
    }

    private val mWebClient = object : WebViewClient() {
        // The comparison is an exact string match, so query strings and trailing slashes must
        // match too. On a match the navigation is consumed by returning true and the listener is
        // notified; any other URL returns false and loads normally.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url == redirectUrl) {
                mListener.onAuthenticated()
                return true
            }
            return false
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.url.toString() == redirectUrl) {
                mListener.onAuthenticated()
                return true
            }
            return false
        }
    }
}
