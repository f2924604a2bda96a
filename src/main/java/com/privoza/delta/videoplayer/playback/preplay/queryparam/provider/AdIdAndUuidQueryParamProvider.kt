/*
 * Exposes QueryParamProvider by delegating every call to a SimpleQueryParamProvider wrapping
 * BaseAdIdAndUuidQueryParamProvider, built from the given UUID and advertising ID repositories.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.common.UuidRepository
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository

class AdIdAndUuidQueryParamProvider(
    uuid: UuidRepository,
    advertisingIdRepository: AdvertisingIdRepository
) : QueryParamProvider by SimpleQueryParamProvider(BaseAdIdAndUuidQueryParamProvider(uuid, advertisingIdRepository))
