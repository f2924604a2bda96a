/*
 * Adapts a CollectionItemModel into a LifecycleObserver by passing it to enforceOnStart, exposed
 * as a static extension.
 */
package app.component3

import androidx.lifecycle.LifecycleObserver
import app.discovery.CollectionItemModel
import com.privoza.delta.common.policies.enforceOnStart

abstract class NestedPolicyMapper {
    companion object {
        @JvmStatic
        fun CollectionItemModel.mapPolicy(): LifecycleObserver = enforceOnStart(this)
    }
}
