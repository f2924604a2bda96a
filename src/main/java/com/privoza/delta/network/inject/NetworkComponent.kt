/*
 * Gives the rest of the app access to the shared objects of the network layer. These are the
 * network and profile managers, the user agent, the error-message helper, the JSON adapter factory
 * and the image helper.
 */
package com.privoza.delta.network.inject

import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.network.adapter.ImagesHelper
import com.privoza.delta.network.dalrero.DalreRoHelper
import com.squareup.moshi.JsonAdapter

import io.reactivex.Single

interface NetworkComponent {
    fun getNetworkManager(): Single<NetworkManager>

    fun getUserAgentProvider(): UserAgentProvider

    val dalreRoHelper: DalreRoHelper

    val jsonAdapterFactory: JsonAdapter.Factory

    val imagesHelper: ImagesHelper

    val profileManager: Single<ProfileManager>

    /**
     * Plain counterpart of the profileManager Single, for callers that need the object directly
     * instead of subscribing.
     */
    val profileManagerInstance: ProfileManager

    /**
     * Implemented by the application object, so that code holding any Context can reach this
     * component.
     */
    interface Owner {
        val networkComponent: NetworkComponent
    }
}
