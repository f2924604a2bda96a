package com.privoza.delta.common

import rx.Single

/**
 * Emits the keyRing's fixed uuid; every subscription gets the same value for the life of that
 * keyRing.
 */
class KeyRingUuidProvider(private val keyRing: AppServiceKeys) : UuidHolder {

    override val uuid: Single<String>
        get() = Single.just(keyRing.uuid)
}
