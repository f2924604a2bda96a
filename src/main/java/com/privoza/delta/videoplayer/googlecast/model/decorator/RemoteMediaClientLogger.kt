/*
 * Contract for dumping a RemoteMediaClient's state to the log; additionalInfo may be omitted,
 * since it defaults to null.
 */
package com.privoza.delta.videoplayer.googlecast.model.decorator

import com.google.android.gms.cast.framework.media.RemoteMediaClient

import org.json.JSONException

interface RemoteMediaClientLogger {
    @Throws(JSONException::class)
    fun logRemoteMediaClient(client: RemoteMediaClient?, additionalInfo: String? = null)
}
