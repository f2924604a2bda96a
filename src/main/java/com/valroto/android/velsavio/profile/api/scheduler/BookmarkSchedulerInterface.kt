package com.valroto.android.velsavio.profile.api.scheduler

import com.valroto.android.velsavio.core.response.EmptyStateInfo

/**
 * VelsaVio bookmark scheduler interface
 */
interface BookmarkSchedulerInterface<T : EmptyStateInfo> : BaseBookmarkSchedulerInterface<T> {

    /**
     * Each override forwards to the base no-op default, so implementers only need the result
     * callbacks and the playhead.
     */
    override fun onSchedulerStart(uid: String) = super.onSchedulerStart(uid)
    override fun onSchedulerPause(uid: String) = super.onSchedulerPause(uid)
    override fun onSchedulerStop(uid: String) = super.onSchedulerStop(uid)

    /**
     * Returns the latest playhead in seconds for the given media.
     *
     * @param uid media uid
     */
    fun getPlayheadInSeconds(uid: String): Int?

}
