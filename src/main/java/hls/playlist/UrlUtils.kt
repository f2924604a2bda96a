package hls.playlist

import com.briridor.common.utility.Logger2
import java.net.URI
import java.net.URL

internal object UrlUtils {

    /**
     * Last segment of the uri path, "/" when it has none, or an empty string if the uri is invalid
     */
    @JvmStatic
    fun lastPathSegment(line: String) : String {
        try {
            return (URI.create(line).path?.split("/") ?: emptyList()).run {
                if (this.isNotEmpty() && this.last().isNotEmpty()) this.last() else "/"
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Last segment of the uri path followed by the query, if any
     */
    fun segmentWithQuery(line: String) : String {
        try {
            return URI.create(line).run {
                val segment = (this.path?.split("/") ?: emptyList()).run {
                    if (this.isNotEmpty() && this.last().isNotEmpty()) this.last() else "/"
                }
                this.query?.let {
                    segment + "?" + it
                } ?: segment
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Scheme, authority (host and port) and the path without its last segment
     * @throws IllegalArgumentException if the uri cannot be parsed
     */
    fun baseUri(line: String) : String {
        try {
            return URI.create(line).run {
                // A trailing "/" is removed first so that a directory path loses its last real
                // segment. A path with a single part gives an empty base.
                val base  = (this.rawPath?.removeSuffix("/")?.split("/") ?: emptyList()).run {
                    if (this.isNotEmpty() && this.size != 1) this.subList(0, this.size - 1)
                            .joinToString("/", postfix = "/") else ""
                }
                "${this.scheme}://${this.rawAuthority}${base.ifEmpty { "/" }}"
            }
        } catch (e: Exception) {
            // Every parse failure is reported as an IllegalArgumentException without a message.
            throw IllegalArgumentException()
        }
    }


    /**
     * Determine the absolute URL for the provided base uri and file path
     * @param base the base uri
     * @param path the partial URI path.
     * @return The URL built from the parameters or an empty string if the uri is invalid
     * @throws IllegalArgumentException if not base uri is provided
     */
    fun resolveUrl(base : String, path : String) : String {
        // An empty base is rejected by throwing. A base or path that cannot be resolved returns an
        // empty string and logs a warning.
        if(base.isNotEmpty()) {
            try {
                return URL(base).run {
                    // A relative path is resolved against the base by java.net.URL. An absolute
                    // path replaces the base entirely.
                    URL(this, path).toExternalForm()
                }
            } catch (e : Exception) {
                //if any URI resolution failures occur, return an empty string and pass along the
                // error message as a warning
                Logger2.warn("Could not construct uri from base $base and path $path ${e.message}")
            }
        } else {
            throw IllegalArgumentException("Empty base on uri construction")
        }
        return ""
    }
}
