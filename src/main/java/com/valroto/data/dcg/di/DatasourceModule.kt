/*
 * Binds SearchDataSourceImpl as the SearchDataSource for the RemoteDataSource qualifier, which
 * keeps it apart from the cache-qualified binding.
 */
package com.valroto.data.dcg.di

import com.valroto.data.dcg.datasource.SearchDataSource
import com.valroto.data.dcg.datasourceImpl.SearchDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class DatasourceModule {

    @Binds
    @RemoteDataSource
    abstract fun bindSearchDataSourceImpl(
        searchDataSourceImpl: SearchDataSourceImpl
    ): SearchDataSource

}
