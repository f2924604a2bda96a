/*
 * Shows an ad's learn-more page in an embedded WebView, with a horizontal bar, a spinner and a
 * percentage text tracking load progress. Loading a URL makes the web view and progress widgets
 * visible and focuses it. Closing, by close() or by pressing back with no history, loads
 * about:blank, and only the finish of that blank page clears history, cookies, web storage and
 * cache, hides the view and notifies the registered close listener. Layout, background colour and
 * progress tint come from XML attributes, with black and white defaults.
 */
package com.valroto.android.video.playback.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valroto.android.video.playback.R;

public class FoxDevicePlayerAdLearnMoreView extends FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreUI
{
    private final String BLANK_WEB_PAGE = "about:blank";
    private final ProgressBar adLearnMoreHorizontalProgressBar;
    private final WebView adLearnMoreWebView;
    private final ProgressBar adLearnMoreProgressBar;
    private final TextView adLearnMoreProgressTextView;
    private int layoutId = R.layout.fox_device_player_ad_learn_more_view;
    private int bgColor;
    private int progressTint;
    private FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener adLearnMoreEventListener;

    @SuppressLint("SetJavaScriptEnabled")
    public FoxDevicePlayerAdLearnMoreView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        // Defaults used when attrs is null or omits a value.
        bgColor = Color.BLACK;
        progressTint = Color.WHITE;

        if (attrs != null) { // Load values from attrs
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

        // Gives focus to a child before this container, so the focused web view receives the back
        // key.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        adLearnMoreHorizontalProgressBar = findViewById(R.id.adLearnMoreHorizontalProgressBar);
        adLearnMoreWebView = findViewById(R.id.adLearnMoreWebView);
        adLearnMoreProgressBar = findViewById(R.id.adLearnMoreProgressBar);
        adLearnMoreProgressTextView = findViewById(R.id.adLearnMoreProgressText);

        // If the inflated layout lacks any of the four views, the constructor stops here and
        // leaves the web view unconfigured, and loadUrl later does nothing.
        if (adLearnMoreHorizontalProgressBar == null ||
            adLearnMoreWebView == null ||
            adLearnMoreProgressBar == null ||
            adLearnMoreProgressTextView == null)
            return;

        adLearnMoreWebView.setBackgroundColor(bgColor);
        // A white tint is treated as unset, so the layout's own progress colours stay.
        if(progressTint != Color.WHITE) {
            adLearnMoreHorizontalProgressBar.setProgressTintList(ColorStateList.valueOf(progressTint));
            adLearnMoreProgressBar.setIndeterminateTintList(ColorStateList.valueOf(progressTint));
        }

        adLearnMoreWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);

                // At 100 all three progress widgets hide; at 42 they show, with the bar at 42 and
                // the text reading "42%".
                int show = newProgress == 100 ? GONE : VISIBLE;

                adLearnMoreHorizontalProgressBar.setVisibility(show);
                adLearnMoreProgressTextView.setVisibility(show);
                adLearnMoreProgressBar.setVisibility(show);

                adLearnMoreHorizontalProgressBar.setProgress(newProgress);
                adLearnMoreProgressTextView.setText(String.format("%s%%", newProgress));
            }
        });

        adLearnMoreWebView.setOnKeyListener((v, keyCode, event) ->
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Steps back through visited pages first; only with no history left does
                        // back close the page.
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        } else {
                            adLearnMoreWebView.loadUrl(BLANK_WEB_PAGE);
                            return true;
                        }
                }
            }

            return false;
        });

        WebViewClient client = new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Reacts only to the blank page, which is how closing is signalled; real pages
                // finishing do nothing here.
                if (url.equals(BLANK_WEB_PAGE)) {
                    adLearnMoreWebView.clearHistory();

                    CookieManager cookieManager = CookieManager.getInstance();
                    // CookieManager and WebStorage are app-wide singletons, so this clears cookies
                    // and stored data for every WebView in the app, not just this one.
                    cookieManager.removeAllCookies(null);

                    WebStorage webStorage = WebStorage.getInstance();
                    webStorage.deleteAllData();

                    adLearnMoreWebView.clearCache(true);

                    adLearnMoreProgressTextView.setText("");

                    adLearnMoreHorizontalProgressBar.setVisibility(GONE);
                    adLearnMoreProgressBar.setVisibility(GONE);
                    // Hides this whole view before notifying the close listener, if one is set.
                    setVisibility(GONE);

                    if (adLearnMoreEventListener != null)
                        adLearnMoreEventListener.onClosed();
                }
            }
        };

        WebSettings settings = adLearnMoreWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        adLearnMoreWebView.setWebViewClient(client);
    }

    @Override
    protected WebView getWebView()
    {
        return adLearnMoreWebView;
    }

    @Override
    protected void setAdLearnMoreListener(FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener listener)
    {
        adLearnMoreEventListener = listener;
    }

    @Override
    public void close()
    {
        // Closing goes through the blank page so that the cleanup in onPageFinished runs.
        loadUrl(BLANK_WEB_PAGE);
    }

    @Override
    protected void loadUrl(String url)
    {
        if (adLearnMoreHorizontalProgressBar == null ||
            adLearnMoreWebView == null ||
            adLearnMoreProgressBar == null ||
            adLearnMoreProgressTextView == null)
            return;

        adLearnMoreWebView.loadUrl(url);

        // Shows the progress widgets up front; they hide again once the page reports 100.
        adLearnMoreWebView.setVisibility(VISIBLE);
        adLearnMoreHorizontalProgressBar.setVisibility(VISIBLE);
        adLearnMoreProgressBar.setVisibility(VISIBLE);
        adLearnMoreProgressTextView.setVisibility(VISIBLE);

        // Focus on the web view routes the back key to its key listener.
        adLearnMoreWebView.requestFocus();
    }
}
