/*
 * Yields Disabled at once for an empty debug string; otherwise it maps the repository's ad config
 * to Enabled, with a cleaned parameter name and the debug string passed through.
 */
package app.playback.preplay

import config.mapping.ConfigProperty
import io.reactivex.Single

class AdConfigProvider(
    private val configItemRepository: ConfigProperty,
    private val debugString: String
) : AdConfigSource {
    override fun loadAdConfig(): Single<AdConfigState> {
        return if (debugString.isEmpty()) {
            Single.just(AdConfigState.Disabled)
        } else {
            configItemRepository.getAds()
                .map {
                    AdConfigState.Enabled(
                        parameterName = it.debugParameter.orEmpty().mapParameter(),
                        adDebugString = debugString
                    )
                }
        }
    }

    private fun String.mapParameter(): String {
        // Strips every "extra=&" occurrence, so "a=1&extra=&b=2" becomes "a=1&b=2"; strings
        // without it come back unchanged.
        return if (!contains("extra=&")) this else replace("extra=&", "")
    }
}
