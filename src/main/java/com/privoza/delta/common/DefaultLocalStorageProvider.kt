/*
 * Stores the audio-only tooltip display count in SharedPreferences, reading 0 when it was never
 * written. init must run first, because any earlier access throws on the lateinit field.
 */
package com.privoza.delta.common

import android.content.SharedPreferences
import androidx.core.content.edit

object DefaultLocalStorageProvider : LocalStorageProvider {

    private const val KEY_AUDIO_ONLY_TOOLTIP_DISPLAY_COUNT = "KEY_AUDIO_ONLY_TOOLTIP_DISPLAY_COUNT"

    private lateinit var sharedPreferences: SharedPreferences

    fun init(sharedPreferences: SharedPreferences) {
        this.sharedPreferences = sharedPreferences
    }

    override var audioOnlyTooltipDisplayCount: Int
        get() = sharedPreferences.getInt(KEY_AUDIO_ONLY_TOOLTIP_DISPLAY_COUNT, 0)
        set(value) = sharedPreferences.edit { putInt(KEY_AUDIO_ONLY_TOOLTIP_DISPLAY_COUNT, value) }

}
