/*
 * Supplies fresh task-builder wrappers and pulls a nested link out of a named query parameter.
 */
package com.privoza.delta.utilities.deeplink

import android.net.Uri

interface DeepLinkTaskBuilderProvider {
    fun generateDeepLinkTaskBuilder(): DeepLinkTaskBuilderWrapper
    fun sanitizeDeepLink(uri: Uri, queryParam: String): Uri
}
