/*
 * Models what a showcase detail screen displays as a sealed hierarchy whose base class carries CTA
 * metadata, watched progress and playability state for every subtype. Series items also require a
 * VideoItem and choose a playcard: either none, or a customized card with a thumbnail, label,
 * title and its own progress. Personality, movie and specials items share one constructor shape
 * and differ only by type. NoDisplayItem takes every base default, so code branching on the sealed
 * type can treat it as the empty case.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem

import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.network.model.shared.item.VideoItem

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

sealed class ShowcaseDisplayType(val ctaState: CTAMetadata = CTAMetadata.NO_CTA,
                                 val watchedProgress: Int = WATCH_PROGRESS_NONE,
                                 val playabilityState: PlayabilityState = PlayabilityState.NonPlayable) {
    /**
     * No watchedProgress is passed to the base, so a series item's base progress is always
     * WATCH_PROGRESS_NONE; series progress can be carried by a CustomizedPlaycard instead.
     */
    class SeriesDisplayItem(ctaState: CTAMetadata,
                            playabilityState: PlayabilityState,
                            val playcard: PlaycardType = PlaycardType.NoPlaycard,
                            val videoItem: VideoItem) : ShowcaseDisplayType(ctaState = ctaState, playabilityState = playabilityState) {
        sealed class PlaycardType {
            object NoPlaycard : PlaycardType()
            /**
             * Its watchedProgress defaults to WATCH_PROGRESS_NONE, independently of the enclosing
             * item's base progress.
             */
            class CustomizedPlaycard(
                val episodeThumbnail: AssetType,
                val playcardLabel: String,
                val title: String,
                val watchedProgress: Int = WATCH_PROGRESS_NONE
            ) : PlaycardType()
        }
    }

    class PersonalityDisplayItem(ctaState: CTAMetadata,
                                 watchedProgress: Int = WATCH_PROGRESS_NONE,
                                 playabilityState: PlayabilityState) : ShowcaseDisplayType(ctaState = ctaState, watchedProgress = watchedProgress, playabilityState = playabilityState)

    class MoviesDisplayItem(ctaState: CTAMetadata,
                            watchedProgress: Int = WATCH_PROGRESS_NONE,
                            playabilityState: PlayabilityState) : ShowcaseDisplayType(ctaState = ctaState, watchedProgress = watchedProgress, playabilityState = playabilityState)

    class SpecialsDisplayItem(ctaState: CTAMetadata,
                              watchedProgress: Int = WATCH_PROGRESS_NONE,
                              playabilityState: PlayabilityState) : ShowcaseDisplayType(ctaState = ctaState, watchedProgress = watchedProgress, playabilityState = playabilityState)

    /**
     * Built entirely from defaults: NO_CTA, WATCH_PROGRESS_NONE and PlayabilityState.NonPlayable.
     */
    object NoDisplayItem : ShowcaseDisplayType()
}
