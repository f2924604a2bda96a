/*
 * Shows an ad's learn-more page in an embedded web view with load-progress widgets. The
 * constructor inflates a layout, which styled attributes can replace, finds the web view and three
 * progress widgets, and wires a chrome client for progress, a key listener for back navigation and
 * a page client. Closing works by loading a blank page, either from close() or from the back key
 * once no history is left. When that page finishes, the page client clears history, cookies, web
 * storage and cache, hides progress and calls the listener's onClosed. loadUrl shows the widgets
 * and focuses the web view so it receives key events.
 */
package com.valroto.android.video.playback.player.ext.mobile.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.instrumentation.ViewInstrumentation;

import com.valroto.android.video.playback.player.ext.mobile.R;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

public class FoxDevicePlayerAdLearnMoreView extends ConstraintLayout
        implements FoxPlayerBaseViewUI.AdPlaybackUI.FoxDevicePlayerAdLearnMoreViewUi {

    /**
     * This URL also serves as the close signal: onPageFinished runs its cleanup only when the
     * finished URL equals it.
     */
    @NonNull
    private final String blankPageUrl = "about:blank";

    @NonNull
    private final ProgressBar horizontalProgressBar;

    @NonNull
    private final ProgressBar progressBar;

    @NonNull
    private final TextView progressText;

    @NonNull
    private final WebView webView;

    private int layoutId;

    private int backgroundColor;

    private int progressTint;

    @Nullable
    private FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener adLearnMoreListener;


    @SuppressLint("SetJavaScriptEnabled")
    public FoxDevicePlayerAdLearnMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // These defaults stay in effect when attrs is null or an attribute is not set.
        layoutId = R.layout.fox_device_player_ad_learn_more_view;
        backgroundColor = Color.BLACK;
        progressTint = Color.WHITE;

        if (attrs != null) {
            TypedArray foxDevicePlayerAdLearnMoreViewAttrs =
                    context.getTheme().obtainStyledAttributes(attrs,
                            R.styleable.FoxDevicePlayerAdLearnMoreView, 0, 0);
            try {
                layoutId = foxDevicePlayerAdLearnMoreViewAttrs.getResourceId(
                        R.styleable.FoxDevicePlayerAdLearnMoreView_learn_more_layout_id, layoutId);
                backgroundColor = foxDevicePlayerAdLearnMoreViewAttrs.getColor(
                        R.styleable.FoxDevicePlayerAdLearnMoreView_background_color,
                        backgroundColor);
                progressTint = foxDevicePlayerAdLearnMoreViewAttrs.getColor(
                        R.styleable.FoxDevicePlayerAdLearnMoreView_progress_tint, progressTint);
            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                foxDevicePlayerAdLearnMoreViewAttrs.recycle();
            }
        }

        LayoutInflater.from(context).inflate(layoutId, this);
        // FOCUS_AFTER_DESCENDANTS lets the web view take focus ahead of this layout, so its key
        // listener sees back presses.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        horizontalProgressBar = findViewById(R.id.adLearnMoreHorizontalProgressBar);
        webView = findViewById(R.id.adLearnMoreWebView);
        progressBar = findViewById(R.id.adLearnMoreProgressBar);
        progressText = findViewById(R.id.adLearnMoreProgressText);

        // If the inflated layout lacks any of these ids, no clients or listeners are attached, and
        // loadUrl later does nothing.
        if (horizontalProgressBar != null && webView != null && progressBar != null && progressText != null) {
            webView.setBackgroundColor(backgroundColor);

            // Set the progress tint for the horizontal and regular progress bars...
            if (progressTint != Color.WHITE) {
                // The tints are applied only when the configured color differs from the white
                // default, so white leaves the layout's own tints in place.
                horizontalProgressBar.setProgressTintList(ColorStateList.valueOf(progressTint));
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressTint));
            }

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    int progressBarVisibility = View.VISIBLE;
                    // For example, at 40 the bars and the text "40%" are visible, and at 100 all
                    // three are hidden.
                    if (newProgress == 100) {
                        progressBarVisibility = View.GONE;
                    }

                    horizontalProgressBar.setVisibility(progressBarVisibility);
                    progressText.setVisibility(progressBarVisibility);
                    progressBar.setVisibility(progressBarVisibility);

                    horizontalProgressBar.setProgress(newProgress);
                    // The %% in the format emits a literal percent sign, so 40 becomes "40%".
                    ViewInstrumentation.setTextCharSequence(progressText, String.format("%s%%", newProgress));
                }
            });

            webView.setOnKeyListener
                    (
                            (v, keyCode, event) -> handleBackKey(v, keyCode, event)
                    );

            // Set webview client to attach webview listeners to handle webview events:
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Other pages finishing do nothing here; only the blank close page triggers
                    // the cleanup and the onClosed notification.
                    if (url.equals(blankPageUrl)) {
                        webView.clearHistory();
                        // Passing null means no callback receives the result of the removal.
                        CookieManager.getInstance().removeAllCookies(null);
                        WebStorage.getInstance().deleteAllData();
                        webView.clearCache(true);
                        ViewInstrumentation.setTextCharSequence(progressText, "");
                        horizontalProgressBar.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);

                        // The listener is optional, so cleanup still runs when none is set.
                        if (null != adLearnMoreListener) {
                            adLearnMoreListener.onClosed();
                        }
                    }
                }
            };

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowContentAccess(true);
            webView.setWebViewClient(webViewClient);
        }
    }

    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {

        // Only ACTION_DOWN is handled, so the matching ACTION_UP falls through and returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            WebView webView = (WebView) v;
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back first walks the page history, and only when none remains does it load
                    // the blank page, which closes the view through onPageFinished.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        // Nothing left to go back to, so close the learn more page:
                        this.webView.loadUrl(blankPageUrl);
                    }
                    // Returning true consumes the back press so the host does not also act on it.
                    return true;
            }
        }
        // Keys other than back are left for normal handling.
        return false;
    }

    /**
     * Used to close the web view.
     */
    @Override
    public void close() {
        // Loading the blank page triggers the cleanup in onPageFinished.
        loadUrl(blankPageUrl);
    }

    /**
     * Returns the view that hosts the learn more page.
     * @return The web view hosting the learn more page
     */
    @Override
    @Nullable
    public WebView getWebView() {
        return webView;
    }

    /**
     * Loads the specified url.
     * @param url - The url that points to the resource to load.
     */
    @Override
    public void loadUrl(@NonNull String url) {
        // This uses the same guard as the constructor, so if a widget is missing the call is
        // ignored.
        if (horizontalProgressBar != null && webView != null && progressBar != null
                && progressText != null) {
            webView.loadUrl(url);
            // The widgets are shown at once, before any progress callback, and the chrome client
            // hides them when progress reaches 100.
            webView.setVisibility(View.VISIBLE);
            horizontalProgressBar.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            // Focus is moved to the web view so its key listener receives the back key.
            webView.requestFocus();
        }
    }

    /**
     * Sets the ad learn more event listener for this instance.
     * @param listener The AdLearnMoreEventListener notified when the learn more page is closed.
     */
    @Override
    public void setAdLearnMoreListener(
            @Nullable FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener listener) {
        // A null listener is allowed, and closing then proceeds without notification.
        this.adLearnMoreListener = listener;
    }
}
