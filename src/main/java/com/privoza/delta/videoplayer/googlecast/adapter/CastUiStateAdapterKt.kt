/*
 * Reads filmstrip URLs from a MediaInfo's custom data and returns an empty FilmstripUrlHolder when
 * the receiver, its custom data or the filmstrips object is absent.
 */
@file:JvmName("CastUiStateAdapterKt")

package com.privoza.delta.videoplayer.googlecast.adapter

import com.privoza.delta.videoplayer.googlecast.model.FilmstripUrlHolder
import com.google.android.gms.cast.MediaInfo

val MediaInfo?.filmstrips: FilmstripUrlHolder
    get() {
        val filmstripJson = this?.customData?.optJSONObject("filmstrips")

        return if (filmstripJson != null) {
            // optString returns an empty string for a missing key, not null.
            FilmstripUrlHolder(
                smallUrl =
                    filmstripJson.optString("smallUrl"),
                largeUrl =
                    filmstripJson.optString("largeUrl")
            )
        } else {
            FilmstripUrlHolder()
        }
    }
