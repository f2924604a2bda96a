/*
 * Dagger module that provides the given context's application context, under a qualifier, and the
 * Application cast from it.
 */
package com.privoza.delta.common.inject

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class ContextModule(private val context: Context) {

    @ApplicationContext
    @Provides
    fun providesApplicationContext(): Context {
        return context.applicationContext
    }

    @Provides
    fun providesApplication(@ApplicationContext context: Context): Application {
        // The cast throws if the application context is not an Application.
        return context as Application
    }
}
