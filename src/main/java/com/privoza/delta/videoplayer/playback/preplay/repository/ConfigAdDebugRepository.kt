/*
 * Produces ad debug data from a fixed debug string and the ads configuration. An empty string
 * gives Disabled; otherwise the configured debug parameter name is fetched and paired with the
 * string.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.configuration.repository.ConfigItemRepository

import io.reactivex.Single

public class ConfigAdDebugRepository(
    private val configItemRepository: ConfigItemRepository<Ads>,
    private val debugString: String
) : AdDebugRepository {

    override fun getAdDebugInfo(): Single<AdDebugData> {
        // This check comes first, so the configuration is never read when the debug string is
        // empty.
        return if (debugString.isEmpty()) {
            Single.just(AdDebugData.Disabled)
        } else {
            configItemRepository.getConfiguration()
                    .map {
                        AdDebugData.Enabled(
                            parameterName = maybeRewriteName(it.debugParameter.orEmpty()),
                            adDebugString = debugString
                        )
                    }
        }
    }

    /**
     * Removes the prefix when the value starts with it, so "extra=&foo" becomes "foo"; replace
     * drops every occurrence, not only the leading one. A null debug parameter arrives here as an
     * empty name.
     */
    private fun maybeRewriteName(providedValue: String): String =
        if (providedValue.startsWith(PARAM_REPLACEMENT_EXTRA)) {
            providedValue.replace(PARAM_REPLACEMENT_EXTRA, "")
        } else {
            providedValue
        }
}
