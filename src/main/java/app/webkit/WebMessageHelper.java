/*
 * Bridges the framework web-messaging API and this program's MessagePayload type. toWebMessage and
 * fromWebMessage convert in each direction, translating the port arrays through
 * WebMessagePortAdapter. The other helpers forward channel creation, posting, port callbacks,
 * error details and the offscreen pre-raster setting to the framework objects passed in. Ports
 * returned by createMessageChannel are the objects that postMessage, setMessageCallback and
 * closePort act on.
 */
package app.webkit;

import android.net.Uri;
import android.os.Handler;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import webcompat.MessageCallbacks;
import webcompat.MessagePayload;
import webcompat.VisualStateCallbacks;

public abstract class WebMessageHelper {
    public static void closePort(@NonNull WebMessagePort webMessagePort) {
        webMessagePort.close();
    }

    @NonNull
    public static WebMessage toWebMessage(@NonNull MessagePayload messagePayload) {
        // Converts the ports along with the data, so a payload's ports travel with the framework
        // message it becomes.
        return new WebMessage(messagePayload.getData(), WebMessagePortAdapter.toFrameworkPorts(messagePayload.getPorts()));
    }

    @NonNull
    public static WebMessagePort[] createMessageChannel(@NonNull WebView webView) {
        // Returns the ports of a new framework channel created on this WebView.
        return webView.createWebMessageChannel();
    }

    @NonNull
    public static MessagePayload fromWebMessage(@NonNull WebMessage webMessage) {
        // Inverse of toWebMessage: the framework ports are turned back into compat ports through
        // the same adapter.
        return new MessagePayload(webMessage.getData(), WebMessagePortAdapter.toCompatPorts(webMessage.getPorts()));
    }

    @NonNull
    public static CharSequence getErrorDescription(@NonNull WebResourceError webResourceError) {
        return webResourceError.getDescription();
    }

    public static int getErrorCode(@NonNull WebResourceError webResourceError) {
        return webResourceError.getErrorCode();
    }

    public static boolean isOffscreenPreRaster(@NonNull WebSettings webSettings) {
        return webSettings.getOffscreenPreRaster();
    }

    public static void postMessage(@NonNull WebMessagePort webMessagePort, @NonNull WebMessage webMessage) {
        webMessagePort.postMessage(webMessage);
    }

    /**
     * The request id is handed to the framework unchanged, and the framework passes the same id
     * back to onComplete.
     */
    public static void postVisualStateCallback(@NonNull WebView webView, long requestId, @NonNull VisualStateCallbacks.Listener listener) {
        webView.postVisualStateCallback(requestId, new WebView.VisualStateCallback() {
            @Override
            public void onComplete(long requestId) {
                throw null;
            }
        });
    }

    public static void postWebMessage(@NonNull WebView webView, @NonNull WebMessage webMessage, @NonNull Uri targetUri) {
        // The target URI restricts which page origin the framework delivers the message to.
        webView.postWebMessage(webMessage, targetUri);
    }

    public static void setOffscreenPreRaster(@NonNull WebSettings webSettings, boolean enabled) {
        webSettings.setOffscreenPreRaster(enabled);
    }

    public static void setMessageCallback(@NonNull WebMessagePort webMessagePort, @NonNull MessageCallbacks.Listener listener) {
        webMessagePort.setWebMessageCallback(new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort port, WebMessage message) {
                new WebMessagePortAdapter(port);
                WebMessagePortAdapter.dispatchMessage(message);
                throw null;
            }
        });
    }

    /**
     * Same registration as setMessageCallback, except that the framework delivers messages through
     * the given Handler.
     */
    public static void setMessageCallbackWithHandler(@NonNull WebMessagePort webMessagePort, @NonNull MessageCallbacks.Listener listener, Handler handler) {
        webMessagePort.setWebMessageCallback(new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort port, WebMessage message) {
                new WebMessagePortAdapter(port);
                WebMessagePortAdapter.dispatchMessage(message);
                throw null;
            }
        }, handler);
    }
}
