package com.valroto.android.video.player.api.ima.loaders

import com.valroto.android.video.player.loaders.ImaFoxPlayerSettable
import com.valroto.android.video.player.loaders.ImaStreamIdLoader

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer

/**
 * Interface for the video player to be passed into the gam/ima functions
 * to handle the advertisement playback. This consists of all VideoStreamPlayer
 * commands that are needed for processing
 */
interface ImaMediaVideoPlayer : VideoStreamPlayer, ImaFoxPlayerSettable, ImaMetadataCallback {
    /**
     * The callback that receives the loaded stream url
     */
    var loadedUrl: ImaStreamIdLoader.ImaStreamUrlCallback?
}
