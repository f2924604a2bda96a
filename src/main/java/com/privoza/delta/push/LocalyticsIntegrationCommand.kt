/*
 * Passes a received push payload to Localytics for display once a messaging signal arrives,
 * coordinating through two BehaviorSubjects shared in the companion object; integrate announces on
 * one subject and then waits on the other.
 */
package com.privoza.delta.push

import android.content.Context
import android.os.Bundle

import com.localytics.androidx.Localytics

import io.reactivex.subjects.BehaviorSubject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import timber.log.Timber

class LocalyticsIntegrationCommand {

    companion object {
        @JvmField
        val messagingListenerSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
        @JvmField
        val localyticsListenerSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

        @JvmStatic
        fun integrate(data: Bundle, context: Context) {
            val isDataEmpty = data.isEmpty
            Timber.d("Data is empty: $isDataEmpty")
            localyticsListenerSubject.onNext(true)
            // A BehaviorSubject replays its latest value, so an earlier signal triggers display at
            // once; take(1) limits each call to one display.
            messagingListenerSubject.take(1).subscribe({
                // Only payloads that carry data are shown as a notification
                if (!isDataEmpty) {
                    Localytics.displayPushNotification(data)
                }
            }, { e: Throwable ->
                Timber.e(e)
            })
        }
    }
}
