package dash.manifest

/**
 * The Period the parser is in: its start and duration in milliseconds, its BaseURL and attributes.
 */
internal class DashPeriod(val startMs: Long, val durationMs: Long) {
    var baseUrl: String = ""
    var attributes: Map<String, String> = emptyMap()
}
