/*
 * An immutable record of one custom cast message, with every part allowed to be null.
 */
package com.privoza.delta.videoplayer.mpf.cast

import com.google.android.gms.cast.CastDevice

internal data class FoxCastMessage(val castDevice: CastDevice?, val namespace: String?, val message: String?)
