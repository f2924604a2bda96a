package com.privoza.delta.common.policies

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * A policy governs lifecycle of some resource/stream.
 * When applied, returned [Disposable] can be terminated to remove/clean up policy enforcement
 */
interface Policy {
    /**
     * Each call starts a fresh enforcement; disposing the returned handle ends only that one.
     */
    fun apply(): Disposable

    /**
     * create() yields a no-op policy whose handle is an empty disposable.
     */
    companion object PolicyFactory {
        fun create(): Policy = object : Policy {
            override fun apply(): Disposable = Disposables.empty()
        }
    }
}
