/*
 * Injecting PlayerRepository yields PlayerRepositoryImpl, which needs a constructor Dagger can
 * call.
 */
package com.privoza.delta.datamanager.inject

import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.datamanager.PlayerRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class PlayerRepositoryModule {
    @Binds
    abstract fun bindPlayerRepository(playerRepositoryImpl: PlayerRepositoryImpl): PlayerRepository
}
