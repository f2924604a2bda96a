package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import androidx.annotation.VisibleForTesting
import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.playback.model.QueryParam
import io.reactivex.Single

/**
 * Provides the default ad-related query parameters.
 */
@Suppress("UseIfInsteadOfWhen", "unused")
class BaseConfigAdsQueryParamProvider(
    private val adsConfig: ConfigItemRepository<Ads>,
    private val siteSectionDebug: String?
) : BaseQueryParamProviderWithVideo() {

    /**
     * Ad params are collected separately and merged at the end, so a missing environment or
     * sitesection simply adds nothing.
     */
    override fun createStream(paramStream: Single<Set<QueryParam>>, video: VideoItem): Single<Set<QueryParam>> {
        // Order of operations:
        // 1. add adenv from config
        // 2. add sitesection if found. Look for the {BRAND} pattern in sitesection and replace with the provided video's network/brand
        return paramStream.flatMap { existing ->
            adsConfig.getConfiguration()
                    .map { ads ->
                        val adQueryParams = mutableSetOf<QueryParam>()

                        // Null environment means no adenv param is sent at all.
                        ads.environment?.let {
                            adQueryParams.add(QueryParam.WithValue("adenv", it))
                        }

                        // Sitesection is added only when the debug value contains the {BRAND}
                        // token and the video has a network. For example, "x_{BRAND}" with network
                        // "abc" gives "x_abc". Without the token, nothing is added, even if the
                        // debug value is non-null.
                        replaceSiteSection(siteSectionDebug, "{BRAND}", video.network)?.let {
                            adQueryParams.add(QueryParam.WithValue("sitesection", it))
                        }

                        // Set union, so a param equal to an existing one is not duplicated.
                        existing + adQueryParams
                    }
        }
    }

    /**
     * @param [siteSectionDebug] The raw value of the sitesection query param
     * @param [replacementTarget] The word within the input [siteSectionDebug] string that should be replaced with [videoNetwork]
     * @param [videoNetwork] The network to use to replace [replacementTarget] if found in [siteSectionDebug].
     *
     * @return If [siteSectionDebug] contains [replacementTarget], then it returns a modified version of siteSectionDebug with [videoNetwork]
     * did the replacement for the [replacementTarget] value. In all other cases null is returned.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun replaceSiteSection(siteSectionDebug: String?, replacementTarget: String, videoNetwork: String?): String? {
        // Every occurrence of the target is replaced, not just the first.
        siteSectionDebug.asValidReplaceable(replacementTarget)?.let { siteSectionValidated ->
            videoNetwork?.let { network ->
                return siteSectionValidated.replace(replacementTarget, network)
            }
        }
        return null
    }

    /**
     * Returns the receiver only when it is non-null and contains the target, otherwise null. An
     * empty target is contained in any string.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun String?.asValidReplaceable(replacementTarget: String): String? {
        if (this == null) {
            return null
        } else if (!this.contains(replacementTarget)) {
            return null
        }
        return this
    }

}
