/*
 * Binds SearchRepositoryImpl and ExploreRepositoryImpl to their repository interfaces, so
 * consumers inject SearchRepository and ExploreRepository without referring to the concrete
 * classes. Neither binding has a qualifier.
 */
package com.valroto.data.dcg.di

import com.privoza.delta.repository.search.ExploreRepository
import com.privoza.delta.repository.search.SearchRepository
import com.valroto.data.dcg.repository.search.ExploreRepositoryImpl
import com.valroto.data.dcg.repository.search.SearchRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class RepositoryModule {
    @Binds
    abstract fun bindSearchRepositoryImpl(
        searchRepositoryImpl: SearchRepositoryImpl
    ): SearchRepository

    @Binds
    abstract fun bindExploreRepositoryImpl(
        exploreRepositoryImpl: ExploreRepositoryImpl
    ): ExploreRepository

}
