/*
 * Describes a companion ad by API framework, resource value, width and height; strings default to
 * null and sizes to zero.
 */
package com.valroto.android.video.player

import kotlin.jvm.JvmField

data class FoxCompanionAd(@JvmField val apiFramework: String? = null,
                          @JvmField val resourceValue: String? = null,
                          @JvmField val width: Int? = 0,
                          @JvmField val height: Int? = 0)
