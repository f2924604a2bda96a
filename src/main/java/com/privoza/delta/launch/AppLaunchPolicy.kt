/*
 * Applies the launch policy by starting the interactor's launch-step subscription and returning
 * its Disposable, the only handle this class offers for ending it.
 */
package com.privoza.delta.launch

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AppLaunchPolicy @Inject constructor(
    private val appLaunchInteractor: AppLaunchInteractor
) : Policy {

    override fun apply(): Disposable = appLaunchInteractor.subscribeLaunchSteps()

}
