/*
 * Loads the app configuration and then the profile manager by awaiting their Rx Singles, one after
 * the other. DataManagerImpl then updates the video custom fields of these items, and that call's
 * result is returned.
 */
package com.privoza.delta.datamanager.extensions

import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.network.ProfileManagerProvider
import com.privoza.delta.network.model.shared.Items
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await

suspend fun Items.mapUpdateVideoCustomFieldsForItems() = coroutineScope {
    // await suspends until the Single succeeds and rethrows its error, so a failure here skips
    // both later steps.
    val configuration = DataManagerImpl.getConfig(DataManagerImpl.appContext).await()
    val profileManager = ProfileManagerProvider.getProfileManager(DataManagerImpl.appContext).await()
    DataManagerImpl.updateVideoCustomFieldsForItems(configuration, profileManager, this@mapUpdateVideoCustomFieldsForItems)
}
