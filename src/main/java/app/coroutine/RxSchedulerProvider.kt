/*
 * Maps the scheduler interface onto RxJava's io and computation schedulers and the Android
 * main-thread scheduler for ui work.
 */
package app.coroutine

import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object RxSchedulerProvider : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()

    override fun ui(): Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()

    override fun computation(): Scheduler = Schedulers.computation()
}
