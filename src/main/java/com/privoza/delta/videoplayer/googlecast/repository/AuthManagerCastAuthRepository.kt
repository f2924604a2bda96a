/*
 * Builds the CastAuth for a video by combining the current auth status with the current profile.
 * The result carries the authenticated provider's pass id, the profile identity and token, the
 * network that authorizes the given video, and the network entitlements.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.authentication.repository.AsyncAuthStatusRepository
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.repository.AsyncProfileRepository
import com.privoza.delta.videoplayer.googlecast.model.data.CastAuth
import com.privoza.delta.videoplayer.googlecast.model.data.CastProfile
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

internal class AuthManagerCastAuthRepository(
    private val authRepo: AsyncAuthStatusRepository,
    private val profileRepo: AsyncProfileRepository,
    private val segmentWrapper: SegmentWrapper
) : CastAuthRepository {

    override fun getCastAuth(videoItem: VideoItem): Single<CastAuth> {
        // zip pairs the first item from each source. singleOrError then succeeds only when exactly
        // one pair comes out, and fails when there are none or more than one.
        return Observables.zip(
            authRepo.authStatusRepository,
            profileRepo.profileRepository.toObservable()
        ) { authRepository, profileRepository ->
            val profile = profileRepository.getProfile()
            // The first argument is always null here. The pass id is null when no provider is
            // authenticated. lastKnownProfileId becomes null when the trait is missing or is not a
            // String.
            CastAuth(
                null,
                authRepository.currentProviderIfAuthenticated?.adobePassId,
                CastProfile(
                    profileId = profile.profileId,
                    profileAnonymous = profile.isAnonymousUser,
                    lastKnownProfileId = segmentWrapper.getTrait("lastKnownProfileId") as? String,
                    lastAnonymousProfileId = segmentWrapper.anonymousId,
                    accessToken = profile.accessToken?.accessToken
                ),
                authRepository.getAuthorizingNetwork(videoItem),
                authRepository.networkEntitlements
            )
        }.singleOrError()
    }
}
