package com.privoza.delta.videoplayer.vizbeecast.config

import android.content.Context
import android.text.TextUtils

/**
 * Belsario is disabled if the belsario app id is not provided.
 * [BelsarioAppIdProvider] is responsible for returning it.
 */
object BelsarioFeatureFlag {
    /**
     * Returns false when the provider gives null or an empty string, so any non-empty id turns
     * Belsario on.
     */
    fun isBelsarioEnabled(context: Context): Boolean {
        return !TextUtils.isEmpty(BelsarioAppIdProvider.getBelsarioAppId(context))
    }
}
