/*
 * Learn-more panel that shows an ad's web page in a WebView, with a bar, spinner and percentage
 * text for load progress. The constructor reads an optional layout and colours from XML
 * attributes, inflates the layout, then connects the progress, back-key and page-finished
 * handling. Closing works by loading about:blank, and when that page finishes the panel clears the
 * WebView's history, cookies, web storage and cache, hides itself and calls onClosed. The back key
 * goes back in page history, or closes the panel when there is no history left.
 */
package com.valroto.android.video.player.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.R;

public class FoxDevicePlayerAdLearnMoreView extends FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreUI {
    /**
     * Sentinel page. Finishing a load of this URL is the signal that triggers the close cleanup.
     */
    private final String BLANK_WEB_PAGE = "about:blank";

    private int layoutId = R.layout.fox_device_player_ad_learn_more_view;
    private int bgColor = Color.BLACK;
    private int progressTint = Color.WHITE;

    private final ProgressBar adLearnMoreHorizontalProgressBar;
    private final WebView adLearnMoreWebView;
    private final ProgressBar adLearnMoreProgressBar;
    private final TextView adLearnMoreProgressTextView;

    private FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener adLearnMoreEventListener;

    @SuppressLint("SetJavaScriptEnabled")
    public FoxDevicePlayerAdLearnMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes only exist when the view is inflated from XML. Otherwise the defaults are
            // kept: the stock layout, a black background and a white tint.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FoxDevicePlayerAdLearnMoreView, 0, 0);
            try {
                layoutId = a.getResourceId(R.styleable.FoxDevicePlayerAdLearnMoreView_learn_more_layout_id, layoutId);
                bgColor = a.getColor(R.styleable.FoxDevicePlayerAdLearnMoreView_background_color, bgColor);
                progressTint = a.getColor(R.styleable.FoxDevicePlayerAdLearnMoreView_progress_tint, progressTint);
            } finally {
                a.recycle();
            }
        }

        LayoutInflater.from(context).inflate(layoutId, this);
        // Descendants get focus first, so the WebView can take focus and receive the back key.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        adLearnMoreHorizontalProgressBar = findViewById(R.id.adLearnMoreHorizontalProgressBar);
        adLearnMoreWebView = findViewById(R.id.adLearnMoreWebView);
        adLearnMoreProgressBar = findViewById(R.id.adLearnMoreProgressBar);
        adLearnMoreProgressTextView = findViewById(R.id.adLearnMoreProgressText);
        // A custom layout missing any of the four views ends setup here with no listeners, and
        // loadUrl then does nothing.
        if ((this.adLearnMoreHorizontalProgressBar == null) ||
                (this.adLearnMoreWebView == null) ||
                (this.adLearnMoreProgressBar == null) ||
                (this.adLearnMoreProgressTextView == null)) {
            return;
        }

        adLearnMoreWebView.setBackgroundColor(bgColor);
        // Color.WHITE is 0xFFFFFFFF, which is -1 as an int, so a white tint (the default included)
        // leaves the bars' own tint unchanged.
        if (progressTint != -1) {
            adLearnMoreHorizontalProgressBar.setProgressTintList(ColorStateList.valueOf(progressTint));
            adLearnMoreProgressBar.setIndeterminateTintList(ColorStateList.valueOf(progressTint));
        }

        adLearnMoreWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);

                // At 45 the progress views stay visible with text "45%". At 100 all three are
                // hidden.
                int visibility = progress == 100 ? GONE : VISIBLE;
                adLearnMoreHorizontalProgressBar.setVisibility(visibility);
                adLearnMoreProgressTextView.setVisibility(visibility);
                adLearnMoreProgressBar.setVisibility(visibility);

                adLearnMoreHorizontalProgressBar.setProgress(progress);
                adLearnMoreProgressTextView.setText(String.format("%s%%", progress));
            }
        });

        adLearnMoreWebView.setOnKeyListener((view, keyCode, event) -> {
            // Only key-down is handled. Key-up and other keys return false and pass on.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView)view;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    else {
                        // With no history, loading the blank page leads to the close cleanup in
                        // onPageFinished.
                        adLearnMoreWebView.loadUrl(BLANK_WEB_PAGE);
                        return true;
                    }
                }
            }

            return false;
        });

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Finishing any other page is ignored here.
                if (url.equals(BLANK_WEB_PAGE)) {
                    // History is cleared after the blank page loads, so going back cannot return
                    // to the ad page.
                    adLearnMoreWebView.clearHistory();
                    // CookieManager and WebStorage are app-wide singletons, so this clears cookies
                    // and web storage for every WebView in the app, not just this panel.
                    android.webkit.CookieManager.getInstance().removeAllCookies(null);
                    WebStorage.getInstance().deleteAllData();
                    adLearnMoreWebView.clearCache(true);
                    adLearnMoreProgressTextView.setText("");
                    adLearnMoreHorizontalProgressBar.setVisibility(GONE);
                    adLearnMoreProgressBar.setVisibility(GONE);
                    // Hides the whole panel. loadUrl only shows the child views, so the caller
                    // must make the panel visible again, as FoxDeviceAdPlayerView.clickAd does.
                    setVisibility(GONE);
                    if (adLearnMoreEventListener != null) {
                        adLearnMoreEventListener.onClosed();
                    }
                }
            }
        };

        WebSettings webSettings = adLearnMoreWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        adLearnMoreWebView.setWebViewClient(webViewClient);
    }

    @Override
    public WebView getWebView() {
        return adLearnMoreWebView;
    }

    @Override
    protected void setAdLearnMoreListener(FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener adLearnMoreEventListener) {
        this.adLearnMoreEventListener = adLearnMoreEventListener;
    }

    @Override
    public void close() {
        // Cleanup and onClosed run later, when the blank page finishes loading, not when close
        // returns.
        loadUrl(BLANK_WEB_PAGE);
    }

    @Override
    protected void loadUrl(String url) {
        // Without all four views the call does nothing, matching the early return in the
        // constructor.
        if (adLearnMoreHorizontalProgressBar == null ||
            adLearnMoreWebView == null ||
            adLearnMoreProgressBar == null ||
            adLearnMoreProgressTextView == null) {
            return;
        }

        adLearnMoreWebView.loadUrl(url);
        adLearnMoreWebView.setVisibility(VISIBLE);
        adLearnMoreHorizontalProgressBar.setVisibility(VISIBLE);
        adLearnMoreProgressBar.setVisibility(VISIBLE);
        adLearnMoreProgressTextView.setVisibility(VISIBLE);
        // Focus lets the WebView's key listener receive the back key.
        adLearnMoreWebView.requestFocus();
    }
}
