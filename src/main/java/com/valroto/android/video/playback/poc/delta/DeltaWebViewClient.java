/*
 * Watches a WebView's navigation and cancels loads whose query ends in '#'. When a finished page
 * has a success parameter and a token, it parses the token as a JWT and hands it to the registered
 * listener.
 */
package com.valroto.android.video.playback.poc.delta;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.auth0.android.jwt.JWT;

public class DeltaWebViewClient extends WebViewClient {
    private OnAuthenticatedEventListener onAuthenticatedEventListener;

    /**
     * Must be called before any page with success and token finishes loading, since onPageFinished
     * calls the listener without a null check.
     */
    void setAuthenticatedEventListener(OnAuthenticatedEventListener listener) {
        this.onAuthenticatedEventListener = listener;
    }

    // Cancels loading when the URL query ends with '#'
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
        String currentUrl = url.getUrl().getQuery();
        // Returning true tells the WebView the app handled the URL, so the WebView does not load
        // it. A URL with no query is let through.
        if (currentUrl != null && currentUrl.endsWith("#")) {
            // cancel loading url
            return true;
        }
        // or let it continue
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter("success") != null) {
            // Authorization page finished; hand the token to the listener
            if (!url.endsWith("#")) {
                String token = uri.getQueryParameter("token");
                if (token != null){
                    onAuthenticatedEventListener.onAuthenticated(new JWT(token));
                }
            }
        }
    }


    public interface OnAuthenticatedEventListener {
        void onAuthenticated(JWT jwt);
    }
}
