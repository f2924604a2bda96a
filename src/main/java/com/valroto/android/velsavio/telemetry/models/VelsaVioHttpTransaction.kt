package com.valroto.android.velsavio.telemetry.models

import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioNetworkFailure
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import java.net.URLConnection

/**
 * Data class representing an HTTP transaction, including request and response details.
 * @param url The URL of the HTTP request.
 * @param httpMethod The HTTP method used for the request.
 * @param startTimeMs The start time of the request in milliseconds.
 * @param endTimeMs The end time of the request in milliseconds.
 * @param verbosity The verbosity level of the telemetry log.
 * @param message An optional message associated with the transaction.
 * @param statusCode The HTTP status code of the response.
 * @param bytesSent The number of bytes sent in the request.
 * @param bytesReceived The number of bytes received in the response.
 * @param responseBody The body of the response, if available.
 * @param params The parameters of the request.
 * @param urlConnection The URLConnection object, if available.
 * @param failure The network failure type, if any.
 */
data class VelsaVioHttpTransaction(
    val url: String,
    val httpMethod: String,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val verbosity: VelsaVioVerbosity = VelsaVioVerbosity.VERBOSE,
    val message: String? = null,
    val statusCode: Int = 0,
    val bytesSent: Long = 0,
    val bytesReceived: Long = 0,
    val responseBody: String? = null,
    var params: Map<String, String> = emptyMap(),
    val urlConnection: URLConnection? = null,
    val failure: VelsaVioNetworkFailure = VelsaVioNetworkFailure.UNKNOWN,
)
