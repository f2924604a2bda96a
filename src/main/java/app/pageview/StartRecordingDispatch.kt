/*
 * Starts recording on the entry's source, passing the options held by sdkState.
 */
package app.pageview

import io.heap.core.api.plugin.contract.Source
import heap.state.SdkState

internal suspend fun startRecordingDispatch(entry: Map.Entry<String, Source>, sdkState: SdkState) =
    entry.value.onStartRecording(sdkState.options)
