/*
 * Schedules repeated bookmark creation for a video through TaskScheduler, keyed by the request's
 * videoId. On each tick the runnable refreshes the request's bookmark time from the caller's
 * playhead, sends it with createBookmarkV2 and passes the outcome back to the
 * BookmarkSchedulerInterface. pause, start and stop wrap the TaskScheduler calls and notify that
 * interface only when a task for the uid exists; pausing and resuming driven by the lifecycle
 * inside TaskScheduler send no such notice.
 */
package com.valroto.android.velsavio.profile.api.scheduler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface
import com.valroto.android.velsavio.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse

class VelsaVioBookmarkScheduler(
    private val velsaVioApiClient: VelsaVioProfileApiInterface,
    lifecycle: Lifecycle,
    private val taskScheduler: TaskScheduler = TaskScheduler(lifecycle),
) : LifecycleObserver {

    fun createBookmarkScheduler(
        request: CreateBookmarkRequest,
        interval: Int? = 60,
        schedulerInterface: BookmarkSchedulerInterface<CreateBookmarkResponse>,
    ) {
        // A null or non-positive interval falls back to 60 seconds, so 0 or -5 give 60 while 30
        // stays 30. The task only runs after start, unless it replaced one that was already
        // scheduled.
        taskScheduler.setTask(
            BookmarkSchedulerRunnable(
                request,
                schedulerInterface,
                this.velsaVioApiClient
            ),
            request.videoId,
            interval?.takeIf { it > 0 } ?: 60
        )
    }

    fun isRunning(uid: String?): Boolean = taskScheduler.isRunning(uid)

    fun pause(uid: String): TaskScheduler.ScheduledTask? {
        // The cast throws ClassCastException if the task was added with any runnable other than a
        // BookmarkSchedulerRunnable.
        return taskScheduler.doPause(uid)?.also {
            (it.runnable as BookmarkSchedulerRunnable).schedulerInterface.onSchedulerPause(uid)
        }
    }

    fun start(uid: String): TaskScheduler.ScheduledTask? {
        return taskScheduler.doStart(uid)?.also {
            (it.runnable as BookmarkSchedulerRunnable).schedulerInterface.onSchedulerStart(uid)
        }
    }

    fun stop(uid: String): TaskScheduler.ScheduledTask? {
        return taskScheduler.doStop(uid)?.also {
            (it.runnable as BookmarkSchedulerRunnable).schedulerInterface.onSchedulerStop(uid)
        }
    }

    data class BookmarkSchedulerRunnable(
        private val request: CreateBookmarkRequest,
        val schedulerInterface: BookmarkSchedulerInterface<CreateBookmarkResponse>,
        private val velsaVioApiClient: VelsaVioProfileApiInterface
    ) : Runnable {

        override fun run() {
            // This runs on an executor thread. When the playhead is null, the previous
            // bookmarkTime is sent again, because the same request object is changed on every
            // tick.
            schedulerInterface.getPlayheadInSeconds(request.videoId)?.let {
                request.bookmarkTime = it.toFloat()
            }

            velsaVioApiClient.createBookmarkV2(
                request,
                object : VelsaVioResponseCallback<CreateBookmarkResponse> {
                    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<CreateBookmarkResponse>) {
                        schedulerInterface.onFailure(request.videoId, velsaVioFailure)
                    }

                    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<CreateBookmarkResponse>) {
                        schedulerInterface.onSuccess(
                            request.videoId,
                            velsaVioResponse
                        )
                    }
                })
        }
    }
}
