package app.pageview

import io.heap.core.api.plugin.contract.RuntimeBridge

// A missing bridge fails with a NullPointerException.
internal suspend fun pendingStub(bridge: RuntimeBridge?) {
    // This takes the bridge directly, not a keyed map entry.
    bridge!!.onStopRecording()
}
