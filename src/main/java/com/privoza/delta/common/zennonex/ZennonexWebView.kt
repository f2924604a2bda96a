package com.privoza.delta.common.zennonex

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * Web view that shows the Zennonex consent page. The page reports the user's CCPA string and its
 * own closing through a JavaScript bridge; both reach the listener on the main thread.
 */
@SuppressLint("SetJavaScriptEnabled")
class ZennonexWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    interface ZennonexListener {
        fun onCCPAUpdate(ccpaString: String?)
        fun onClose()
    }

    private var listener: ZennonexListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(ZennonexBridge(), BRIDGE_NAME)
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    fun setListener(listener: ZennonexListener?) {
        this.listener = listener
    }

    // The bridge methods run on the web view's JavaScript thread, so each report is posted to the
    // main thread before the listener sees it.
    private inner class ZennonexBridge {
        @JavascriptInterface
        fun onCCPAUpdate(ccpaString: String?) {
            post { listener?.onCCPAUpdate(ccpaString) }
        }

        @JavascriptInterface
        fun onClose() {
            post { listener?.onClose() }
        }
    }

    companion object {
        // Name under which the page finds the bridge (window.ZennonexAndroid).
        const val BRIDGE_NAME = "ZennonexAndroid"
    }
}
