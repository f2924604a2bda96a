/*
 * Supplies the showcase view model for a burnt-in collection item. The hero image comes from
 * BurntInHero, and the TV network id and playability come from delegates built on the item. Every
 * other delegate is a fixed EMPTY, NEVER or DISABLED implementation, so this promo shows no badge,
 * metadata, resume state or autoplay. Taps are handled by the frame, which links to the item's
 * url. List diffing treats two instances as the same picture when their refType, url and
 * promoImageUrl match.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.screenutils.DeviceDisplayProfile
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayConfiguration
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.view.badge.source.BadgeSource
import io.reactivex.Maybe
import java.util.Date

/**
 * Only the hero, network id and playability delegates read item. The rest behave the same for
 * every burnt-in item.
 */
class BurntInShowcaseViewModel(override val item: BurntInCollectionItem, private val analyticBundleProvider: AnalyticBundleProvider, imageTargetWidthPx: Int, displayProfile: DeviceDisplayProfile) :
    ViewModel(),
    HeroDelegate by BurntInHero(item, imageTargetWidthPx, displayProfile),
    BadgeSourceDelegate by BadgeSourceDelegate.EMPTY,
    BookmarkDelegate by BookmarkDelegate.EMPTY,
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    SubscriptDelegate by SubscriptDelegate.EMPTY,
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by HeadlineDelegate.EMPTY,
    ResumableDelegate by ResumableDelegate.NEVER,
    PlayabilityDelegate by CollectionItemPlayability(item),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by ResumeProgressDelegate.EMPTY,
    AutoPlayDelegate by AutoPlayDelegate.DISABLED,
    ClockDelegate by ClockDelegate.EMPTY,
    ShowcaseViewModel,
    ViewModelDiffable {
    /**
     * Neither CTA is offered. The clickable frame below is the only navigation this view model
     * supplies.
     */
    override val primaryCta: ShowcaseCta?
        get() = null
    override val secondaryCta: ShowcaseCta?
        get() = null
    override val networkLogoUrl: String? = null
    override val frameClickable: Boolean
        get() = true
    override val frameNavigation: NavigationDelegate.Link
        get() {
            // A null url becomes an empty link string rather than a null.
            return NavigationDelegate.Link(item.url ?: "")
        }
    override val playbackBundle: Bundle
        get() {
            // A new bundle is built on each read. Because also discards the provider's return
            // value, any analytics must be written by the provider into the bundle passed to it.
            return bundleOf("collection_type" to CollectionItemsType.SHOWCASE.type)
                .also {
                    analyticBundleProvider.getAnalyticBundle(it)
                }
        }

    /**
     * Falls back to an empty string, so every item without a refType reports the same contentId.
     */
    override val contentId: String
        get() = item.refType ?: ""

    /**
     * Any other ViewModel type gives false. For example, two burnt-in items with the same refType
     * and url but different promoImageUrl give false, so the row is redrawn.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        (other as? BurntInShowcaseViewModel)?.let { otherBurntInShowcaseViewModel ->
            return otherBurntInShowcaseViewModel.item.refType == item.refType &&
                    otherBurntInShowcaseViewModel.item.url == item.url &&
                    otherBurntInShowcaseViewModel.item.promoImageUrl == item.promoImageUrl
        }

        return false
    }
}
