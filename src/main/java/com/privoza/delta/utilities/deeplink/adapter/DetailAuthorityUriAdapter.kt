/*
 * Turns a deep-link Uri into a detail URL string, or UNKNOWN_URL when it can't. adapt checks the
 * Uri authority against AUTHORITY_NEW_URI_SCHEMA first, which takes the URL from a query parameter
 * and URL-decodes it. Failing that, it checks AUTHORITY_OLD_URI_SCHEMA, which builds the URL from
 * the Api base URL plus an endpoint and fills the identifier in from the last path segment. The
 * class keeps no state.
 */
package com.privoza.delta.utilities.deeplink.adapter

import android.net.Uri
import android.webkit.URLUtil
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.configuration.models.Api
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DetailAuthorityUriAdapter @Inject constructor() {

    companion object {
        const val UNKNOWN_URL = "unidentified"
    }

    @Throws(UnsupportedEncodingException::class)
    fun adapt(deepLinkUri: Uri?, endpointCollection: Api?): String {
        // The new scheme is tested first, so it wins if an authority would satisfy both checks.
        if (isNewDetailUriScheme(deepLinkUri, AUTHORITY_NEW_URI_SCHEMA)) {
            return adaptFromNewUriScheme(deepLinkUri, QUERY_PARAM_URL)
        }
        if (isOldDetailUriScheme(deepLinkUri, AUTHORITY_OLD_URI_SCHEMA)) {
            return adaptFromOldUriScheme(deepLinkUri, endpointCollection)
        }

        return UNKNOWN_URL
    }

    @VisibleForTesting(otherwise = 2)
    fun isNewDetailUriScheme(deepLinkUri: Uri?, validUriAuthority: String): Boolean {
        return deepLinkUri != null && deepLinkUri.authority != null && deepLinkUri.authority == validUriAuthority
    }

    @VisibleForTesting(otherwise = 2)
    fun isOldDetailUriScheme(deepLinkUri: Uri?, validUriAuthorities: List<String>): Boolean {
        if (deepLinkUri == null || deepLinkUri.authority == null) {
            return false
        }
        // Matching is exact and case-sensitive; an empty list always yields false.
        for (authority in validUriAuthorities) {
            if (deepLinkUri.authority == authority) {
                return true
            }
        }
        return false
    }

    @VisibleForTesting(otherwise = 2)
    @Throws(UnsupportedEncodingException::class)
    fun adaptFromNewUriScheme(uri: Uri?, queryParam: String): String {
        // A missing query parameter falls back to UNKNOWN_URL, which decodes to itself; decoding
        // also turns '+' into a space, so "a%2Fb+c" becomes "a/b c".
        val detailUrl = uri?.getQueryParameter(queryParam) ?: UNKNOWN_URL
        //decode the url if necessary
        return URLDecoder.decode(detailUrl, StandardCharsets.UTF_8.name()) ?: UNKNOWN_URL
    }

    @VisibleForTesting(otherwise = 2)
    fun adaptFromOldUriScheme(deepLinkUri: Uri?, endpointCollection: Api?): String {
        val identifier: String? = deepLinkUri?.lastPathSegment
        if (deepLinkUri != null && !identifier.isNullOrEmpty() && endpointCollection != null) {
            val baseUrl: String? = endpointCollection.baseUrl
            if (!baseUrl.isNullOrEmpty()) {
                val identityReplacement =
                    endpointCollection.getEndpoint(if (deepLinkUri.authority == "show") "seriesDetail" else deepLinkUri.authority)
                var replacementUrl: String? = identityReplacement.endpoint
                if (replacementUrl == null) {
                    replacementUrl = ""
                }
                val pathMatchingRegex = Regex(ENDPOINT_REPLACEMENT_REGEX)
                // A URL is built only if the base URL is http(s) or the endpoint contains a match
                // for ENDPOINT_REPLACEMENT_REGEX.
                if (URLUtil.isNetworkUrl(baseUrl) || pathMatchingRegex.containsMatchIn(replacementUrl)) {
                    val fullUrl = "$baseUrl$replacementUrl"
                    // Every match in the joined string is replaced, including any in baseUrl;
                    // escapeReplacement keeps '$' or '\' in the identifier literal.
                    return pathMatchingRegex.replace(fullUrl, Regex.escapeReplacement(identifier))
                }
            }
        }

        return UNKNOWN_URL
    }
}
