package com.privoza.delta.epg.inject

import com.privoza.delta.analytics.inject.ErrorReporterModule
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.videoplayer.inject.DeltaPlayerFragmentModule
import dagger.Subcomponent

/**
 * Graph of one live TV screen: the EPG fragment with its player, its view model and the lifecycle
 * observers that run playback and error handling for it.
 */
@FragmentScope
@Subcomponent(
    modules = [
        EpgFragmentModule::class,
        DeltaPlayerFragmentModule::class,
        ErrorRetryModule::class,
        ErrorReporterModule::class
    ]
)
interface EpgComponent {
    val fragment: EpgFragment

    @Subcomponent.Builder
    interface Builder {
        fun deltaPlayerModule(deltaPlayerModule: DeltaPlayerFragmentModule): Builder

        fun errorRetryModule(errorRetryModule: ErrorRetryModule): Builder

        fun build(): EpgComponent
    }
}

/**
 * Builds the EPG component with the player placed in the EPG video frame and retry errors shown
 * in the EPG error views.
 */
fun EpgComponent.Builder.buildWithDefaults(): EpgComponent{
    return this.deltaPlayerModule(DeltaPlayerFragmentModule(R.id.video_frame_epg))
        .errorRetryModule(ErrorRetryModule(R.id.epg_error_delegate_views))
        .build()
}
