package com.privoza.delta.home.showcase.viewmodel

import android.os.Bundle

import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItem

/**
 * A showcase card model assembled from one delegate per concern; implementers may forward each
 * member to a separate delegate instance.
 */
interface ShowcaseViewModel : ResumeProgressDelegate,
    AutoPlayDelegate,
    KickerDelegate,
    LiveDelegate,
    PlayabilityDelegate,
    ResumableDelegate,
    HeadlineDelegate,
    SubscriptDelegate,
    MetadataDelegate,
    TvNetworkIdDelegate,
    BookmarkDelegate,
    BadgeSourceDelegate,
    HeroDelegate,
    PrimaryCtaDelegate,
    SecondaryCtaDelegate,
    ClockDelegate {
    val item: CollectionItem
    /**
     * Defaults to null, so implementers without a tune-in kicker need not override it.
     */
    val tuneInKicker: String?
        get() = null
    val networkLogoUrl: String?
    val playbackBundle: Bundle

    /**
     * Card-level click delegate - defaults to the primary CTA's navigation, or null without a primary CTA
     */
    val frameNavigation: NavigationDelegate?
        get() = primaryCta?.navigationDelegate

    /**
     * Frame clickable state - defaults to false
     */
    val frameClickable: Boolean
        get() = false
}
