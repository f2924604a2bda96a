package com.valroto.android.video.playback.poc;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView extension that is always created with the application context instead of the given context.
 */

public class MVPDProviderWebView extends WebView {

    /**
     * Every constructor hands the superclass the application context, so the view never keeps a
     * reference to the passed-in context.
     */
    public MVPDProviderWebView(Context context) {
        super(context.getApplicationContext());
    }

    public MVPDProviderWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
    }

    public MVPDProviderWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
    }
}
