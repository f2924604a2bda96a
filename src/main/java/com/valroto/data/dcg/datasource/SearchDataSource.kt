/*
 * Declares one suspending call that supplies the explore screen as an AbstractScreen.
 */
package com.valroto.data.dcg.datasource

import com.privoza.delta.network.model.shared.AbstractScreen

interface SearchDataSource {

    suspend fun getExploreData(): AbstractScreen
}
