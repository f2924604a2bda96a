/*
 * Rewrites android.resource URIs that name a resource by type and name into ones that name it by
 * numeric id, looked up in the named package's resources.
 */
package app.convert

import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.net.Uri
import androidx.core.net.toUri
import request.ConversionContext

class PackageResourceFetcher : Converter2<Uri, Uri> {
    private fun isValidResourceUri(uri: Uri) = uri.scheme == SCHEME_ANDROID_RESOURCE &&
        !uri.authority.isNullOrBlank() &&
        uri.pathSegments.size == 2

    override fun convert(data: Uri, config: ConversionContext): Uri? {
        if (!isValidResourceUri(data)) {
            return null
        }
        val packageName = data.authority.orEmpty()
        val resources = config.context.packageManager.getResourcesForApplication(packageName)
        val resType = data.pathSegments[0]
        val resName = data.pathSegments[1]
        val resId = resources.getIdentifier(resName, resType, packageName)
        // getIdentifier returns 0 when no resource matches, which makes check throw
        // IllegalStateException instead of returning null.
        check(resId != 0) { "Invalid $SCHEME_ANDROID_RESOURCE URI: $data" }
        return "$SCHEME_ANDROID_RESOURCE://$packageName/$resId".toUri()
    }

}
