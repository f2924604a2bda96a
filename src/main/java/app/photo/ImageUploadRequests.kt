/*
 * Builds Graph API POST requests that upload an image to "me/staging_resources" as a single "file"
 * parameter labelled image/png. The image is given as a Uri or a File. The requests are only
 * constructed here and are not executed. fromImageUri chooses by Uri scheme. File Uris are opened
 * through fromFile. Content Uris are wrapped directly. Any other scheme throws FacebookException.
 */
package app.photo

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

object ImageUploadRequests {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun fromImageUri(accessToken: AccessToken?, imageUri: Uri, callback: GraphRequest.Callback?): GraphRequest {
        val path = imageUri.path
        // A file Uri whose path is null does not take this branch. It fails the content check too,
        // so it reaches the FacebookException.
        return if (Utility.isFileUri(imageUri) && path != null) {
            fromFile(accessToken, File(path), callback)
        } else if (Utility.isContentUri(imageUri)) {
            // The mime type is fixed at image/png whatever the image's real format.
            val resource = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", resource)
            GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun fromFile(accessToken: AccessToken?, file: File?, callback: GraphRequest.Callback?): GraphRequest {
        // Opening read-only throws FileNotFoundException if the file cannot be opened, before any
        // request is built.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val resource = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1)
        parameters.putParcelable("file", resource)
        return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
    }
}
