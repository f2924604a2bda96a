/*
 * Tells the given source the application went to the background at date.
 */
package app.pageview

import io.heap.core.api.plugin.contract.Source
import java.util.Date

internal suspend fun backgroundDispatch(source: Source, date: Date) =
    source.onApplicationBackgrounded(date)
