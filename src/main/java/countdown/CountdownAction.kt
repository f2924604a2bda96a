/*
 * Picks the call-to-action for a countdown tile by comparing the injected clock's current date
 * with the item's start date. Before the start, it offers a secondary more-info button that opens
 * the detail screen with an analytics bundle. From the start onward, it offers a watch-live button
 * whose target and icon both come from the playability state.
 */
package countdown

import android.os.Bundle
import androidx.core.os.bundleOf
import app.callback.StatsProvider
import app.callback.Transformer
import app.epg.items.Clock2
import app.sylanor.ActionProvider
import app.sylanor.NavigationTarget
import app.sylanor.ShowcaseCta
import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

internal class CountdownAction(
    private val item: CountdownCollectionItem,
    private val strings: StringProvider,
    private val playability: StatsProvider,
    private val dates: Clock2,
    private val analytics: Transformer,
) : ActionProvider {

    override fun getAction(): ShowcaseCta {
        val now = dates.getDate()
        val startDate = item.startDate
        // Locked maps to the lock icon and every other state maps to play; this icon is used only
        // in the watch-live branch.
        val iconType = when (playability.provideStats()) {
            PlayabilityState.Locked -> ShowcaseCta.ShowcaseIcon.Lock
            else -> ShowcaseCta.ShowcaseIcon.Play
        }
        return if (now < startDate) {
            val detailScreenUrl = item.detailScreenUrl
            // A null or blank URL yields ShowcaseCta.empty instead of a button with no
            // destination.
            if (detailScreenUrl.isNullOrBlank()) {
                ShowcaseCta.empty
            } else {
                ShowcaseCta(
                    label = strings.getString(StringResources.global_moreInfoButton),
                    action = NavigationTarget.DetailScreen2(
                        detailScreenUrl,
                        buildAnalyticsBundle()
                    ),
                    iconType = ShowcaseCta.ShowcaseIcon.None,
                    isPrimary = false
                )
            }
        } else {
            ShowcaseCta(
                label = strings.getString(StringResources.btn_watch_live),
                action = NavigationTarget.PlayabilityTarget(playability.provideStats()),
                iconType = iconType
            )
        }
    }

    /**
     * The bundle passes through analytics.transform before it is returned; page_video_uid falls
     * back to showCode when uId is null.
     */
    private fun buildAnalyticsBundle(): Bundle =
        bundleOf(
            "ARG_DATA" to item.detailScreenUrl,
            "collection_type" to item.collectionType,
            "series type" to item.seriesType,
            "ref_id" to item.refId,
            "page_video_uid" to (item.uId ?: item.showCode)
        ).also { analytics.transform(it) }
}
