/*
 * Java-callable extension that applies enforceOnStart to a WelmeTecBinder and returns the result
 * as a LifecycleObserver.
 */
package extensions

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.policies.enforceOnStart
import welmetec.WelmeTecBinder

abstract class ViewModelExtensions {
    companion object {
        @JvmStatic
        fun WelmeTecBinder.toViewModel(): LifecycleObserver {
            return this.enforceOnStart();
        }
    }
}
