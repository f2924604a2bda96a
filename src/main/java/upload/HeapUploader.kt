package upload

import app.logging4.Logger2
import app.upload.UserToUpload
import com.google.protobuf.q0_2
import heap.HeapErrorHandler
import network.TLSSocketFactory
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.zip.GZIPOutputStream

/**
 * Uploads protobuf messages to the Heap ingress
 */
object HeapUploader
{
    private var readTimeout : Int = 30 * 1_000
    private var connectTimeout : Int = 30 * 1_000

    /**
     * Uploads the specified [message] to the Heap backend, returning the HTTP response code.
     *
     * @throws MalformedURLException If there was a problem while building the upload URL.
     */
    fun upload(baseUrl : URL, message : q0_2, requestMetadata : RequestMetadata) : Int
    {
        // Heap error -- There is a shutdown in-progress so do not attempt to upload
        if (HeapErrorHandler.isShuttingDown())
        {
            // -1 is the same code returned for network failures, so callers cannot tell the two
            // apart.
            return -1
        }

        // The lazy form avoids building the message string unless tracing is on.
        Logger2.traceLazy { "Attempting to upload message: $message" }

        // Returned if the problem was some sort of network-related IOException
        var responseCode = -1

        // The query is resolved against baseUrl, so it replaces any query baseUrl already has but
        // keeps its path.
        val url = URL(baseUrl, requestMetadata.buildQuery())

        try {
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = connectTimeout
            connection.readTimeout = readTimeout
            connection.instanceFollowRedirects = true

            connection.setRequestProperty("Content-Type", "application/octet-stream")
            connection.setRequestProperty("Content-Encoding", "gzip")
            connection.setRequestProperty("X-Heap-Env-Id", requestMetadata.environmentId)

            TLSSocketFactory.applyTo(connection)

            connection.doOutput = true

            // The stream must be closed before reading responseCode, because closing finishes the
            // gzip trailer that the Content-Encoding header promises.
            try {
                GZIPOutputStream(connection.outputStream).use { messageOutputStream ->
                    val messageData = message.toByteArray()
                    messageOutputStream.write(messageData)
                }

                // A non-2xx response does not throw here and is returned as is; only an IOException
                // leaves -1.
                responseCode = connection.responseCode
            } finally {
                // This also runs when an exception is thrown, so the connection is not left open in
                // that case.
                connection.disconnect()
            }
        } catch (exception : IOException) {
            Logger2.warn("Heap failed to upload message to API at $url with exception.", throwable = exception)
            Logger2.trace("A network error occurred while uploading data. Heap will try again later.")
        }

        Logger2.trace("Message upload completed with response code: $responseCode")

        return responseCode
    }

    data class RequestMetadata(
            val environmentId : String,
            val userId : String,
            val identity : String?
    ) 
    {
        companion object 
        {
            fun fromUser(userToUpload : UserToUpload) : RequestMetadata
            {
                return RequestMetadata(
                        userToUpload.environmentId,
                        userToUpload.userId,
                        userToUpload.identity)
            }
        }

        /**
         * Only identity is URL-encoded; environmentId and userId are inserted as they are.
         * Example: identity "a b" gives "?i=a+b&b=android_core&a=<env>&u=<user>".
         */
        fun buildQuery() =
                identity?.let { 
                    "?i=${URLEncoder.encode(identity, "UTF-8")}&b=android_core&a=$environmentId&u=$userId"
                } ?: "?b=android_core&a=$environmentId&u=$userId"
    }
}
