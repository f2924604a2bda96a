/*
 * Shares one KeyRing through a SingleSubject, so callers may subscribe before init runs and
 * receive it once init supplies it from the context's common component.
 */
package com.privoza.delta.common

import android.content.Context
import com.privoza.delta.common.inject.commonComponent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

class KeyRingManager {

    companion object {

        private lateinit var keyRing: KeyRing
        private val subject: SingleSubject<KeyRing> = SingleSubject.create()

        @JvmStatic
        fun getKeyRingObservable(): Observable<KeyRing> = subject.toObservable()

        @JvmStatic
        fun getKeyRingSingle(): Single<KeyRing> = subject

        @JvmStatic
        fun init(context: Context) {

            // Only the first init call reads and emits the key ring; later calls leave the stored
            // value unchanged.
            if (!subject.hasValue()) {
                keyRing = context.commonComponent.keyRing
                subject.onSuccess(keyRing)
            }

        }
    }

}
