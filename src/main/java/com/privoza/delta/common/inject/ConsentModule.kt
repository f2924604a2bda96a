/*
 * Binds ConsentPersistenceDelegate as the ConsentPersistence implementation and exposes its
 * current consent value as the qualified initial ConsentState.
 */
package com.privoza.delta.common.inject

import com.privoza.delta.common.consent.ConsentPersistence
import com.privoza.delta.common.consent.ConsentPersistenceDelegate
import com.privoza.delta.common.consent.ConsentState

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
abstract class ConsentModule {
    @Binds
    abstract fun ConsentPersistenceDelegate.bindAs(): ConsentPersistence

    @Module
    companion object {
        @Reusable
        @JvmStatic
        @Provides
        @InitialState
        fun ConsentPersistence.provideInitialState(): ConsentState {
            return consent
        }
    }
}
