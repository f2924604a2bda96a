/*
 * Copies the web page's load progress onto the fragment's progress bar.
 */
package com.valroto.android.video.playback.poc.delta.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AuthenticateChromeClient extends WebChromeClient {

    final DeltaMobileLoginAuthenticateFragment fragment;

    AuthenticateChromeClient(DeltaMobileLoginAuthenticateFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        fragment.mProgressBar.setProgress(newProgress);
        // At 100 the bar is reset to 0 and hidden. AuthenticateWebViewClient.onPageStarted makes
        // it visible again for the next load, so the next page starts from an empty bar.
        if (newProgress == 100) {
            fragment.mProgressBar.setProgress(0);
            fragment.mProgressBar.setVisibility(View.INVISIBLE);
        }
    }
}
