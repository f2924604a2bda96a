/*
 * Gives Dagger the object returned by OfflineManager.getInstance(), marked @Reusable so the
 * component may cache and reuse it.
 */
package com.privoza.delta.inject

import dagger.Module
import dagger.Provides
import dagger.Reusable
import app.download.model.OfflineManager

@Module
abstract class ServiceModule {

    @Module
    companion object {
        @Provides
        @Reusable
        fun offlineManager(): OfflineManager {
            return OfflineManager.getInstance()
        }

    }
}
