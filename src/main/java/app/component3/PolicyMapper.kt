/*
 * Adapts a ConfirmationViewDelegate into a LifecycleObserver by passing it to enforceOnStart,
 * exposed as a static extension.
 */
package app.component3

import androidx.lifecycle.LifecycleObserver
import app.discovery.ConfirmationViewDelegate
import com.privoza.delta.common.policies.enforceOnStart

abstract class PolicyMapper {
    companion object {
        @JvmStatic
        fun ConfirmationViewDelegate.mapPolicy(): LifecycleObserver = enforceOnStart(this)
    }
}
