/*
 * Asynchronously supplies an advertising identifier string.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

import io.reactivex.Single

public interface AdvertisingIdRepository {

    public fun getAdvertisingId(): Single<String>
}
