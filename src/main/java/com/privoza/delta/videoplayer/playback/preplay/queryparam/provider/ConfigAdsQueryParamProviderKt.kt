/*
 * Declares the placeholder token "{BRAND}", visible only inside this module.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

internal const val SITE_SECTION_BRAND = "{BRAND}"
