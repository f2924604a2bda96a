package com.valroto.android.video.player.args

/**
 * The capability sent in the backend requests' capabilities when the client is YoSpace compatible
 * (ClientConfiguration.isYoSpaceCompatible), so the backend answers with a YoSpace stream.
 */
const val CAPABILITY_YOSPACE = "yospace"
