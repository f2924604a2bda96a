/*
 * Reports screen-reader state and sends spoken announcements through the system
 * AccessibilityManager of the application context; the state observable starts from the
 * spoken-feedback check and then follows touch-exploration changes.
 */
package com.privoza.delta.common.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import com.privoza.delta.inject.ApplicationContext

import io.reactivex.Observable

import javax.inject.Inject

class AccessibilityHelperImpl @Inject constructor(
        @ApplicationContext private val context: Context
) : AccessibilityHelper {

    private val accessibilityManager: AccessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun isScreenReaderEnabled() = isScreenReaderOn(context)

    override fun sendCustomEvent(view: View, text: List<String>) {
        if (accessibilityManager.isEnabled) {
            // The view fills in its source details first; the event is then marked as an
            // announcement carrying every given string.
            val e = AccessibilityEvent.obtain()
            view.onInitializeAccessibilityEvent(e)
            e.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            e.text.addAll(text)
            accessibilityManager.sendAccessibilityEvent(e)
        }
    }

    override fun sendCustomEvent(view: View, text: String) = sendCustomEvent(view, listOf(text))

    override fun getScreenReaderEnabledState(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(isScreenReaderEnabled())

            // Later values report touch exploration state, not the spoken-feedback check used for
            // the first value, so the two may differ.
            val stateChangeListener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
                emitter.onNext(enabled)
            }

            emitter.setCancellable {
                accessibilityManager.removeTouchExplorationStateChangeListener(stateChangeListener)
            }

            // Skips registering if the subscriber disposed during the first onNext; the
            // cancellable is set beforehand so disposal after registration removes the listener.
            if (!emitter.isDisposed) {
                accessibilityManager.addTouchExplorationStateChangeListener(stateChangeListener)
            }
        }
    }

    private fun isScreenReaderOn(ctx: Context): Boolean {
        val accessibilityManager =
                ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // True only when accessibility is on and at least one enabled service gives spoken
        // feedback.
        return accessibilityManager.isEnabled && accessibilityManager
                .getEnabledAccessibilityServiceList(
                        AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
    }
}
