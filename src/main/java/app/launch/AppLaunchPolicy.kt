/*
 * The apply override does no work of its own and returns the provider's workScheduler as its
 * Disposable.
 */
package app.launch

import async.Disposable
import com.privoza.delta.common.policies.Policy
import app.launch2.LaunchStateProvider

class AppLaunchPolicy(
    private val interactor: LaunchStateProvider
) : Policy {

    override fun apply(): Disposable = interactor.workScheduler
}
