/*
 * Shows a full-screen dialog with a JavaScript-enabled WebView. newInstance puts the URL into the
 * arguments, onCreate reads it back, and onCreateView loads it. A nested WebViewClient watches
 * each navigation, and when it sees the close URL it stops that load and calls the listener.
 * Removing the fragment is left to the listener; in this code the fragment never dismisses itself.
 */
package com.privoza.delta.authentication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.privoza.delta.authentication.R;

import java.lang.ref.WeakReference;

/** Full-screen dialog that renders the given URL in a WebView and closes when the page navigates to the close URL. */
public class NoProviderWebFragment extends DialogFragment {

    private static final String URL_TO_LOAD = "URL_TO_LOAD";
    private String mUrlToLoad;
    private NoProviderListener listener;

    public static NoProviderWebFragment newInstance(String url) {
        NoProviderWebFragment fragment = new NoProviderWebFragment();
        Bundle args = new Bundle();
        args.putString(URL_TO_LOAD, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreen_Dialog);

        // With no arguments, mUrlToLoad stays null.
        if (getArguments() != null) {
            mUrlToLoad = getArguments().getString(URL_TO_LOAD);
        }
    }

    public void setNoProviderListener(NoProviderListener listener) {
        this.listener = listener;
    }

    private void removeNoProviderFragment() {
        // With no listener, reaching the close URL does nothing beyond blocking that navigation.
        if (listener != null) {
            listener.removeNoProviderFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setWebViewClient(new NoProviderWebViewClient(this));
        webView.loadUrl(mUrlToLoad);
        return webView;
    }

    /**
     * Holds the fragment through a WeakReference, so the WebView's client does not keep a
     * destroyed fragment alive.
     */
    private static class NoProviderWebViewClient extends WebViewClient {

        public static final String URL_FOXNOW_CLOSE = "foxnow://close";
        private final WeakReference<NoProviderWebFragment> fragment;

        public NoProviderWebViewClient(NoProviderWebFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        /**
         * WebView calls this String overload on older Android versions and the WebResourceRequest
         * overload on newer ones, so both apply the same check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isCloseUrl(url)) {
                close();
                // Returning true stops the WebView from loading the close URL. Any other URL goes
                // to the base class, which lets it load normally.
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (isCloseUrl(request.getUrl().toString())) {
                close();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * The check is an exact string match, so a close URL with a trailing slash or query string
         * is loaded like any other page.
         */
        private boolean isCloseUrl(String url) {
            return URL_FOXNOW_CLOSE.equals(url);
        }

        private void close() {
            // The fragment may already have been collected, and in that case the close request is
            // dropped.
            NoProviderWebFragment noProviderWebFragment = fragment.get();
            if (noProviderWebFragment != null) {
                noProviderWebFragment.removeNoProviderFragment();
            }
        }
    }

    public interface NoProviderListener {
        void removeNoProviderFragment();
    }
}
