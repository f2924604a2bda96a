/*
 * Hosts the sign-in page at mvpdUrl in a WebView and tells the host activity when the page
 * navigates to the redirect URL. newInstance stores the URLs, device info and a user-agent flag as
 * arguments. onCreate reads them, and onViewCreated configures the WebView, wipes cache and
 * cookies, then loads the page. Cookies are wiped again in onDestroy, so each sign-in starts
 * without a stored session.
 */
package app.activation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.authflow.AuthFlowCallbacks
import app.lifecycle2.BaseFragment
import app.databinding.MvpdAuthBinding

public class MvpdAuthFragment : BaseFragment() {

    private var mvpdUrl: String? = null
    private var redirectUrl: String? = null
    private var deviceInfo: String? = null
    private var _binding: MvpdAuthBinding? = null
    /**
     * Assigned in onAttach; the WebViewClient callbacks depend on attach having run first.
     */
    private lateinit var mListener: AuthFlowCallbacks
    private val extraHeaders = mutableMapOf<String, String>()

    /**
     * Read once on first use, after the arguments are set. It falls back to true when there are no
     * arguments.
     */
    private val nonRenderLazy = lazy {
        arguments?.getBoolean("ARG_NON_RENDER_MOBILE_VERSION") ?: true
    }

    private val webViewClient =
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                // Exact string comparison, so a redirect with extra query parameters or a trailing
                // slash loads normally. Returning true keeps the WebView from loading the redirect
                // page itself.
                if (request.url.toString() == redirectUrl) {
                    mListener.onRedirectUrlLoaded()
                    return true
                }

                return false
            }

            // The String overload is the one older platform versions call; it applies the same
            // check.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String,
            ): Boolean {
                if (url == redirectUrl) {
                    mListener.onRedirectUrlLoaded()
                    return true
                }

                return false
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement AuthFlowCallbacks fails here, at attach time, with a
            // RuntimeException.
            mListener = context as AuthFlowCallbacks
        } catch (ex: ClassCastException) {
            throw RuntimeException(context.toString() + " must implement AuthActivity.MvpdAuthEventListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mvpdUrl = it.getString("MVPD_URL")
            redirectUrl = it.getString("ARG_REDIRECT_URL")
            deviceInfo = it.getString("ARG_DEVICE_INFO")
        }

        // The header is added only when device info exists; newInstance turns a blank value into
        // null, so a blank header is never sent.
        deviceInfo?.let {
            extraHeaders["X-Device-Info"] = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MvpdAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs while _binding is still set; once it is nulled, clearWebView does nothing.
        clearWebView()
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After onDestroyView, _binding is null, so here only the cookie wipe takes effect.
        clearWebView()
        clearCookies()
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        binding.webView.requestFocus(View.FOCUS_DOWN)

        _binding?.webView?.webViewClient = webViewClient

        // Clearing before the load keeps an earlier session's cache and cookies away from the
        // sign-in page.
        clearWebView()
        clearCookies()

        mvpdUrl?.let { url ->
            if (isNonRenderMobileVersion) {
                // Strip the WebView marker from the user agent
                binding.webView.settings.apply {
                    // Removes every "wv" substring, so "Android 13; wv)" becomes "Android 13; )".
                    var newString = userAgentString.replace("wv", "")
                    userAgentString = newString
                }
            }

            // extraHeaders is empty when there is no device info, so no extra header is sent.
            binding.webView.loadUrl(url, extraHeaders)
        }
    }

    private fun clearWebView() {
        _binding?.webView?.apply {
            clearCache(true)
            clearFormData()
        }
    }

    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val isNonRenderMobileVersion by nonRenderLazy

    public companion object {
        public fun newInstance(
            mvpdUrl: String,
            redirectUrl: String,
            deviceInfo: String,
            nonRenderMobileVersion: Boolean,
        ): MvpdAuthFragment =
            MvpdAuthFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("MVPD_URL", mvpdUrl)
                        putString("ARG_REDIRECT_URL", redirectUrl)
                        putBoolean("ARG_NON_RENDER_MOBILE_VERSION", nonRenderMobileVersion)
                        putString("ARG_DEVICE_INFO", deviceInfo.takeIf { it.isNotBlank() })
                    }
            }
    }
}
