/*
 * Reads a WebResourceRequest's URL and main-frame flag through static calls that pass straight to
 * the framework request.
 */
package app.webkit;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import androidx.annotation.NonNull;

public abstract class UriRequests {
    @NonNull
    public static Uri getRequestUrl(@NonNull WebResourceRequest request) {
        return request.getUrl();
    }

    public static boolean isMainFrameRequest(@NonNull WebResourceRequest request) {
        return request.isForMainFrame();
    }
}
