package com.privoza.delta.videoplayer.googlecast.model

import com.google.android.gms.cast.MediaInfo

/**
 * Represents the result of a [MediaInfo] used for the casting
 *
 * @param mediaInfo the object [MediaInfo]
 * @param listingID the id of the listing
 *
 * @see MediaInfo
 */
data class MediaInfoResult(val mediaInfo: MediaInfo, val listingID: String)
