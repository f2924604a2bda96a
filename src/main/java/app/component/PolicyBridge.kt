/*
 * Adapts a ContentLoadErrorPolicy into a LifecycleObserver by returning its enforceOnStart()
 * result. Java code can call this as a static method of Bridge.
 */
package app.component

import androidx.lifecycle.LifecycleObserver
import app.errormetrics.ContentLoadErrorPolicy
import com.privoza.delta.common.policies.enforceOnStart

abstract class Bridge {
    companion object {
        @JvmStatic
        fun ContentLoadErrorPolicy.toLifecycle(): LifecycleObserver {
            return enforceOnStart()
        }
    }
}
