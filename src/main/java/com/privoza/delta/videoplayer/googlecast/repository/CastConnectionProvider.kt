/*
 * Reports synchronously whether a cast session is connected.
 */
package com.privoza.delta.videoplayer.googlecast.repository

interface CastConnectionProvider {
    fun isCastConnected(): Boolean
}
