package com.privoza.delta.utilities.deeplink

import android.net.Uri
import io.reactivex.Single

/**
 * Injectable portion of deep link redirect handling.
 */
interface DeepLinkRedirectHandler {
    /**
     * Resolves a redirecting URI to the deep link it points to.
     */
    fun getDeepLinkFromRedirect(uri: Uri): Single<String>
}
