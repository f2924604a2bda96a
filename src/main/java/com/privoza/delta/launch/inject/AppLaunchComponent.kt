/*
 * Exposes the launch interactors and the launch activity subcomponent factory, and injects members
 * into the upgrade activity and the splash fragment. An application implementing Owner makes it
 * reachable.
 */
package com.privoza.delta.launch.inject

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.forceupdate.AppUpdateInteractor
import com.privoza.delta.forceupdate.AppUpgradeActivity
import com.privoza.delta.launch.ui.SplashFragment

interface AppLaunchComponent {

    val appUpdateInteractor: AppUpdateInteractor
    val appLaunchInteractor: AppLaunchInteractor
    val appLaunchActivityComponentFactory: AppLaunchActivityComponent.Factory

    interface Owner {
        val appLaunchComponent: AppLaunchComponent
    }

    fun inject(activity: AppUpgradeActivity)
    fun inject(fragment: SplashFragment)
}
