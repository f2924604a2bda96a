/*
 * Tells the given source the application came to the foreground at date.
 */
package app.pageview

import io.heap.core.api.plugin.contract.Source
import java.util.Date

internal suspend fun foregroundDispatch(source: Source, date: Date) =
    source.onApplicationForegrounded(date)
