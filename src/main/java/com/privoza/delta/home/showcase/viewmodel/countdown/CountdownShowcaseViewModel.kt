/*
 * Assembles the showcase view model for a countdown item through Kotlin interface delegation. Each
 * showcase aspect is forwarded to a delegate built from the same item at construction. That
 * delegate is a countdown-specific one, a shared collection-item one, or a fixed constant such as
 * EMPTY, NEVER or DISABLED. Only networkLogoUrl and playbackBundle are implemented in the class
 * itself.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemSecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

/**
 * Delegates are created once, in constructor order, so their fixed values (hero, network id, the
 * countdown flag) stay as they were at construction. Bookmark and primary CTA read the time from
 * DateProvider.SYSTEM rather than an injected clock. The primary CTA gets its own
 * CollectionItemPlayability built from the item, separate from the instance this class delegates
 * playability to. analyticBundleProvider is kept as a property because both playbackBundle and the
 * secondary CTA use it.
 */
class CountdownShowcaseViewModel(
    override val item: CountdownCollectionItem,
    stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    imageTargetWidthPx: Int,
    logoTargetWidthPx: Int,
    isCountdownEnabled: Boolean,
) : ViewModel(),
    ICountdownShowcaseViewModel,
    HeroDelegate by CountdownHero(item, imageTargetWidthPx),
    BadgeSourceDelegate by BadgeSourceDelegate.EMPTY,
    BookmarkDelegate by CountdownBookmarkDelegate(item, DateProvider.SYSTEM),
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    SubscriptDelegate by CountdownSubscript(item),
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by CountdownLogoHeadline(item, logoTargetWidthPx),
    ResumableDelegate by ResumableDelegate.NEVER,
    PlayabilityDelegate by CollectionItemPlayability(item),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by ResumeProgressDelegate.EMPTY,
    AutoPlayDelegate by AutoPlayDelegate.DISABLED,
    PrimaryCtaDelegate by CountdownPrimaryCta(
        item,
        stringProvider,
        CollectionItemPlayability(item),
        DateProvider.SYSTEM
    ),
    SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withMoreInfoButton(
        item,
        analyticBundleProvider,
        stringProvider
    ),
    ClockDelegate by CountdownClockDelegate(item, isCountdownEnabled) {

    /**
     * Fixed at null for every countdown item.
     */
    override val networkLogoUrl: String? = null

    /**
     * Each read creates a new empty bundle and lets analyticBundleProvider fill it in place before
     * returning it.
     */
    override val playbackBundle: Bundle
        get() = bundleOf().also { analyticBundleProvider.getAnalyticBundle(it) }
}
