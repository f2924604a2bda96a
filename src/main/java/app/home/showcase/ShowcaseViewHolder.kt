/*
 * Builds on the base showcase view holder: every binder is handed to BaseShowcaseViewHolder, and
 * binding an item also reports its bookmark state to two optional listeners and then runs a play
 * CTA task. The live badge bookmark goes to the progress listener and the VOD bookmark progress
 * goes to the result listener, each paired with the item's live flag.
 */
package app.home.showcase

import android.view.View
import app.events4.ProgressListener
import app.events4.ResultListener
import app.holder.ObjectHolder
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoplayController
import app.collection.base.BadgeBinder
import app.sylanor.CollectionItemWrapper
import app.showcase.BaseShowcaseViewHolder
import app.showcase.CtaBinder
import app.showcase.HeadlineBinder
import app.showcase.HeroImageBinder
import app.showcase.KickerBinder
import app.showcase.MetadataBinder
import app.showcase.PipIndicatorBinding
import app.showcase.PlaybackListener
import app.showcase.SubTextBinder
import app.showcase.TuneInKickerBinder
import app.showcase.ClockBinder
import com.privoza.delta.home.showcase.experiment.entities.ShowcaseLiveBadgeBookmarkData
import app.showcase.model.ShowcaseVodBookmarkProgressData
import app.events4.Task2

class ShowcaseViewHolder(
    itemView: View,
    showcaseViewModelOwner: ObjectHolder,
    badgeBinder: BadgeBinder?,
    kickerBinder: KickerBinder,
    heroImageBinder: HeroImageBinder,
    headlineBinder: HeadlineBinder,
    subscriptBinder: SubTextBinder,
    metadataBinder: MetadataBinder,
    primaryCtaBinder: CtaBinder,
    secondaryCtaBinder: CtaBinder?,
    playbackListener: PlaybackListener?,
    autoPlayBinder: AutoplayController,
    tuneInKickerBinder: TuneInKickerBinder,
    pipIndicatorSpaceBinder: PipIndicatorBinding,
    clockBinder: ClockBinder,
    private val playCtaDecorator: Task2,
    private val eventTracker: ResultListener?,
    private val viewTracker: ProgressListener?
) : BaseShowcaseViewHolder(
    itemView,
    showcaseViewModelOwner,
    badgeBinder,
    kickerBinder,
    heroImageBinder,
    headlineBinder,
    subscriptBinder,
    metadataBinder,
    primaryCtaBinder,
    secondaryCtaBinder,
    playbackListener,
    autoPlayBinder,
    tuneInKickerBinder,
    pipIndicatorSpaceBinder,
    clockBinder
) {

    /**
     * super.bind runs first, so the base binders have filled the views before the listeners hear
     * about the item and before playCtaDecorator runs as the last step.
     */
    override fun bind(data: CollectionItemWrapper) {
        super.bind(data)
        // A null listener skips its report without affecting the other listener or the final run
        // call.
        viewTracker?.onProgress(ShowcaseLiveBadgeBookmarkData(data.liveBadgeBookmark(), data.isLive))
        eventTracker?.onResult(ShowcaseVodBookmarkProgressData(data.vodBookmarkProgress(), data.isLive))
        playCtaDecorator.run()
    }
}
