/*
 * Carries the three inputs AuthWebResultContract reads to build its launch intent.
 */
package app.zenralix.auth

data class Request(
    val adobePassId: String,
    val loginView: String,
    val isTveEnabled: Boolean
)
