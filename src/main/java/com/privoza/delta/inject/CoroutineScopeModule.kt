/*
 * Adds eight startup tasks to the multibound LifecycleObserver set and supplies the application's
 * Policy. Six tasks are wrapped by onStartEnforcer. Two, XidLoadEventSender and
 * SessionIdInitializer, are wrapped by onCreateEnforcer. provideScopePolicy picks its result from
 * the process the Application runs in.
 */
package com.privoza.delta.inject

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.application.coroutine.onCreateEnforcer
import com.privoza.delta.application.coroutine.onStartEnforcer
import com.privoza.delta.common.policies.Policy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import app.help2.HelpEmailShareLauncher
import javax.inject.Singleton
import app.zennonex.ZennonexInitializer
import app.recaptcha.RecaptchaInitializer
import scope.ScopePolicy
import app.startup3.EpgCacheInitializer
import app.startup3.NotificationStatusSync
import app.startup3.SessionIdInitializer
import app.startup3.StartConfigInitializer
import app.startup3.XidLoadEventSender
import util.isMainProcess

@Module
abstract class CoroutineScopeModule {

    @Module
    companion object {

        /**
         * Each receiver is injected as the function's only parameter, and the wrapped result
         * becomes one element of the set.
         */
        @Provides
        @IntoSet
        fun StartConfigInitializer.startConfigLifecycle(): LifecycleObserver =
            onStartEnforcer()

        @Provides
        @IntoSet
        fun XidLoadEventSender.xidLoadLifecycle(): LifecycleObserver =
            onCreateEnforcer()

        @Provides
        @IntoSet
        fun EpgCacheInitializer.epgCacheLifecycle(): LifecycleObserver =
            onStartEnforcer()

        @Provides
        @IntoSet
        fun HelpEmailShareLauncher.helpEmailLifecycle(): LifecycleObserver =
            onStartEnforcer()

        @Provides
        @IntoSet
        fun ZennonexInitializer.zennonexLifecycle(): LifecycleObserver =
            onStartEnforcer()

        @Provides
        @IntoSet
        fun NotificationStatusSync.notificationSyncLifecycle(): LifecycleObserver =
            onStartEnforcer()

        @Provides
        @IntoSet
        fun RecaptchaInitializer.recaptchaLifecycle(): LifecycleObserver =
            onStartEnforcer()

        @Provides
        @IntoSet
        fun SessionIdInitializer.sessionIdLifecycle(): LifecycleObserver =
            onCreateEnforcer()


        @JvmStatic
        @Provides
        @Singleton
        fun provideScopePolicy(context: Application, policy: @JvmSuppressWildcards ScopePolicy<Boolean>): Policy {
            return when {
                context.isMainProcess -> policy
                else -> Policy.EMPTY.get()
            }
        }
    }
}
