/*
 * Extends an incoming parameter set with device identifiers. After the upstream Single emits, it
 * fetches the advertising ID and adds it, or falls back to a UUID when the ID is blank.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.common.UuidRepository
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository
import io.reactivex.Single

class BaseAdIdAndUuidQueryParamProvider(
    private val uuid: UuidRepository,
    private val advertisingIdRepository: AdvertisingIdRepository
) : BaseQueryParamProvider() {

    override fun createStream(paramStream: Single<Set<QueryParam>>) = paramStream.flatMap { params ->
        advertisingIdRepository.getAdvertisingId().flatMap { adId ->
            when {
                // A non-blank ad ID fills both google_advertising_id and vcid2 with the same
                // value.
                adId.isNotBlank() -> {
                    Single.just(adId)
                        .map { adId ->
                            params + setOf(
                                QueryParam.WithValue("google_advertising_id", adId),
                                QueryParam.WithValue("vcid2", adId))
                        }
                }
                else -> {
                    // A blank ad ID, empty or whitespace only, falls back to the UUID repository.
                    // Only vcid2 is filled, and google_advertising_id is left out.
                    uuid.getUuid().map {
                        params + QueryParam.WithValue("vcid2", it)
                    }
                }
            }
        }
    }
}
