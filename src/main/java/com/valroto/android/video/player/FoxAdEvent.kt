/*
 * Bundles an ad event's type with an optional ad and string key-value data; @JvmField exposes each
 * as a plain Java field.
 */
package com.valroto.android.video.player

import com.valroto.android.video.player.event.FoxAd
import com.valroto.android.video.player.event.FoxAdEventType
import kotlin.jvm.JvmField

data class FoxAdEvent(@JvmField val adType: FoxAdEventType,
                      @JvmField val ad: FoxAd? = null,
                      @JvmField val adData: Map<String, String>? = mapOf())
