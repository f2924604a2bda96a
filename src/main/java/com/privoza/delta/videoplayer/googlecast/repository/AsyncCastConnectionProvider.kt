/*
 * Reports the cast connection state asynchronously, as a Single.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import io.reactivex.Single

interface AsyncCastConnectionProvider {
    fun isCastConnected(): Single<Boolean>
}
