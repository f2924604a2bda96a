/*
 * Converts a local file URI into a File, returning null for remote URIs, other schemes, relative
 * paths and URIs with no local path.
 */
package app.convert

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import request.ConversionContext
import util.UriUtils

class FileUriFetcher : Converter2<Uri, File> {

    private fun isValidFileUri(uri: Uri) = when {
        UriUtils.isRemote(uri) -> false
        uri.scheme != null && uri.scheme != ContentResolver.SCHEME_FILE -> false
        // A null path becomes an empty string here and is rejected, so the path read with !! in
        // convert is never null.
        uri.path.orEmpty().startsWith('/').not() -> false
        UriUtils.getLocalPath(uri) == null -> false
        else -> true
    }

    override fun convert(data: Uri, config: ConversionContext): File? {
        if (!isValidFileUri(data)) {
            return null
        }
        return File(data.path!!)
    }

}
