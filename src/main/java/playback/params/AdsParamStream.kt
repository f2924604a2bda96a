/*
 * Adds ad query params to an incoming set. After the upstream Single emits, it reads the Ads
 * configuration and appends "adenv" when an environment is set. It also appends "sitesection",
 * built from the template with the video's network put in place of "{BRAND}". The two String?
 * extensions do that substitution.
 */
package playback.params

import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.configuration.repository.ConfigItemRepository
import io.reactivex.Single
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.common.util.safeLet

class AdsParamStream(
    private val adsConfig: ConfigItemRepository<Ads>,
    private val siteSectionTemplate: String?
) : DefaultParamStream() {

    override fun createStream(paramStream: Single<Set<QueryParam>>, video: VideoItem): Single<Set<QueryParam>> {
        return paramStream.flatMap { params ->
            adsConfig.getConfiguration().map { ads ->
                val strings = mutableSetOf<QueryParam>()

                ads.environment?.let {
                    strings.add(QueryParam.WithValue("adenv", it))
                }

                // For example, template "x_{BRAND}" with network "abc" gives "x_abc". A null
                // template, a template without "{BRAND}", or a null network gives null, so no
                // sitesection param is added.
                val siteSection = siteSectionTemplate.replaceIfContains("{BRAND}", video.network)

                siteSection?.let {
                    strings.add(QueryParam.WithValue("sitesection", it))
                }

                params + strings
            }
        }
    }

    /**
     * Returns the receiver only when it is non-null and contains the target; otherwise returns
     * null.
     */
    fun String?.keepIfContains(replacementTarget: String) =
        if (this != null && contains(replacementTarget)) this else null

    // Yields null unless the template contains the target and a replacement is available.
    fun String?.replaceIfContains(replacementTarget: String, replacement: String?): String? =
        safeLet(keepIfContains(replacementTarget), replacement) { target: String, network: String ->
            target.replace(replacementTarget, network)
        }

}
