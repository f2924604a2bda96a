/*
 * Supplies Dagger with a PlayabilityNavigationVisitor, built from the BuildUtils D2c check and the
 * profile account interactor.
 */
package com.privoza.delta.modeladaptation.inject

import android.app.Application
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityNavigationVisitor
import com.privoza.delta.profile.ProfileAccountInteractor
import dagger.Module
import dagger.Provides
import dagger.Reusable
import kotlin.jvm.JvmStatic

@Module
@Suppress("unused")
abstract class ModelAdaptationModule {

    @Module
    @Suppress("UtilityClassWithPublicConstructor")
    companion object {
        @JvmStatic
        @Provides
        @Reusable
        fun providePlayabilityNavigationVisitor(
            context: Application,
            profileInteractor: ProfileAccountInteractor
        ): PlayabilityNavigationVisitor {
            // isD2cBuild is evaluated once, when the visitor is provided, not on each use.
            return PlayabilityNavigationVisitor(
                isD2cBuild = BuildUtils.isD2cBuild(context),
                profileInteractor = profileInteractor
            )
        }
    }
}
