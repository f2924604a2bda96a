/*
 * Static helpers that pass straight through to platform WebView and WebSettings calls for
 * render-process access and force-dark settings. The two client setters wrap a RenderProcessClient
 * in the framework adapter before handing it to the WebView. A null client is handed on as null
 * rather than wrapped.
 */
package app.webkit;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import androidx.annotation.NonNull;
import androidx.webkit.internal.WebViewRenderProcessClientFrameworkAdapter;

import java.util.concurrent.Executor;

import webcompat.RenderProcessClient;

public abstract class RenderProcessHelper {

    /**
     * Returns the raw int mode from WebSettings with no mapping or checks.
     */
    @Deprecated
    public static int getForceDark(@NonNull WebSettings webSettings) {
        return webSettings.getForceDark();
    }

    public static WebViewRenderProcess getWebViewRenderProcess(@NonNull WebView webView) {
        return webView.getWebViewRenderProcess();
    }

    public static WebViewRenderProcessClient getWebViewRenderProcessClient(@NonNull WebView webView) {
        return webView.getWebViewRenderProcessClient();
    }

    @Deprecated
    public static void setForceDark(@NonNull WebSettings webSettings, int forceDark) {
        // The mode is forwarded unchanged, so range checking is left to WebSettings.
        webSettings.setForceDark(forceDark);
    }

    public static void setWebViewRenderProcessClientWithExecutor(@NonNull WebView webView, @NonNull Executor executor, RenderProcessClient rendererProcessClient) {
        // The executor is passed with the adapter, so the adapter's callbacks are delivered
        // through it.
        webView.setWebViewRenderProcessClient(executor, rendererProcessClient != null ? new WebViewRenderProcessClientFrameworkAdapter(rendererProcessClient) : null);
    }

    public static boolean terminateRenderProcess(@NonNull WebViewRenderProcess webViewRenderProcess) {
        // Returns the platform's terminate result as is.
        return webViewRenderProcess.terminate();
    }

    public static void setWebViewRenderProcessClient(@NonNull WebView webView, RenderProcessClient rendererProcessClient) {
        webView.setWebViewRenderProcessClient(rendererProcessClient != null ? new WebViewRenderProcessClientFrameworkAdapter(rendererProcessClient) : null);
    }
}
