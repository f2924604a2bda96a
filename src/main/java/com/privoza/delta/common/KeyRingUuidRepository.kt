/*
 * Wraps the key ring's uuid, read when getUuid is called, in a Single.
 */
package com.privoza.delta.common

import io.reactivex.Single

class KeyRingUuidRepository(private val keyRing: KeyRing) : UuidRepository {

    override fun getUuid(): Single<String> = Single.just(keyRing.uuid)
}
