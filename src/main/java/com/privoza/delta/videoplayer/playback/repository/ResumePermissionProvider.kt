/*
 * Contract for deciding asynchronously whether resuming playback is allowed.
 */
package com.privoza.delta.videoplayer.playback.repository

import io.reactivex.Single

interface ResumePermissionProvider {
    fun isResumeAllowed(): Single<Boolean>
}
