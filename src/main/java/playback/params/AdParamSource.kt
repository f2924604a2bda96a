/*
 * Supplies ad query parameters for a video by handing each request to an AdParamCache that wraps
 * an AdsParamStream built from the ad config and site-section template.
 */
package playback.params

import com.privoza.delta.network.model.shared.item.VideoItem
import config.mapping.ConfigProperty
import io.reactivex.Single
import com.privoza.delta.videoplayer.playback.model.QueryParam

class AdParamSource(
    adsConfig: ConfigProperty,
    siteSectionTemplate: String?
) : VideoParamsProvider {

    private val adParamCache = AdParamCache(AdsParamStream(adsConfig, siteSectionTemplate))

    override fun getParams(video: VideoItem): Single<Set<QueryParam>> {
        return adParamCache.getParams(video)
    }
}
