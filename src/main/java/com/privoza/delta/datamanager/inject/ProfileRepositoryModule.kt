/*
 * Injecting ProfileRepository yields DefaultProfileRepository, which needs a constructor Dagger
 * can call.
 */
package com.privoza.delta.datamanager.inject

import com.privoza.delta.datamanager.repository.profile.DefaultProfileRepository
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import dagger.Binds
import dagger.Module

@Module
abstract class ProfileRepositoryModule {

    @Binds
    abstract fun bindProfileRepo(repo: DefaultProfileRepository): ProfileRepository
}
