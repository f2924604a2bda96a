/*
 * Supplies a UUID string asynchronously as a single-emission Rx stream.
 */
package com.privoza.delta.common

import io.reactivex.Single

interface UuidRepository {
    fun getUuid() : Single<String>
}
