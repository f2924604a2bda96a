/*
 * Supplies Dagger bindings from static companion functions. Each is @Reusable, so Dagger may cache
 * and share an instance but does not guarantee a single one.
 */
package com.privoza.delta.inject.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.privoza.delta.cms.R
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationContext
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.Reusable
import kotlin.jvm.JvmStatic

/**
 * This module creates dependencies for the CMS module.
 */
@Module
abstract class CmsModule {
    companion object {

        @Provides
        @Reusable
        @JvmStatic
        fun provideBuildFlavor(@ApplicationContext context: Context): BuildFlavor {
            // first throws NoSuchElementException if no BuildFlavor has a gradleName equal to the
            // build_flavor string resource.
            return context.getString(R.string.build_flavor).let { buildFlavor ->
                BuildFlavor.values()
                    .first { it.gradleName == buildFlavor }
            }
        }

        @Provides
        @Reusable
        @JvmStatic
        fun provideSharedPrefs(app: Application): SharedPreferences {
            // Returns the application's default SharedPreferences file.
            return PreferenceManager.getDefaultSharedPreferences(app)
        }

        @Provides
        @Reusable
        @JvmStatic
        fun provideGson(): Gson {
            return Gson()
        }
    }
}
