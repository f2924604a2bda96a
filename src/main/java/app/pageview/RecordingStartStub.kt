package app.pageview

import io.heap.core.api.plugin.contract.RuntimeBridge
import heap.state.SdkState

// The options are read before a missing bridge fails with a NullPointerException.
internal suspend fun recordingStartStub(bridge: RuntimeBridge?, sdkState: SdkState) {
    val options = sdkState.options
    // Unlike the dispatch version, this calls a bridge instead of a source.
    bridge!!.onStartRecording(options)
}
