/*
 * States of fetching entitled resources: loading, a list on success, or an error.
 */
package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.acdcauth.data.EntitledResource

sealed class EntitledResourcesStatus {
    object Loading : EntitledResourcesStatus()
    data class Success(val entitledResources: List<EntitledResource>) : EntitledResourcesStatus()
    /**
     * An error can still carry resources; the list defaults to empty.
     */
    data class Error(
        val throwable: Throwable,
        val responseCode: Int = 0,
        val entitledResources: List<EntitledResource> = ArrayList()
    ) : EntitledResourcesStatus()
}
