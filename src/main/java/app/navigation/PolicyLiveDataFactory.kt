/*
 * Exposes enforceOnStart on a CookiePolicyPresenter as a static, Java-callable extension that
 * returns a LifecycleObserver.
 */
package app.navigation

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.policies.enforceOnStart
import cookiepolicy.CookiePolicyPresenter

abstract class PolicyLiveDataFactory {
    companion object {
        @JvmStatic
        fun CookiePolicyPresenter.policyLiveData(): LifecycleObserver {
            return enforceOnStart()
        }
    }
}
