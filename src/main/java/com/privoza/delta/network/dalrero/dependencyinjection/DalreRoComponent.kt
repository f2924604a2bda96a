/*
 * Application-scoped component that builds from DalreRoRepoModule plus CommonComponent's exposed
 * bindings and hands out the ErrorCodeRepository.
 */
package com.privoza.delta.network.dalrero.dependencyinjection

import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.dalrero.network.ErrorCodeRepository
import dagger.Component

@ApplicationScope
@Component(
    modules = [DalreRoRepoModule::class],
    dependencies = [CommonComponent::class])
interface DalreRoComponent {
    fun getRepo(): ErrorCodeRepository
}
