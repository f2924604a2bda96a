/*
 * Binds one typed channel to the CastSession it belongs to.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.android.gms.cast.framework.CastSession

data class CastChannelSession<T>(
    val channel: CastChannel<T>,
    val session: CastSession
)
