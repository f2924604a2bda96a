/*
 * Bundles the content URL, panel lists and tracking data for paginated screen loading.
 */
package app.screen.usecase

data class GetScreenPaginatedUseCaseRequest(
    val contentUrl: String,
    val screenPanels: List<Any?>,
    val trackingData: Any?,
    val supportedPNRPanel: List<Any?>
)
