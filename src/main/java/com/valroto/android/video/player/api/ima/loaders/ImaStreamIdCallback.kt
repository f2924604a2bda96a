/*
 * Lets an implementer hold a nullable ImaStreamIdLoader callback that callers can set or clear.
 */
package com.valroto.android.video.player.api.ima.loaders

import com.valroto.android.video.player.loaders.ImaStreamIdLoader

interface ImaStreamIdCallback {
    var imaStreamIdCallback: ImaStreamIdLoader.ImaStreamIdCallback?
}
