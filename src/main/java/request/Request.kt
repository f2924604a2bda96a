/*
 * Holds one outgoing network request: its id, description, URL, headers, raw body and optional
 * content type.
 */
package request

data class Request(
    val id: String,
    val description: String,
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray,
    val contentType: String?
)
