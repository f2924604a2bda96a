/*
 * Supplies the error-code URL given at module construction, qualified by DalreRoCodeUrl, with null
 * becoming empty.
 */
package com.privoza.delta.network.dalrero.dependencyinjection

import com.privoza.delta.inject.ApplicationScope
import dagger.Module
import dagger.Provides

@Module
class DalreRoApiModule(private val errorCodeUrl: String?) {

    @ApplicationScope
    @Provides
    @DalreRoCodeUrl
    fun provideOnScreenUrl(): String {
        return errorCodeUrl ?: ""
    }
}
