package bo.app

import android.net.Uri
import java.net.URL

/**
 * Holds a url string together with its parsed uri and url objects
 */
class r4_2 {
    private val uri: Uri
    private val url: URL
    private val urlString: String

    /**
     * URL construction throws MalformedURLException when the uri string lacks a known protocol.
     */
    constructor(uri: Uri) {
        this.uri = uri
        urlString = uri.toString()
        this.url = URL(this.urlString)
    }

    /**
     * Both constructors keep uri, url and the string derived from one source.
     */
    constructor(urlString: String) {
        uri = Uri.parse(urlString)
        this.urlString = urlString
        url = URL(this.urlString)
    }

    fun a(): Uri = uri

    fun b(): URL = url

    override fun toString(): String {
        return urlString
    }
}
