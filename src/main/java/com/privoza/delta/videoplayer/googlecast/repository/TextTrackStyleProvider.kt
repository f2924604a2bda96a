/*
 * Supplies the caption text style used for cast playback.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import com.google.android.gms.cast.TextTrackStyle

interface TextTrackStyleProvider {
    val textTrackStyle: TextTrackStyle
}
