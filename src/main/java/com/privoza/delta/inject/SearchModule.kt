/*
 * Supplies SearchScreenEventHandlerImpl wherever SearchScreenEventHandler is injected; @Reusable
 * lets Dagger share an instance but doesn't promise one.
 */
package com.privoza.delta.inject

import com.privoza.delta.eventhandler.SearchScreenEventHandler
import com.privoza.delta.eventhandler.SearchScreenEventHandlerImpl
import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
internal abstract class SearchModule {

    @Binds
    @Reusable
    abstract fun bindSearchScreenEventHandler(
        searchScreenEventHandlerImpl: SearchScreenEventHandlerImpl
    ): SearchScreenEventHandler
}
