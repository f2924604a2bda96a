package app.component3

import androidx.lifecycle.t_2
import app.discovery.ConfirmationViewDelegate
import com.privoza.delta.common.policies.enforceOnStart

abstract class PolicyMapper {
    companion object {
        @JvmStatic
        fun ConfirmationViewDelegate.mapPolicy(): t_2 = enforceOnStart(this)
    }
}
