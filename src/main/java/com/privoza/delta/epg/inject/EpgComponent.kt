package com.privoza.delta.epg.inject

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.videoplayer.inject.DeltaPlayerFragmentModule

/**
 * Builds the EPG component with the player placed in the EPG video frame.
 */
fun EpgComponent.Builder.buildWithDefaults(): EpgComponent{
    return this.deltaPlayerModule(DeltaPlayerFragmentModule(R.id.video_frame_epg)).build()
}
