package app.navigation

import androidx.lifecycle.t_2
import com.privoza.delta.common.policies.enforceOnStart
import cookiepolicy.CookiePolicyPresenter

abstract class PolicyLiveDataFactory {
    companion object {
        @JvmStatic
        fun CookiePolicyPresenter.policyLiveData(): t_2 {
            return enforceOnStart()
        }
    }
}
