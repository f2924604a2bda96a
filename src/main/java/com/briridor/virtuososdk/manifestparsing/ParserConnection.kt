package com.briridor.virtuososdk.manifestparsing

import java.net.HttpURLConnection
import java.net.URL
import okio.BufferedSource

/**
 * Result of a parser connection attempt. This class does not disconnect the held HttpURLConnection.
 */
data class ParserConnection(val responseCode: Int, val source: BufferedSource?, val httpConnection: HttpURLConnection?, val errorCode: Int, val connectedURL: URL?) {
    val connectedUrl: URL? get() = connectedURL
}
