/*
 * Dagger generates this component's implementation from MvpdMarketingModule and
 * BriridorInitializerModule and takes further bindings from ApplicationComponent. ApplicationScope
 * bindings are kept as one instance per component.
 */
package com.briveria.foxnation

import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.inject.ApplicationScope
import com.briveria.foxnation.mvpd.inject.MvpdMarketingModule
import com.briveria.foxnation.briridor.inject.BriridorInitializerModule
import dagger.Component

@Component(modules = [MvpdMarketingModule::class, BriridorInitializerModule::class],
        dependencies = [ApplicationComponent::class])
@ApplicationScope
interface FoxNationComponentImpl : FoxNationComponent
