package app.pageview

import io.heap.core.api.plugin.contract.RuntimeBridge
import java.util.Date

// A missing bridge fails with a NullPointerException.
internal suspend fun backgroundFallback(bridge: RuntimeBridge?, date: Date) =
    bridge!!.onApplicationBackground(date)
