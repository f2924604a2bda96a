/*
 * Watches the login web view. It shows the progress bar when a page starts loading. When a page
 * finishes at the configured success URL, it reports the session token and the chosen MVPD's Adobe
 * Pass id and name to the fragment's listener.
 */
package com.valroto.android.video.playback.poc.delta.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class AuthenticateWebViewClient extends WebViewClient {

    final DeltaMobileLoginAuthenticateFragment fragment;

    AuthenticateWebViewClient(DeltaMobileLoginAuthenticateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Any exception here, such as a null url, configuration or MVPD value, is caught and shown
        // as a long toast; in that case super.onPageFinished is not reached.
        try {
            if (url.equals(fragment.mViewModel.getAuthenticationConfiguration().getValue().SuccessUrl)) {
                // Without a listener, reaching the success page does nothing.
                if (fragment.mListener != null) {
                    fragment.mListener.onAuthenticated(fragment.mViewModel.getSessionToken().getValue(),
                            fragment.mViewModel.getMvpd().getValue().getAdobePassId(),
                            fragment.mViewModel.getMvpd().getValue().getName());
                }
            }
            super.onPageFinished(view, url);
        } catch (Exception ex) {
            Toast.makeText(fragment.mContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
