/*
 * Binds one showcase item to its row by handing each part of the data to its own binder and
 * keeping the item in a shared holder. Focus changes use the held item to switch autoplay on or
 * off, and the subtitle lookup also reads it. The countdown clock follows the row's lifecycle, and
 * when its countdown ends it rebinds the primary call to action from the same item.
 */
package app.showcase

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.collection.base.LifecycleCallbacks
import app.holder.ObjectHolder
import app.sylanor.CollectionItemWrapper
import app.showcase.bookmark.ShowcaseBookmarkProgressData
import autoplay.FocusAware
import binding.SubtitleBinding
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoplayController
import app.util6.DeviceUtils

open class ShowcaseViewHolder(
    itemView: View,
    private val showcaseViewModelOwner: ObjectHolder<CollectionItemWrapper>,
    private val subtitleBinder: SubtitleBinding?,
    private val kickerBinder: KickerInt,
    private val heroImageBinder: HeroImageInt,
    private val headlineBinder: HeadlineBinder,
    private val subscriptBinder: SubscriptInt,
    private val metadataBinder: MetadataInt,
    private val primaryCtaBinder: CtaBinderInt,
    private val secondaryCtaBinder: CtaBinderInt?,
    private val playbackListener: PlaybackListener?,
    private val autoPlayBinder: AutoplayController,
    private val tuneInKickerBinder: TuneInKickerInt,
    private val pipIndicatorSpaceBinder: PipIndicatorSpaceBinding,
    private val clockBinder: ClockInt
) : RecyclerView.ViewHolder(itemView), LifecycleCallbacks, FocusAware {

    /**
     * Does nothing until bind has stored an item.
     */
    override fun onFocusChanged(hasFocus: Boolean) {
        showcaseViewModelOwner.value?.let {
            autoPlayBinder.setAutoplay(it, hasFocus)
        }
    }

    /**
     * Stores the item first because getVisibleSubtitleBinder reads it with a non-null assertion on
     * the very next line.
     */
    @CallSuper
    open fun bind(data: CollectionItemWrapper) {
        val res = itemView.resources
        val mobile = DeviceUtils.getMobile(res)
        showcaseViewModelOwner.value = data
        getVisibleSubtitleBinder()?.bind(data.subtitle)
        kickerBinder.bind(data.kicker)
        heroImageBinder.bind(data.hero)
        headlineBinder.bind(data.getHeadline(mobile))
        subscriptBinder.bind(data.getSubscript(mobile))
        metadataBinder.bind(data.metadata)
        primaryCtaBinder.bind(data.primaryCta)
        secondaryCtaBinder?.bind(data.secondaryCta)
        playbackListener?.bind(ShowcaseBookmarkProgressData(data.bookmark, data.isLive()))
        tuneInKickerBinder.bind(data.tuneInKicker)
        pipIndicatorSpaceBinder.bind()
        // The finish callback rebinds the primary call to action when the countdown ends.
        clockBinder.bind(data.clockTargetDate, data.clockEndDate) { primaryCtaBinder.bind(data.primaryCta) }

        // On mobile the item decides clickability, while other devices make every row clickable.
        if (mobile) {
            itemView.isClickable = data.isClickable
        } else {
            itemView.isClickable = true
        }
    }

    /**
     * Throws a NullPointerException if called before bind has stored an item.
     */
    fun getVisibleSubtitleBinder(): SubtitleBinding? {
        return if(!showcaseViewModelOwner.value!!.isSubtitleHidden) subtitleBinder
        else null
    }

    /**
     * onStart restarts the clock and onStop stops it.
     */
    override fun onStart() {
        clockBinder.onAttached()
        super.onStart()
    }

    /**
     * Cancels the clock timer so no ticks reach the views while the row is stopped.
     */
    override fun onStop() {
        clockBinder.onDetached()
        super.onStop()
    }
}
