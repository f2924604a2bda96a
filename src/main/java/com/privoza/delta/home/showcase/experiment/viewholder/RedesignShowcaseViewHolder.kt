/*
 * Extends the standard showcase row holder with live and VOD bookmark display and a play button
 * placement step. The base class receives every shared binder through the constructor and does the
 * common binding. This subclass keeps only three extra collaborators and runs them after the base
 * bind, in a fixed order, on each call to onBind.
 */
package com.privoza.delta.home.showcase.experiment.viewholder

import android.view.View
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.home.showcase.ShowcaseViewModelOwner
import com.privoza.delta.home.showcase.experiment.binders.interfaces.BookmarkVODProgressBinder
import com.privoza.delta.home.showcase.experiment.binders.interfaces.PlayCtaPositionDecorator
import com.privoza.delta.home.showcase.experiment.binders.interfaces.ShowcaseLiveBadgeBookmarkBinder
import com.privoza.delta.home.showcase.experiment.entities.ShowcaseLiveBadgeBookmarkData
import com.privoza.delta.home.showcase.experiment.entities.ShowcaseVodBookmarkProgressData
import com.privoza.delta.home.showcase.view.BookmarkProgressBinder
import com.privoza.delta.home.showcase.view.ClockBinder
import com.privoza.delta.home.showcase.view.HeadlineBinder
import com.privoza.delta.home.showcase.view.HeroImageBinder
import com.privoza.delta.home.showcase.view.KickerBinder
import com.privoza.delta.home.showcase.view.MetadataBinder
import com.privoza.delta.home.showcase.view.PipIndicatorSpaceBinder
import com.privoza.delta.home.showcase.view.ShowcaseCtaBinder
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.showcase.view.SubscriptBinder
import com.privoza.delta.home.showcase.view.TuneInKickerBinder
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.view.badge.IBadgeBinder

/**
 * The two bookmark binders may be null, in which case their part is skipped; the play CTA
 * decorator is required and runs on every bind.
 */
class RedesignShowcaseViewHolder(
    itemView: View,
    showcaseViewModelOwner: ShowcaseViewModelOwner,
    badgeBinder: IBadgeBinder?,
    kickerBinder: KickerBinder,
    heroImageBinder: HeroImageBinder,
    headlineBinder: HeadlineBinder,
    subscriptBinder: SubscriptBinder,
    metadataBinder: MetadataBinder,
    primaryCtaBinder: ShowcaseCtaBinder,
    secondaryCtaBinder: ShowcaseCtaBinder?,
    bookmarkProgressBinder: BookmarkProgressBinder?,
    autoPlayBinder: AutoPlayBinder,
    tuneInKickerBinder: TuneInKickerBinder,
    pipIndicatorSpaceBinder: PipIndicatorSpaceBinder,
    clockBinder: ClockBinder,
    private val playCtaDecorator: PlayCtaPositionDecorator,
    private val vodBookmarkBinder: BookmarkVODProgressBinder?,
    private val liveBookmarkBinder: ShowcaseLiveBadgeBookmarkBinder?
) : ShowcaseViewHolder(itemView, showcaseViewModelOwner, badgeBinder, kickerBinder, heroImageBinder, headlineBinder, subscriptBinder, metadataBinder, primaryCtaBinder, secondaryCtaBinder, bookmarkProgressBinder, autoPlayBinder, tuneInKickerBinder, pipIndicatorSpaceBinder, clockBinder) {

    override fun onBind(data: ShowcaseViewModel) {
        // The base bind runs first, so anything the base class sets is in place before the
        // bookmark binders and the decorator run.
        super.onBind(data)

        // Each bookmark binder receives the live flag together with its own data; a null binder is
        // simply not called.
        liveBookmarkBinder?.bind(ShowcaseLiveBadgeBookmarkData(data.displayProgressBookmark, data.isLive))

        vodBookmarkBinder?.bind(ShowcaseVodBookmarkProgressData(data.timeLeftVodData, data.isLive))

        // Decoration comes last, after both bookmark binders, on every bind, including when a
        // recycled holder is bound again.
        playCtaDecorator.decorate()
    }
}
