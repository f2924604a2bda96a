/*
 * Binds the launch repositories to the interactor interfaces that the launch component exposes.
 * Each binding is @Reusable, so Dagger may cache and share an instance without tying it to a
 * scope.
 */
package com.privoza.delta.launch.inject

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.forceupdate.AppUpdateInteractor
import com.privoza.delta.forceupdate.ForceUpdateRepository
import com.privoza.delta.launch.AppLaunchRepository
import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class AppLaunchModule {

    @Module
    companion object {
        const val LAUNCH_STEPS = "APP_LAUNCH_STEPS"
    }

    /* Interactors */

    @Reusable
    @Binds
    abstract fun ForceUpdateRepository.bindsForceUpdateRepository(): AppUpdateInteractor

    @Reusable
    @Binds
    abstract fun AppLaunchRepository.bindsAppLaunchRepository(): AppLaunchInteractor
}
