/*
 * Exposes the key ring's per-instance uuid as an already-completed Single.
 */
package com.privoza.delta.common

import io.reactivex.Single

class KeyRingUuidProvider(private val keyRing: AppServiceKeys) : UuidHolder {

    override fun getUuid(): Single<String> = Single.just(keyRing.uuid)
}
