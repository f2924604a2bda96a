package com.privoza.delta.inject.module

import android.app.Application
import android.content.Context
import com.privoza.delta.inject.ApplicationContext
import dagger.Module
import dagger.Provides

/**
 * This module provides access to the application [Context] and the [Application].
 */
@Module
class ContextModule(private val context: Context) {
    /**
     * Always hands out the application context, so injected holders never keep an activity alive.
     */
    @Provides
    @ApplicationContext
    fun providesApplicationContext(): Context = context.applicationContext

    /**
     * Cast fails unless the module was built with a context whose application context is the
     * Application.
     */
    @Provides
    fun providesApplication(@ApplicationContext context: Context): Application = context as Application
}
