/*
 * Tells the source held in a map entry to stop recording.
 */
package app.pageview

import io.heap.core.api.plugin.contract.Source

internal suspend fun stopRecordingDispatch(entry: Map.Entry<String, Source>) =
    entry.value.onStopRecording()
