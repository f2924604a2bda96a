package com.valroto.android.video.player.providers

import qz0.c1_2
import qz0.m0_2
import qz0.n0_2

/**
 * Shared scopes held for the process lifetime; nothing here cancels them, so launched work
 * outlives any single player.
 */
object CoroutineProvider {
    /**
     * Scope for work that must run on the main thread.
     */
    val coroutineScopeMain: m0_2 = n0_2.a(c1_2.c())

    //provides a separate coroutine scope to move onto IO thread.
    val coroutineScopeIo: m0_2 = n0_2.a(c1_2.b())
}
