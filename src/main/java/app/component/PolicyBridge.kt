package app.component

import androidx.lifecycle.t_2
import app.errormetrics.ContentLoadErrorPolicy
import com.privoza.delta.common.policies.enforceOnStart

abstract class Bridge {
    companion object {
        @JvmStatic
        fun ContentLoadErrorPolicy.toLifecycle(): t_2 {
            return enforceOnStart()
        }
    }
}
