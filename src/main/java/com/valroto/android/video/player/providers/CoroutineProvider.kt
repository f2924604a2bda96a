package com.valroto.android.video.player.providers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * Shared scopes held for the process lifetime; nothing here cancels them, so launched work
 * outlives any single player.
 */
object CoroutineProvider {
    /**
     * Scope for work that must run on the main thread.
     */
    val coroutineScopeMain: CoroutineScope = CoroutineScope(Dispatchers.Main)

    //provides a separate coroutine scope to move onto IO thread.
    val coroutineScopeIo: CoroutineScope = CoroutineScope(Dispatchers.IO)
}
