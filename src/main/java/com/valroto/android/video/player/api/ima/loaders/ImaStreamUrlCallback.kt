/*
 * Declares a mutable, nullable ImaStreamIdLoader.ImaStreamUrlCallback property for implementers.
 */
package com.valroto.android.video.player.api.ima.loaders

import com.valroto.android.video.player.loaders.ImaStreamIdLoader

interface ImaStreamUrlCallback {
    var imaStreamUrlCallback: ImaStreamIdLoader.ImaStreamUrlCallback?
}
