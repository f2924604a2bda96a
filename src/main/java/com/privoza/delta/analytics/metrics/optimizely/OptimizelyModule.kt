/*
 * Dagger module that binds OptimizelyABHelper as ABHelper. It also provides two named strings: the
 * project id read from resources and the SDK key taken from KeyRing.
 */
package com.privoza.delta.analytics.metrics.optimizely

import android.content.res.Resources
import com.privoza.delta.analytics.R
import com.privoza.delta.common.KeyRing
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named

@Module
abstract class OptimizelyModule {

    @Reusable
    @Binds
    abstract fun bindAbHelper(helper: OptimizelyABHelper): ABHelper


    companion object {
        @Named("optimizely_project_Id")
        private const val OPTIMIZELY_PROJECT_ID = "optimizely_project_Id"

        @Named("optimizely_sdk_key")
        private const val OPTIMIZELY_SDK_KEY = "optimizely_sdk_key"

        @JvmStatic
        @Provides
        @Named(OPTIMIZELY_PROJECT_ID)
        fun provideProjectId(resources: Resources): String =
                resources.getString(R.string.optimizely_x_project_id)

        @JvmStatic
        @Provides
        @Named(OPTIMIZELY_SDK_KEY)
        fun provideSdkKey(keyRing: KeyRing): String = keyRing.optimizelyXEnvironmentKey
    }
}
