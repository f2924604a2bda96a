/*
 * Loads the stored xid entity into a caller-supplied reference, because this suspending helper
 * returns nothing itself.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.profile.api.room.entity.XidEntity
import com.valroto.android.velsavio.profile.api.room.repository.XidDatabaseRepository
import kotlin.jvm.internal.Ref

internal suspend fun loadXidEntity(client: VelsaVioProfileApiClient, xidEntity: Ref.ObjectRef<XidEntity?>) {

    val repository = XidDatabaseRepository.instance(client.context)

    // Overwrites any earlier element, and a null result is kept as null.
    xidEntity.element = repository.getXidEntity()

}
