/*
 * Exposes a settable, nullable player reference to the implementing loader.
 */
package com.valroto.android.video.player.loaders

import com.valroto.android.video.player.type.IFoxPlayer

interface ImaFoxPlayerSettable {
    var foxPlayer: IFoxPlayer?
}
