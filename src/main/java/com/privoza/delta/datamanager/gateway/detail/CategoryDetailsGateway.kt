/*
 * Fetches category detail screens: each call waits for the NetworkManager Single, then chains that
 * manager's request for the given URL.
 */
package com.privoza.delta.datamanager.gateway.detail

import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import io.reactivex.Single
import javax.inject.Inject

class CategoryDetailsGateway @Inject constructor(private val networkManager: Single<NetworkManager>) {
    fun getCategoryDetailsScreen(url: String): Single<CategoryDetailsScreen> {
        return networkManager.flatMap { it.getCategoryDetailsScreen(url) }
    }
}
