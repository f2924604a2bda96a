/*
 * Dagger module for the authentication graph. The companion object provides the AuthManager,
 * created once per ApplicationScope as an AuthManagerBridge. It also provides the provider list
 * event handler, built from the injected D2C flag and DalreRoHelper. The abstract binding supplies
 * PlayabilityStateSelectorImpl wherever PlayabilityStateSelector is requested.
 */
package com.privoza.delta.authentication.inject

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.AuthManagerBridge
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler
import com.privoza.delta.authentication.utils.PlayabilityStateSelectorImpl
import com.privoza.delta.common.inject.IsD2CApp
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.dalrero.DalreRoHelper
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import kotlin.jvm.JvmStatic

@Module
internal abstract class AuthManagerModule {
    @Module
    companion object {
        @Provides
        @ApplicationScope
        @JvmStatic
        fun provideAuthManager(): AuthManager {
            return AuthManagerBridge()
        }

        @Provides
        @Reusable
        @JvmStatic
        fun providesProviderListScreenEventHandler(
                @IsD2CApp isD2CApp: Boolean,
                dalreRoHelper: DalreRoHelper
        ): ProviderListScreenEventHandler {
            return ProviderListScreenEventHandler(isD2CApp, dalreRoHelper)
        }
    }

    @Reusable
    @Binds
    abstract fun bindPlayabilityStateSelector(playabilityStateSelectorImpl: PlayabilityStateSelectorImpl): PlayabilityStateSelector
}
