/*
 * Binds a showcase view model into its row by passing each field to its own binder, and starts or
 * stops autoplay when the row's active state changes. onBind stores the model in the shared owner
 * before the binders run. onAutoPlayableUpdate reads the model back from that owner, so autoplay
 * has nothing to act on until a bind has happened. Binders passed in as null (badge, secondary
 * CTA, bookmark progress) are skipped. On tablets the model decides which headline and subscript
 * variants are shown and whether the row is clickable.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.autoplay.AutoPlayable
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.home.foundation.view.viewholder.LifecycleViewHolder
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.home.showcase.ShowcaseViewModelOwner
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.bookmark.ShowcaseBookmarkProgressData
import com.privoza.delta.view.badge.IBadgeBinder

@StabilityInferred(parameters = 0)
open class ShowcaseViewHolder(
    itemView: View,
    private val showcaseViewModelOwner: ShowcaseViewModelOwner,
    private val badgeBinder: IBadgeBinder?,
    private val kickerBinder: KickerBinder,
    private val heroImageBinder: HeroImageBinder,
    private val headlineBinder: HeadlineBinder,
    private val subscriptBinder: SubscriptBinder,
    private val metadataBinder: MetadataBinder,
    private val primaryCtaBinder: ShowcaseCtaBinder,
    private val secondaryCtaBinder: ShowcaseCtaBinder?,
    private val bookmarkProgressBinder: BookmarkProgressBinder?,
    private val autoPlayBinder: AutoPlayBinder,
    private val tuneInKickerBinder: TuneInKickerBinder,
    private val pipIndicatorSpaceBinder: PipIndicatorSpaceBinder,
    private val clockBinder: ClockBinder
) : RecyclerView.ViewHolder(itemView), LifecycleViewHolder<ShowcaseViewModel>, AutoPlayable {

    override fun onBind(data: ShowcaseViewModel) {
        // Read once and reused for the headline, subscript and clickability decisions, so all
        // three follow the same device class.
        val isTablet = itemView.resources.isTablet()
        // Stored first because onAutoPlayableUpdate reads the model from this owner rather than
        // from the holder.
        showcaseViewModelOwner.showcaseViewModel = data
        badgeBinder?.bind(data.badgeSource)
        kickerBinder.bind(data.kicker)
        heroImageBinder.bind(data.hero)
        headlineBinder.bind(data.getHeadline(isTablet))
        subscriptBinder.bind(data.getSubscript(isTablet))
        metadataBinder.bind(data.metadata)
        primaryCtaBinder.bind(data.primaryCta)
        secondaryCtaBinder?.bind(data.secondaryCta)
        // Bookmark progress and live state are wrapped together so the binder can use both at
        // once.
        bookmarkProgressBinder?.bind(ShowcaseBookmarkProgressData(data.displayProgressBookmark, data.isLive))
        tuneInKickerBinder.bind(data.tuneInKicker)
        pipIndicatorSpaceBinder.bind()
        clockBinder.bind(data.clockDate)
        // On tablets the model's frameClickable flag decides; on phones the row is clickable for
        // every model.
        if (isTablet) {
            itemView.isClickable = data.frameClickable
        } else {
            itemView.isClickable = true
        }
    }

    override fun onAutoPlayableUpdate(isActive: Boolean) {
        // The owner's model is null until a bind has stored one, and an update that arrives before
        // then is ignored.
        showcaseViewModelOwner.showcaseViewModel?.let {
            autoPlayBinder.bind(it, isActive)
        }
    }
}
