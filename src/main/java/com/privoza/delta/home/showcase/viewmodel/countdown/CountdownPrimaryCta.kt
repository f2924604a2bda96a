/*
 * Chooses the primary call to action for a countdown item by comparing the current time from the
 * DateProvider with the item's start date. Before the start it offers a reminder with no
 * navigation and carries the first event's houseId. From the start onward it navigates to the EPG
 * with the item's call sign in a bundle. It shows a lock icon when playability is Locked and a
 * play icon otherwise.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import androidx.core.os.bundleOf

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

class CountdownPrimaryCta(
    private val item: CountdownCollectionItem,
    private val stringProvider: StringProvider,
    private val playability: PlayabilityDelegate,
    private val dateProvider: DateProvider
) : PrimaryCtaDelegate {
    /**
     * A getter, so time, playability and the resource strings are read again on each access.
     */
    override val primaryCta: ShowcaseCta?
        get() {
            val now = dateProvider.now
            val start = item.startDate
            // Computed before the branch but used only by the watch-live case.
            val icon = if (playability.playabilityState == PlayabilityState.Locked)
                ShowcaseCta.Icon.Lock
            else
                ShowcaseCta.Icon.Play
            val bundle = bundleOf("call_sign" to item.callsign)

            // Compares Dates by instant, so at exactly the start time the watch-live action is
            // chosen.
            return if (now < start) {
                ShowcaseCta(
                    NavigationDelegate.None,
                    stringProvider.getString(R.string.remind_me),
                    icon = ShowcaseCta.Icon.Reminder,
                    houseId = item.events.firstOrNull()?.houseId
                )
            } else {
                ShowcaseCta(
                    NavigationDelegate.EPG(bundle),
                    stringProvider.getString(R.string.btn_watch_live),
                    icon = icon
                )
            }
        }
}
