/*
 * Stateless helpers for Conviva reporting: they build a version label, pull the player out of an
 * event, and translate log levels. Level translation runs in two steps: an integer code becomes
 * the local enum through getFoxLogLevel, which getConvivaLogLevel then maps to the Conviva SDK
 * enum.
 */
package com.valroto.android.video.player.listener.conviva

import android.util.Log
import com.conviva.sdk.ConvivaSdkConstants
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.PlayerEvent

object ConvivaEventHelper {

    @JvmStatic
    fun getFormattedVersionName(unformattedName: String): String {
        Log.d(
            "AndroidPlayer", "Formatted version name: APF ${
                unformattedName.substringBefore("-")
            }"
        )
        return "APF ${
            unformattedName.substringBefore("-")
        }"
    }

    @JvmStatic
    fun getFoxPlayerFromEvent(event: PlayerEvent): FoxPlayer? {
        // Any source that is not a FoxPlayer, null included, logs an error and returns null.
        return when {
            event.source is FoxPlayer -> {
                event.source as FoxPlayer
            }

            else -> {
                Log.e("AndroidPlayer", "ConvivaEventHelper::getFoxPlayerFromEvent => ERROR: Could not get a FoxPlayer instance from the PlayerEvent provided")
                null
            }
        }
    }

    @JvmStatic
    fun getConvivaLogLevel(logLevel: FoxConvivaConstants.LogLevel?) = when (logLevel) {
        FoxConvivaConstants.LogLevel.DEBUG -> ConvivaSdkConstants.LogLevel.DEBUG
        FoxConvivaConstants.LogLevel.INFO -> ConvivaSdkConstants.LogLevel.INFO
        FoxConvivaConstants.LogLevel.WARNING -> ConvivaSdkConstants.LogLevel.WARNING
        FoxConvivaConstants.LogLevel.ERROR -> ConvivaSdkConstants.LogLevel.ERROR
        // Grouping null with NONE makes the when exhaustive without an else branch.
        FoxConvivaConstants.LogLevel.NONE, null -> ConvivaSdkConstants.LogLevel.NONE
    }

    @JvmStatic
    fun getFoxLogLevel(logLevel: Int) = when (logLevel) {
        // Codes 0 to 3 map in order; negative or larger values fall to NONE.
        0 -> FoxConvivaConstants.LogLevel.DEBUG
        1 -> FoxConvivaConstants.LogLevel.INFO
        2 -> FoxConvivaConstants.LogLevel.WARNING
        3 -> FoxConvivaConstants.LogLevel.ERROR
        else -> FoxConvivaConstants.LogLevel.NONE
    }

}
