/*
 * Resolves pageview info from the SDK state held in the shared ref, the event tracker's data
 * store, the pageview, the optional source name and the date. It then hands the result to the
 * interaction event tracker.
 */
package app.pageview

import analytics.heaptrack.InteractionEventTracker
import app.analytics.pageview.Pageview
import app.analytics.pageview.SourceInfo
import heap.pageview.PageviewResolver
import heap.state.SdkState
import java.util.Date
import kotlin.jvm.internal.Ref

internal suspend fun pageviewSendCoroutine(
    interactionEventTracker: InteractionEventTracker,
    sdkState: Ref.ObjectRef<SdkState>,
    eventTracker: EventTracker,
    pageview: Pageview,
    sourceInfo: SourceInfo?,
    date: Date
) {
    val dataStore = eventTracker.dataStore

    val rp = PageviewResolver.resolvePageviewInfo(
        sdkState.element,
        dataStore,
        pageview,
        sourceInfo?.name,
        date
    )

    interactionEventTracker.setPageview(rp)
}
