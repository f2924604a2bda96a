/*
 * Suspending source for the two cloud config bodies, without the HTTP response wrapper.
 */
package com.valroto.android.video.player.initializer.cloudconfig

interface CloudConfigService {
    suspend fun getCloudConfigBody(): CloudConfigBody
    suspend fun getVenuCloudConfig(): CloudConfigBody
}
