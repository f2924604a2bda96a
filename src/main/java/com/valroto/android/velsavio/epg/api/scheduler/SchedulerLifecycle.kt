/*
 * Declares the pause, resume and destroy hooks a scheduler implements for process lifecycle
 * changes.
 */
package com.valroto.android.velsavio.epg.api.scheduler

internal interface SchedulerLifecycle {
    fun pauseSchedulers()

    fun resumeSchedulers()

    fun destroySchedulers()
}
