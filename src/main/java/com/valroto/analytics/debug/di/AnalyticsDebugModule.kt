/*
 * Dagger bindings that expose the debug recorder and screen launcher through their interfaces,
 * each under a @Named qualifier.
 */
package com.valroto.analytics.debug.di

import app.analytics6.DebugScreenLauncher
import app.analytics6.EventRecorder
import com.valroto.analytics.debug.AnalyticsRecorderImpl
import com.valroto.analytics.debug.MappingScreenLauncherImpl
import dagger.Binds
import dagger.Module
import javax.inject.Named

@Module
abstract class AnalyticsDebugModule {
    /**
     * An injection site gets this binding only by asking for EventRecorder with exactly the same
     * name string.
     */
    @Binds
    @Named(value = "DebugEventLogger")
    abstract fun bindAnalyticsRecorderImpl(analyticsRecorderImpl: AnalyticsRecorderImpl): EventRecorder

    @Binds
    @Named(value = "DebugScreenLauncher")
    abstract fun bindMappingScreenLauncherImpl(mappingScreenLauncherImpl: MappingScreenLauncherImpl): DebugScreenLauncher
}
