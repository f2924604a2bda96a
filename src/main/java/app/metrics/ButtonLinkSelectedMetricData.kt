/*
 * Carries five nullable strings; collection title and modal type default to null, so callers may
 * omit them.
 */
package app.metrics

data class ButtonLinkSelectedMetricData(
    val pageCollectionTitle: String? = null,
    val pageButtonText: String?,
    val pageModalType: String? = null,
    val pageName: String?,
    val pageType: String?
)
