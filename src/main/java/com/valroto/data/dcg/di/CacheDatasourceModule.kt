/*
 * Binds CacheSearchDataSourceImpl as the SearchDataSource that is injected wherever the
 * CacheDataSource qualifier is requested.
 */
package com.valroto.data.dcg.di

import com.valroto.data.dcg.datasource.SearchDataSource
import com.valroto.data.dcg.datasourceImpl.CacheSearchDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class CacheDatasourceModule {
    @Binds
    @CacheDataSource
    abstract fun bindSearchDataSourceImpl(cacheSearchDataSourceImpl: CacheSearchDataSourceImpl):SearchDataSource

}
