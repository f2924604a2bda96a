/*
 * Forwards each getExploreData call straight to the SearchDataSource injected under the
 * RemoteDataSource qualifier and returns its AbstractScreen unchanged, so results and exceptions
 * pass through untouched.
 */
package com.valroto.data.dcg.datasourceImpl

import com.privoza.delta.network.model.shared.AbstractScreen
import com.valroto.data.dcg.datasource.SearchDataSource
import com.valroto.data.dcg.di.RemoteDataSource
import javax.inject.Inject

class CacheSearchDataSourceImpl @Inject constructor(
    @RemoteDataSource private val searchDataSource: SearchDataSource
) : SearchDataSource {

    override suspend fun getExploreData(): AbstractScreen {
        return searchDataSource.getExploreData()
    }
}
