/*
 * Exposes QueryParamProvider by delegating to a SimpleQueryParamProvider wrapping
 * BaseAuthStatusQueryParamProvider over the given auth status repository.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.authentication.repository.AsyncAuthStatusRepository

class AuthStatusQueryParamProvider(
    asyncAuthStatusRepository: AsyncAuthStatusRepository
) : QueryParamProvider by SimpleQueryParamProvider(BaseAuthStatusQueryParamProvider(asyncAuthStatusRepository))
