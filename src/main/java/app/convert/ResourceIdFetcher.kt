/*
 * Turns a resource id from the app's own resources into an android.resource URI under the app's
 * package name, or returns null when the id does not resolve.
 */
package app.convert

import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import request.ConversionContext

class ResourceIdFetcher : Converter2<Int, Uri> {

    /**
     * getResourceEntryName throws NotFoundException for an unknown id, and that exception becomes
     * false here.
     */
    private fun isValidResourceId(resId: Int, context: Context) = try {
        context.resources.getResourceEntryName(resId) != null
    } catch (_: Resources.NotFoundException) {
        false
    }

    override fun convert(data: Int, config: ConversionContext): Uri? {
        if (!isValidResourceId(data, config.context)) {
            return null
        }
        return "$SCHEME_ANDROID_RESOURCE://${config.context.packageName}/$data".toUri()
    }
}
