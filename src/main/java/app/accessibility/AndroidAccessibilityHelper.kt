/*
 * Bridges the platform AccessibilityManager to the app's AccessibilityHelper. It reports whether
 * spoken-feedback services are on, streams touch-exploration changes as an Observable, and sends
 * announcement events. Each subscription to observeTouchExploration registers its own listener
 * through subscribeTouchState and removes it through unsubscribeTouchState when the subscriber
 * disposes, so the class itself keeps no listener state.
 */
package app.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class AndroidAccessibilityHelper(private val context: Context) : AccessibilityHelper {

    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * Emits hasEnabledServices() first so a subscriber gets a value at once, then forwards each
     * touch-exploration change. The cancellable is set before registering. The isDisposed check
     * skips registration if the subscriber disposed during that first onNext, so no listener is
     * left attached.
     */
    private fun subscribeTouchState(source: ObservableEmitter<Boolean>) {
        source.onNext(hasEnabledServices())
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
            emitTouchState(source, isEnabled)
        }
        source.setCancellable { unsubscribeTouchState(listener) }
        if (!source.isDisposed) {
            accessibilityManager.addTouchExplorationStateChangeListener(listener)
        }
    }

    private fun emitTouchState(
        source: ObservableEmitter<Boolean>,
        isEnabled: Boolean
    ) {
        source.onNext(isEnabled)
    }

    private fun unsubscribeTouchState(
        listener: AccessibilityManager.TouchExplorationStateChangeListener
    ) {
        accessibilityManager.removeTouchExplorationStateChangeListener(listener)
    }

    /**
     * True only when accessibility is on and at least one spoken-feedback service is enabled. With
     * accessibility off, the service list is never queried.
     */
    private fun queryEnabledServices(context: Context): Boolean {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        return if (accessibilityManager.isEnabled) {
            val enabledAccessibilityServiceList =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            enabledAccessibilityServiceList.isNotEmpty()
        } else {
            false
        }
    }

    override fun observeTouchExploration(): Observable<Boolean> =
        Observable.create { source -> subscribeTouchState(source) }

    /**
     * Does nothing while accessibility is off. Otherwise the view initializes the event, and the
     * event is then sent as an announcement carrying every given text item.
     */
    override fun announceEvent(view: View, text: List<CharSequence>) {
        if (!accessibilityManager.isEnabled) return
        val e = AccessibilityEvent.obtain()
        view.onInitializeAccessibilityEvent(e)
        e.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        e.text.addAll(text)
        accessibilityManager.sendAccessibilityEvent(e)
    }

    override fun hasEnabledServices(): Boolean = queryEnabledServices(context)
}
