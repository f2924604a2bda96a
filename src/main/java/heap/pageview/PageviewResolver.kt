/*
 * Picks the PageviewInfo for an event by trying lookups in a fixed order and returning the first
 * non-null result. A default pageview maps straight to the SDK's default info. A pageview from the
 * active session is kept as is; otherwise its source library is asked to reissue it. After that,
 * the source keyed by eventId and then the current source are asked for their active pageview. The
 * SDK's fallback info is used only when every step yields nothing.
 */
package heap.pageview

import app.analytics.pageview.Pageview
import io.heap.core.api.plugin.contract.Source
import io.heap.core.common.proto.TrackProtos.PageviewInfo
import source.tracking.SourceManager
import heap.state.SdkState
import java.util.Date

object PageviewResolver {

    suspend fun resolvePageviewInfo(
        sdkState: SdkState,
        sourceManager: SourceManager,
        pageview: Pageview?,
        eventId: String?,
        timestamp: Date,
    ): PageviewInfo {
        // This check comes before the null test, so a default pageview never reaches any source
        // lookup.
        if (pageview == Pageview.default) {
            return sdkState.defaultPageviewInfo
        }

        // With no pageview, eventId is used as the key into sourceManager.sources.
        if (pageview == null && eventId != null) {
            val source = sourceManager.sources[eventId]
            if (source != null) {
                val pageviewInfo = source.findActivePageview(sdkState, timestamp)
                if (pageviewInfo != null) {
                    return pageviewInfo
                }
            }
        } else if (pageview != null) {
            // A pageview from the active session is returned without calling any source.
            if (pageview.sessionInfo == sdkState.environment.activeSession) {
                return pageview.pageviewInfo
            }

            // A pageview from an earlier session is reissued by the source library that created it.
            val libraryInfo = pageview.sourceLibrary
            if (libraryInfo != null) {
                val source = sourceManager.sources[libraryInfo.name]
                if (source != null) {
                    val pageviewInfo = source.reissuePageview(pageview, sdkState, timestamp)
                    if (pageviewInfo != null) {
                        return pageviewInfo
                    }
                }
            }

            if (eventId != null) {
                val source = sourceManager.sources[eventId]
                if (source != null) {
                    val pageviewInfo = source.findActivePageview(sdkState, timestamp)
                    if (pageviewInfo != null) {
                        return pageviewInfo
                    }
                }
            }
        }

        // Reached when every earlier step returned nothing, including when both pageview and
        // eventId are null.
        val source = sourceManager.currentSource

        if (source != null) {
            val pageviewInfo = source.findActivePageview(sdkState, timestamp)
            if (pageviewInfo != null) {
                return pageviewInfo
            }
        }

        return sdkState.fallbackPageviewInfo
    }

    /**
     * Asks for the pageview by active session id, then drops any result whose sessionInfo is not
     * the active session, so a stale pageview comes back as null.
     */
    suspend fun Source.findActivePageview(sdkState: SdkState, timestamp: Date): PageviewInfo? =
        activePageview(sdkState.environment.activeSession.id, timestamp)
            ?.takeIf { it.sessionInfo == sdkState.environment.activeSession }
            ?.pageviewInfo

    suspend fun Source.reissuePageview(
        pageview: Pageview,
        sdkState: SdkState,
        timestamp: Date,
    ): PageviewInfo? {
        // This calls the overload that takes the session id, then applies the same active-session
        // check as findActivePageview.
        return reissuePageview(pageview, sdkState.environment.activeSession.id, timestamp)
            ?.takeIf { it.sessionInfo == sdkState.environment.activeSession }
            ?.pageviewInfo
    }

}
