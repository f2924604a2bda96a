/*
 * Yields a CloudConfigBody from a single call that may throw InterruptedException.
 */
package com.valroto.android.video.player.cloudconfig

interface CloudConfigService {
  @Throws(InterruptedException::class)
  fun getCloudConfigBody(): CloudConfigBody
}
