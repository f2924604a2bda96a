/*
 * Dagger module that adds each launch task to the multibound Set<BackgroundExecute> injected into
 * BackgroundInitializers. Each abstract @Binds @IntoSet method has no body; Dagger adds the given
 * implementation to the set. A new task needs another such method for its own class. Set order
 * carries no meaning, since the initializer starts all entries concurrently.
 */
package com.privoza.delta.application.inject

import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchBackgroundExecutor
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchBackgroundExecutor
import com.privoza.delta.analytics.metrics.localytics.LocalyticsExecutor
import com.privoza.delta.analytics.metrics.nielsen.NielsenBackgroundExecute
import com.privoza.delta.analytics.metrics.segment.AnalyticsHelperBackgroundExecute
import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.authentication.launchStep.AuthManagerExecutor
import com.privoza.delta.forceupdate.AppUpgradeCheckExecutor
import com.privoza.delta.home.cache.HomeScreenCategoriesCacheBackground
import com.privoza.delta.profile.AnonymousLoginLaunchBackgroundExecute
import com.privoza.delta.profile.ProfileLaunchBackgroundExecute
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

/**
 * The component that installs this module must also reach BackgroundInitializers for these tasks
 * to be run.
 */
@Module
abstract class BackgroundExecuteModule {
    @Binds
    @IntoSet
    abstract fun bindProfileLaunchBackgroundExecute(bean: ProfileLaunchBackgroundExecute): BackgroundExecute

    @Binds
    @IntoSet
    abstract fun bindAnonymousLoginLaunchBackgroundExecute(bean: AnonymousLoginLaunchBackgroundExecute): BackgroundExecute

    @Binds
    @IntoSet
    abstract fun bindAdobeLaunchBackgroundExecutor(bean: AdobeLaunchBackgroundExecutor): BackgroundExecute

    @Binds
    @IntoSet
    abstract fun bindNielsenBackgroundExecute(bean: NielsenBackgroundExecute): BackgroundExecute

    @Binds
    @IntoSet
    abstract fun bindLocalyticsExecutor(bean: LocalyticsExecutor): BackgroundExecute

    @Binds
    @IntoSet
    abstract fun bindCcpaLaunchBackgroundExecutor(bean: CcpaLaunchBackgroundExecutor): BackgroundExecute

    @Binds
    @IntoSet
    abstract fun bindAnalyticsHelperBackgroundExecute(bean: AnalyticsHelperBackgroundExecute): BackgroundExecute

    @Binds
    @IntoSet
    abstract fun bindAppUpgradeCheckExecutor(bean: AppUpgradeCheckExecutor): BackgroundExecute

    @Binds
    @IntoSet
    abstract fun bindAuthManagerExecutor(bean: AuthManagerExecutor): BackgroundExecute

    /**
     * Bindings only register tasks and declare no order or dependency between them, so a task
     * needing another's result must wait for it itself.
     */
    @Binds
    @IntoSet
    abstract fun bindHomeScreenCategoriesCacheBackground(bean: HomeScreenCategoriesCacheBackground): BackgroundExecute
}
