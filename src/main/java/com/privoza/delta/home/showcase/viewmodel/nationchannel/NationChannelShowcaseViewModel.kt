/*
 * Assembles a showcase view model for a category collection item almost entirely through Kotlin
 * interface delegation. Each delegate interface is served either by an object built once from the
 * item and the constructor's widths and providers, or by a shared constant such as EMPTY, NEVER or
 * DISABLED. Only the last few members are implemented here, and diffing compares the wrapped item.
 */
package com.privoza.delta.home.showcase.viewmodel.nationchannel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.headline.TitleLogoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.CategoryPrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemBadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.DescriptionSubscript
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SeriesListHero
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem

/**
 * The hero receives imageTargetWidthPx and the headline receives logoTargetWidthPx, while the
 * analytics and string providers are used only by the primary call to action.
 */
class NationChannelShowcaseViewModel(
    override val item: CategoryCollectionItem,
    private val imageTargetWidthPx: Int,
    private val logoTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
) : ViewModel(),
    HeroDelegate by SeriesListHero(item, imageTargetWidthPx),
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
    BookmarkDelegate by BookmarkDelegate.EMPTY,
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    SubscriptDelegate by DescriptionSubscript(item),
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by TitleLogoHeadlineRedesign(item, logoTargetWidthPx),
    ResumableDelegate by ResumableDelegate.NEVER,
    PlayabilityDelegate by CollectionItemPlayability(item),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by ResumeProgressDelegate.EMPTY,
    AutoPlayDelegate by AutoPlayDelegate.DISABLED,
    PrimaryCtaDelegate by CategoryPrimaryCtaDelegate.withDeepLinkButton(item, analyticBundleProvider, stringProvider),
    ClockDelegate by ClockDelegate.EMPTY,
    ShowcaseViewModel,
    ViewModelDiffable {

    override val secondaryCta: ShowcaseCta? = null

    /**
     * A missing network logo URL becomes an empty string, so this property is never null; it is
     * read once, at construction.
     */
    override val networkLogoUrl: String = item.networkLogoUrl ?: ""

    /**
     * Every read returns the shared empty Bundle, so this model carries no playback extras.
     */
    override val playbackBundle: Bundle
        get() = Bundle.EMPTY

    /**
     * Read from the item's refType on each access, with null turned into an empty string.
     */
    override val contentId: String
        get() = item.refType.orEmpty()

    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        // True only when the other model is also a NationChannelShowcaseViewModel and its item
        // equals this one under CategoryCollectionItem's equals. Any other ViewModel type returns
        // false, even when it wraps an equal item.
        return other is NationChannelShowcaseViewModel && other.item == item
    }
}
