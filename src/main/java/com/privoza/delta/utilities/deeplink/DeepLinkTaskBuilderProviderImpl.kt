/*
 * Creates task-builder wrappers bound to the application context and unwraps links nested inside a
 * query parameter.
 */
package com.privoza.delta.utilities.deeplink

import android.content.Context
import android.net.Uri
import android.net.UrlQuerySanitizer
import com.privoza.delta.inject.ApplicationContext
import javax.inject.Inject

class DeepLinkTaskBuilderProviderImpl @Inject constructor(
        @ApplicationContext private val context: Context
) : DeepLinkTaskBuilderProvider {

    /**
     * Given a sanitized uri, pull out the parameter you care about
     */
    override fun sanitizeDeepLink(uri: Uri, queryParam: String): Uri {
        val urlQuerySanitizer = UrlQuerySanitizer(uri.toString())
        // A missing parameter gives null here, so orEmpty keeps null from reaching Uri.parse.
        val link = urlQuerySanitizer.getValue(queryParam).orEmpty()
        return Uri.parse(link)
    }

    override fun generateDeepLinkTaskBuilder(): DeepLinkTaskBuilderWrapper {
        // Each call builds a new wrapper, so every deep link gets its own separate back stack.
        return DeepLinkTaskBuilderWrapperImpl(context)
    }
}
