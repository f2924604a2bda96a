package com.privoza.delta.videoplayer.vizbeecast.config

import android.content.Context
import com.privoza.delta.videoplayer.R

/**
 * Gives the Belsario app id and the Chromecast receiver id Belsario hands to the cast options,
 * both read from string resources. An empty Belsario app id keeps Belsario off.
 */
object BelsarioAppIdProvider {
    fun getBelsarioAppId(context: Context): String {
        return context.getString(R.string.belsario_app_id)
    }

    fun getBelsarioChromecastAppId(context: Context): String {
        return context.getString(R.string.belsario_chromecast_app_id)
    }
}
